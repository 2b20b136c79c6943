/*
 * Holds one saved sign-in: username, password and channel name, all fixed at construction. Only
 * status can change afterwards.
 */
package cn.mibetia.supersdk.bean;

/**
 * An account used on this device, with the channel it signed in through.
 */
public class Account {

    private String username;
    private String password;
    private String channelName;
    /**
     * Zero until setStatus is called; the account database tests expect values such as 1 and 2
     * here.
     */
    private int status;

    public Account(String username, String password, String channelName) {
        this.username = username;
        this.password = password;
        this.channelName = channelName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

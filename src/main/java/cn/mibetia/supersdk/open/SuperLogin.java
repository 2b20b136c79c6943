package cn.mibetia.supersdk.open;

/**
 * The login that the game hands in: the user's id and token from its channel.
 */
public class SuperLogin {

    private String uid;
    private String token;

    public SuperLogin(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

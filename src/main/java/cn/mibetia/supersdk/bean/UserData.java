package cn.mibetia.supersdk.bean;

/**
 * What the server answers for a login: the user's id and a session token.
 */
public class UserData {

    private String uid;
    private String token;

    public UserData(String uid, String token) {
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

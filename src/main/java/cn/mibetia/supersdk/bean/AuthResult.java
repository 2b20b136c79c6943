package cn.mibetia.supersdk.bean;

/**
 * What the server answers for a sign-in.
 */
public class AuthResult {

    private String uid;

    public AuthResult(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}

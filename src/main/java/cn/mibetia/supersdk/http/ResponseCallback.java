package cn.mibetia.supersdk.http;

public interface ResponseCallback {

    /**
     * A 2xx answer, with its body as text.
     */
    void onSuccess(String response, Object tag);

    /**
     * Another status, with its code, or an I/O error, with -1 and its message.
     */
    void onFailure(int code, String msg, Object tag);
}

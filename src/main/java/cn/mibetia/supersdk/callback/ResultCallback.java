/*
 * Reports how an asynchronous call ended: with its result, or with an error code and message.
 */
package cn.mibetia.supersdk.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String msg);
}

package cn.mibetia.supersdk.http;

import android.content.Context;

import com.bangcle.andJni.JniLib1619086662;

import java.util.Map;

/**
 * Carries every request argument into the thread. headers and data are stored by reference, so
 * changes the caller makes afterwards are seen by run.
 */
class RequestThread extends Thread {
    final HttpRequest request;
    final Context context;
    final String url;
    final String method;
    final Map headers;
    final String body;
    final byte[] data;
    final String contentType;
    final boolean flag;
    final ResponseCallback callback;
    final Object tag;

    RequestThread(HttpRequest request, Context context, String url, String method, Map headers, String body, byte[] data, String contentType, boolean flag, ResponseCallback callback, Object tag) {
        super();
        this.request = request;
        this.context = context;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.data = data;
        this.contentType = contentType;
        this.flag = flag;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Runs on the new thread only through start(); calling run() directly blocks the caller.
     */
    @Override
    public void run() {
        JniLib1619086662.cV(new Object[]{this, 344});
    }
}

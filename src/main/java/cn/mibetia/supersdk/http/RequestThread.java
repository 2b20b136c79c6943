/*
 * Performs one HTTP request on its own thread and reports the outcome to a ResponseCallback,
 * optionally on the main thread. run sets 15-second connect and read timeouts and copies the
 * headers. It writes a string body as UTF-8 or else the raw data, then reads the body for 2xx
 * codes or the status message otherwise. An IOException becomes code -1 with the exception
 * message. The callback gets onSuccess for any 2xx code and onFailure with the code otherwise.
 */
package cn.mibetia.supersdk.http;

import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class RequestThread extends Thread {
    /**
     * In milliseconds, applied both to connecting and to each read.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    final HttpRequest request;
    final Context context;
    final String url;
    final String method;
    final Map headers;
    final String body;
    final byte[] data;
    final String contentType;
    final boolean callbackOnMainThread;
    final ResponseCallback callback;
    final Object tag;

    RequestThread(HttpRequest request, Context context, String url, String method, Map headers, String body, byte[] data, String contentType, boolean callbackOnMainThread, ResponseCallback callback, Object tag) {
        super();
        this.request = request;
        this.context = context;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.data = data;
        this.contentType = contentType;
        this.callbackOnMainThread = callbackOnMainThread;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        int code = -1;
        String result;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (headers != null) {
                // The raw Map's keys and values are turned to text with String.valueOf, so a null
                // value is sent as "null".
                for (Object entry : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            // The body takes precedence over data. With neither, nothing is written and output
            // stays off, as for a GET.
            byte[] payload = body != null ? body.getBytes(StandardCharsets.UTF_8) : data;
            if (payload != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            code = connection.getResponseCode();
            // Any code from 200 to 299 counts as success: 204 / 100 is 2.
            if (code / 100 == 2) {
                result = read(connection.getInputStream());
            } else {
                // A non-2xx response gives the reason phrase, not the error body.
                result = connection.getResponseMessage();
            }
        } catch (IOException e) {
            // Resetting the code covers a failure after getResponseCode, such as while reading the
            // body, so success is never reported with failed text.
            code = -1;
            result = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final int status = code;
        final String text = result;
        Runnable delivery = () -> {
            if (status / 100 == 2) {
                callback.onSuccess(text, tag);
            } else {
                callback.onFailure(status, text, tag);
            }
        };
        // Otherwise the callback runs on this worker thread.
        if (callbackOnMainThread) {
            new Handler(Looper.getMainLooper()).post(delivery);
        } else {
            delivery.run();
        }
    }

    /**
     * Reads to end of stream in 4 KB chunks and decodes once as UTF-8, so a character split across
     * chunks still decodes whole. The stream is closed afterwards.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}

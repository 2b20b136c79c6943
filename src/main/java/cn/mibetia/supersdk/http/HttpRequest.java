package cn.mibetia.supersdk.http;

import android.content.Context;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class HttpRequest {

    /**
     * Starts the exchange on a new thread. body is sent as UTF-8 when given, else data. callbackOnMainThread
     * true delivers the result on the main thread.
     */
    public void request(Context context, String url, String method, Map headers, String body, byte[] data,
                        String contentType, boolean callbackOnMainThread, ResponseCallback callback, Object tag) {
        new RequestThread(this, context, url, method, headers, body, data, contentType, callbackOnMainThread, callback, tag).start();
    }

    /**
     * POST of JSON text, answered on the main thread.
     */
    public static void post(Context context, String url, String body, ResponseCallback callback) {
        new HttpRequest().request(context, url, "POST", null, body, null, "application/json; charset=utf-8", true, callback, null);
    }

    /**
     * Posts the params as JSON to a path of the SDK's server (string resource super_server_url). The
     * server answers {"code":0,"msg":"...","data":{...}}: data reaches onSuccess; another code, or a
     * failed request, reaches onError with its code and message.
     */
    public static void postApi(Context context, String path, Map<String, ?> params, final ResultCallback<JSONObject> callback) {
        String url = ResourceUtil.getString(context, "super_server_url") + path;
        post(context, url, new JSONObject(params).toString(), new ResponseCallback() {
            @Override
            public void onSuccess(String response, Object tag) {
                JSONObject data;
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt("code");
                    if (code != 0) {
                        callback.onError(code, json.optString("msg"));
                        return;
                    }
                    data = json.getJSONObject("data");
                } catch (JSONException e) {
                    callback.onError(-1, e.getMessage());
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg, Object tag) {
                callback.onError(code, msg);
            }
        });
    }
}

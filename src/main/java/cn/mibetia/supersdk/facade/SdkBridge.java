/*
 * Sends player role details or login credentials to the server and turns each JSON reply into a
 * result object for the caller. Each public method records the context in SdkContext, builds a
 * fresh parameter map and posts it with HttpRequest.postApi. The caller's callback is wrapped in
 * an anonymous JSONObject callback, and both outcomes reach it through dispatchSuccess or
 * dispatchError.
 */
package cn.mibetia.supersdk.facade;

import android.content.Context;

import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.http.HttpRequest;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperLogin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points that keep no state. Each call's arguments go into a new request in the
 * order listed.
 */
public class SdkBridge {

    /**
     * enable is a primitive boolean and is boxed into the request's map. The callback is typed to
     * CollectResult.
     */
    public static void collectInfo(final Context context, final CollectInfo collectInfo, boolean enable, final ResultCallback<CollectResult> callback) {
        // The context is stored in SdkContext before the request is built, so code that reads
        // SdkContext.getContext() during or after this call sees it.
        SdkContext.setContext(context);
        Map<String, Object> params = new HashMap<>();
        // collectInfo must be non-null, since its four getters supply the role fields.
        params.put("serverId", collectInfo.getServerId());
        params.put("roleId", collectInfo.getRoleId());
        params.put("roleName", collectInfo.getRoleName());
        params.put("roleLevel", collectInfo.getRoleLevel());
        params.put("enable", enable);
        HttpRequest.postApi(context, "user/collect", params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // optString gives an empty string when the reply has no roleId.
                dispatchSuccess(callback, new CollectResult(data.optString("roleId")));
            }

            @Override
            public void onError(int code, String msg) {
                dispatchError(callback, code, msg);
            }
        });
    }

    public static void login(Context context, final SuperLogin userLogin, final ResultCallback<UserData> callback) {
        SdkContext.setContext(context);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userLogin.getUid());
        params.put("token", userLogin.getToken());
        HttpRequest.postApi(context, "user/login", params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The uid and token handed back come from the reply, not from userLogin, and a
                // missing key becomes an empty string.
                dispatchSuccess(callback, new UserData(data.optString("uid"), data.optString("token")));
            }

            @Override
            public void onError(int code, String msg) {
                dispatchError(callback, code, msg);
            }
        });
    }

    /**
     * Takes a raw ResultCallback so one error path serves callbacks of any result type.
     */
    private static void dispatchError(final ResultCallback callback, final int code, final String msg) {
        callback.onError(code, msg);
    }

    private static <T> void dispatchSuccess(final ResultCallback<T> callback, final T data) {
        callback.onSuccess(data);
    }
}

package cn.mibetia.supersdk.facade;

import android.content.Context;

import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperLogin;

import com.bangcle.andJni.JniLib1619086662;

/**
 * Static entry points that keep no state. Each call's arguments go into a new Object array in the
 * order listed.
 */
public class SdkBridge {

    /**
     * enable is a primitive boolean and is boxed into the Object array. The callback is typed to
     * CollectResult.
     */
    public static void collectInfo(final Context context, final CollectInfo collectInfo, boolean enable, final ResultCallback<cn.mibetia.supersdk.bean.CollectResult> callback) {
        JniLib1619086662.cV(new Object[]{context, collectInfo, enable, callback, 1187});
    }

    public static void login(Context context, final SuperLogin userLogin, final ResultCallback<UserData> callback) {
        JniLib1619086662.cV(new Object[]{context, userLogin, callback, 1188});
    }

    private static void dispatchError(final ResultCallback callback, final int code, final String msg) {
        JniLib1619086662.cV(new Object[]{callback, code, msg, 1189});
    }

    /**
     * Generic, so the data is checked against the callback's type at compile time. dispatchError
     * instead takes a raw ResultCallback.
     */
    private static <T> void dispatchSuccess(final ResultCallback<T> callback, final T data) {
        JniLib1619086662.cV(new Object[]{callback, data, 1190});
    }
}

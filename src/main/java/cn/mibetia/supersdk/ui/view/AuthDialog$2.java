package cn.mibetia.supersdk.ui.view;

import cn.mibetia.supersdk.bean.AuthResult;
import cn.mibetia.supersdk.callback.ResultCallback;

import com.bangcle.andJni.JniLib1619086662;

class AuthDialog$2 implements ResultCallback {
    /**
     * Reference to the owning dialog, fixed at construction.
     */
    final AuthDialog dialog;

    AuthDialog$2(AuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        // This is a raw ResultCallback, so a success value that is not an AuthResult throws
        // ClassCastException here.
        handleResult((AuthResult) o);
    }

    public void handleResult(AuthResult result) {
        JniLib1619086662.cV(new Object[]{this, result, 1622});
    }

    @Override
    public void onError(int code, String msg) {
        JniLib1619086662.cV(new Object[]{this, code, msg, 1623});
    }
}

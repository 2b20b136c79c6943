/*
 * Receives the sign-in answer for its AuthDialog. On success it hides the spinner and shows a
 * confirmation naming the returned uid, with an AuthConfirmListener attached. On error it hides
 * the spinner, toasts the message and clears the inputs.
 */
package cn.mibetia.supersdk.ui.view;

import cn.mibetia.supersdk.bean.AuthResult;
import cn.mibetia.supersdk.callback.ResultCallback;


class AuthRequestCallback implements ResultCallback<AuthResult> {
    /**
     * Reference to the owning dialog, fixed at construction.
     */
    final AuthDialog dialog;

    AuthRequestCallback(AuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(AuthResult result) {
        handleResult(result);
    }

    public void handleResult(AuthResult result) {
        dialog.hideLoading();
        dialog.showConfirm(dialog.formatString("super_auth_success", result.getUid()), new AuthConfirmListener(this));
    }

    @Override
    public void onError(int code, String msg) {
        dialog.hideLoading();
        dialog.toast(msg);
        dialog.clearInputs();
    }
}

package cn.mibetia.supersdk.ui.view;

import android.content.DialogInterface;


class AuthConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. It gives this click handler access to the AuthRequestCallback that made it.
     */
    final AuthRequestCallback parent;

    AuthConfirmListener(AuthRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        parent.dialog.dismiss();
        parent.dialog.callback.onResult(true);
    }
}

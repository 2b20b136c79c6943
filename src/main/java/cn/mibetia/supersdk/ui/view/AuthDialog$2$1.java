package cn.mibetia.supersdk.ui.view;

import android.content.DialogInterface;


class AuthDialog$2$1 implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. It gives this click handler access to the enclosing AuthDialog$2.
     */
    final AuthDialog$2 parent;

    AuthDialog$2$1(AuthDialog$2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        parent.dialog.dismiss();
        parent.dialog.callback.onResult(true);
    }
}

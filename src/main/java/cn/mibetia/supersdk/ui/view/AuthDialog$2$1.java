package cn.mibetia.supersdk.ui.view;

import android.content.DialogInterface;

import com.bangcle.andJni.JniLib1619086662;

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
        JniLib1619086662.cV(new Object[]{this, dialogInterface, i, 1621});
    }
}

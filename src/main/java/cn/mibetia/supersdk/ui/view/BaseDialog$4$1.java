package cn.mibetia.supersdk.ui.view;

class BaseDialog$4$1 implements Runnable {
    final BaseDialog$4 parent;

    BaseDialog$4$1(BaseDialog$4 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Appends the literal "(1)" to val$kM. For "Resend", the text becomes "Resend(1)".
        parent.val$kL.setText(parent.val$kM + "(1)");
    }
}

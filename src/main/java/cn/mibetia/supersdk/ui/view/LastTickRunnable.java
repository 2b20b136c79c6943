package cn.mibetia.supersdk.ui.view;

class LastTickRunnable implements Runnable {
    final ButtonCountDownTimer parent;

    LastTickRunnable(ButtonCountDownTimer parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Appends the literal "(1)" to originBtnText. For "Resend", the text becomes "Resend(1)".
        parent.countingDownBtn.setText(parent.originBtnText + "(1)");
    }
}

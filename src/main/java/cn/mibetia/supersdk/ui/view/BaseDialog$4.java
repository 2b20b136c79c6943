package cn.mibetia.supersdk.ui.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The countdown that BaseDialog.getCountDownTimer builds: val$kL is the counting-down button and
 * val$kM its original text.
 */
class BaseDialog$4 extends CountDownTimer {
    final BaseDialog dialog;
    final Button val$kL;
    final String val$kM;

    BaseDialog$4(BaseDialog dialog, long millisInFuture, long countDownInterval, Button kL, String kM) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.val$kL = kL;
        this.val$kM = kM;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long secondsLeft = (millisUntilFinished + 999) / 1000;
        val$kL.setText(val$kM + "(" + secondsLeft + ")");
        // CountDownTimer may skip its last tick, so the last second is shown by a runnable.
        if (secondsLeft == 2) {
            val$kL.postDelayed(new BaseDialog$4$1(this), millisUntilFinished - 1000);
        }
    }

    @Override
    public void onFinish() {
        val$kL.setText(val$kM);
        dialog.setButtonEnabled(val$kL, true);
        dialog.countingDown = false;
    }
}

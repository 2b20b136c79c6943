package cn.mibetia.supersdk.ui.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The countdown that BaseDialog.getCountDownTimer builds: the button shows its original text with the
 * seconds left, and gets it back when the time is up.
 */
class ButtonCountDownTimer extends CountDownTimer {
    final BaseDialog dialog;
    final Button countingDownBtn;
    final String originBtnText;

    ButtonCountDownTimer(BaseDialog dialog, long millisInFuture, long countDownInterval, Button countingDownBtn, String originBtnText) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.countingDownBtn = countingDownBtn;
        this.originBtnText = originBtnText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long secondsLeft = (millisUntilFinished + 999) / 1000;
        countingDownBtn.setText(originBtnText + "(" + secondsLeft + ")");
        // CountDownTimer may skip its last tick, so the last second is shown by a runnable.
        if (secondsLeft == 2) {
            countingDownBtn.postDelayed(new LastTickRunnable(this), millisUntilFinished - 1000);
        }
    }

    @Override
    public void onFinish() {
        countingDownBtn.setText(originBtnText);
        dialog.setButtonEnabled(countingDownBtn, true);
        dialog.countingDown = false;
    }
}

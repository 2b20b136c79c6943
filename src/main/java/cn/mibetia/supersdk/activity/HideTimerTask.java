package cn.mibetia.supersdk.activity;

import com.bangcle.andJni.JniLib1619086662;

import java.util.TimerTask;

/**
 * java.util.Timer runs this on its own background thread, not on the Android main thread.
 */
class HideTimerTask extends TimerTask {
    final SplashActivity activity;

    HideTimerTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        JniLib1619086662.cV(new Object[]{this, 286});
    }
}

/*
 * After the video timeout, falls back to the image splash on the UI thread unless the video has
 * reported ready.
 */
package cn.mibetia.supersdk.activity;


import java.util.TimerTask;

class HideTimerTask extends TimerTask {
    final SplashActivity activity;

    HideTimerTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isVideoReady) {
            activity.runOnUiThread(activity::hideVideo);
        }
    }
}

/*
 * Starts playback of the activity's video view. The activity posts it to that view's queue.
 */
package cn.mibetia.supersdk.activity;

class VideoStartRunnable implements Runnable {
    final SplashActivity activity;

    VideoStartRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.videoView.start();
    }
}

/*
 * Marks the video ready when the player reports that rendering has started, so the timeout leaves
 * it playing. Other info events return false, as unhandled.
 */
package cn.mibetia.supersdk.activity;

import android.media.MediaPlayer;


class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final SplashActivity activity;

    VideoInfoListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) return false;
        activity.isVideoReady = true;
        return true;
    }
}

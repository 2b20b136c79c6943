package cn.mibetia.supersdk.activity;

import android.media.MediaPlayer;

import com.bangcle.andJni.JniLib1619086662;

class VideoInfoListener implements MediaPlayer.OnInfoListener {
    final SplashActivity activity;

    VideoInfoListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Per MediaPlayer.OnInfoListener, returning true marks the info event handled; false leaves it
     * unhandled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return JniLib1619086662.cZ(new Object[]{this, mp, what, extra, 287});
    }
}

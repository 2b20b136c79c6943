package cn.mibetia.supersdk.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.mibetia.supersdk.util.SdkLog;

import com.bangcle.andJni.JniLib1619086662;

/**
 * Implements both MediaPlayer callbacks so the activity itself can be registered as the video's
 * prepared and completion listener.
 */
public class SplashActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = SdkLog.makeLogTag("SplashActivity");

    private static final String LOGO_IMAGE_PATH = "supersdk/ewan_supersdk_splash_logo.png";
    private static final String CONTENT_IMAGE_PATH = "supersdk/ewan_supersdk_splash_content.png";
    private static final String TEXT_IMAGE_PATH = "supersdk/ewan_supersdk_splash_text.png";
    private static final String SPLASH_IMAGE_PATH = "supersdk/ewan_supersdk_splash_image.png";

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;

    private ImageView logoImage;
    private View logoContainer;
    private ImageView contentImage;
    private View contentContainer;
    private ImageView textImage;
    private View textContainer;
    private ImageView splashImage;
    private View imageContainer;
    /**
     * Package-private rather than private because VideoStartRunnable reads it directly; making it
     * private breaks that class.
     */
    VideoView videoView;
    private String videoPath;
    private boolean isVideoReady;
    private long startTime;
    private boolean isFinished;
    private boolean isPaused;

    /**
     * Package-private so ContentFinishRunnable can reach it through its listener's activity field.
     */
    final void finishSplash() {
        JniLib1619086662.cV(new Object[]{this, 294});
    }

    private void showContentImage() {
        JniLib1619086662.cV(new Object[]{this, 295});
    }

    private void fadeInText() {
        JniLib1619086662.cV(new Object[]{this, 296});
    }

    private void fadeInImage() {
        JniLib1619086662.cV(new Object[]{this, 297});
    }

    private void startAnimations() {
        JniLib1619086662.cV(new Object[]{this, 298});
    }

    /**
     * Static, so callers need only a Context and no SplashActivity instance.
     */
    public static void launch(Context context) {
        JniLib1619086662.cV(new Object[]{context, 299});
    }

    private void initLayout(Bundle savedInstanceState) {
        JniLib1619086662.cV(new Object[]{this, savedInstanceState, 300});
    }

    private void initVideo() {
        JniLib1619086662.cV(new Object[]{this, 301});
    }

    /**
     * The result is cast to Bitmap; a null result passes the cast, any other type throws
     * ClassCastException.
     */
    private Bitmap loadBitmap(String fileName) {
        return (Bitmap) JniLib1619086662.cL(new Object[]{this, fileName, 302});
    }

    private void showLogo() {
        JniLib1619086662.cV(new Object[]{this, 303});
    }

    private void startTimer() {
        JniLib1619086662.cV(new Object[]{this, 304});
    }

    private void startVideo() {
        JniLib1619086662.cV(new Object[]{this, 305});
    }

    private void hideVideo() {
        JniLib1619086662.cV(new Object[]{this, 306});
    }

    @Override
    protected boolean shouldHideTitleBar() {
        return JniLib1619086662.cZ(new Object[]{this, 288});
    }

    @Override
    protected boolean shouldShowActionBar() {
        return JniLib1619086662.cZ(new Object[]{this, 289});
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        JniLib1619086662.cV(new Object[]{this, mediaPlayer, 290});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JniLib1619086662.cV(new Object[]{this, savedInstanceState, 291});
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        JniLib1619086662.cV(new Object[]{this, mediaPlayer, 292});
    }

    @Override
    protected boolean isFullScreenMode() {
        return JniLib1619086662.cZ(new Object[]{this, 293});
    }
}

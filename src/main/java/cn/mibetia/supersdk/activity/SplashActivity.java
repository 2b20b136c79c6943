/*
 * Shows a splash screen that plays an optional raw video, then, or instead, fades in four image
 * containers in a chain before finishing. onCreate loads the layout and asset bitmaps and makes
 * every container transparent. If a video resource exists, it starts the video and a 3-second
 * timer; otherwise it starts the fades directly. The video path reaches hideVideo when playback
 * completes, or from the timer if neither prepare nor render start has set isVideoReady by then.
 * Each fade's end listener starts the next in the order logo, text, image, content, and the
 * content listener posts finishSplash.
 */
package cn.mibetia.supersdk.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.mibetia.supersdk.util.ResourceUtil;
import cn.mibetia.supersdk.util.SdkLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class SplashActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = SdkLog.makeLogTag("SplashActivity");

    private static final String LOGO_IMAGE_PATH = "supersdk/ewan_supersdk_splash_logo.png";
    private static final String CONTENT_IMAGE_PATH = "supersdk/ewan_supersdk_splash_content.png";
    private static final String TEXT_IMAGE_PATH = "supersdk/ewan_supersdk_splash_text.png";
    private static final String SPLASH_IMAGE_PATH = "supersdk/ewan_supersdk_splash_image.png";

    /**
     * Alpha endpoints for the fades: 0 is transparent and 1 is opaque.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;

    /**
     * There are four fades of this length, so the image splash runs about 3200 ms before
     * finishSplash is posted.
     */
    private static final long FADE_DURATION_MILLIS = 800L;
    /**
     * How long a video may take to start before the image splash replaces it.
     */
    private static final long VIDEO_TIMEOUT_MILLIS = 3000L;

    private ImageView logoImage;
    private View logoContainer;
    private ImageView contentImage;
    private View contentContainer;
    private ImageView textImage;
    private View textContainer;
    private ImageView splashImage;
    private View imageContainer;
    /**
     * Package-private so VideoStartRunnable and HideTimerTask can reach it.
     */
    VideoView videoView;
    private String videoPath;
    /**
     * Set by onPrepared or by render start, and read by HideTimerTask on the timer thread.
     */
    boolean isVideoReady;
    /**
     * Used only for the elapsed time in the finish log.
     */
    private long startTime;
    private boolean isFinished;
    private boolean isPaused;

    final void finishSplash() {
        // Guards against a second call, so finish runs at most once.
        if (isFinished) return;
        isFinished = true;
        SdkLog.d(TAG, "finishSplash after " + (System.currentTimeMillis() - startTime) + " ms");
        finish();
    }

    /**
     * The last fade. Its listener posts finishSplash to the decor view.
     */
    void showContentImage() {
        fadeIn(contentContainer, new ContentAnimationListener(this));
    }

    void fadeInText() {
        fadeIn(textContainer, new TextAnimationListener(this));
    }

    void fadeInImage() {
        fadeIn(imageContainer, new ImageAnimationListener(this));
    }

    /**
     * Animates alpha from 0 to 1. Animator also calls onAnimationEnd after a cancel, so a
     * cancelled fade still moves the chain on.
     */
    private void fadeIn(View container, Animator.AnimatorListener nextStep) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, View.ALPHA, STATE_HIDDEN, STATE_SHOWN);
        animator.setDuration(FADE_DURATION_MILLIS);
        animator.addListener(nextStep);
        animator.start();
    }

    /**
     * The entry to the fade chain, reached from both the no-video path and hideVideo.
     */
    private void startAnimations() {
        showLogo();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. An Activity
        // context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void initLayout(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "super_activity_splash"));
        View root = getWindow().getDecorView();
        logoImage = (ImageView) ResourceUtil.findViewByName(root, "super_splash_logo");
        logoContainer = ResourceUtil.findViewByName(root, "super_splash_logo_container");
        contentImage = (ImageView) ResourceUtil.findViewByName(root, "super_splash_content");
        contentContainer = ResourceUtil.findViewByName(root, "super_splash_content_container");
        textImage = (ImageView) ResourceUtil.findViewByName(root, "super_splash_text");
        textContainer = ResourceUtil.findViewByName(root, "super_splash_text_container");
        splashImage = (ImageView) ResourceUtil.findViewByName(root, "super_splash_image");
        imageContainer = ResourceUtil.findViewByName(root, "super_splash_image_container");
        videoView = (VideoView) ResourceUtil.findViewByName(root, "super_splash_video");
        logoImage.setImageBitmap(loadBitmap(LOGO_IMAGE_PATH));
        contentImage.setImageBitmap(loadBitmap(CONTENT_IMAGE_PATH));
        textImage.setImageBitmap(loadBitmap(TEXT_IMAGE_PATH));
        splashImage.setImageBitmap(loadBitmap(SPLASH_IMAGE_PATH));
        // All four containers start transparent, so each fade begins from invisible.
        logoContainer.setAlpha(STATE_HIDDEN);
        textContainer.setAlpha(STATE_HIDDEN);
        imageContainer.setAlpha(STATE_HIDDEN);
        contentContainer.setAlpha(STATE_HIDDEN);
    }

    private void initVideo() {
        int videoId = ResourceUtil.getIdentifier(this, "ewan_supersdk_splash_video", "raw");
        // A zero id means no raw video is packaged. videoPath stays null and onCreate takes the
        // image-only path.
        if (videoId == 0) return;
        // An android.resource URI built from the package name and the numeric resource id.
        videoPath = "android.resource://" + getPackageName() + "/" + videoId;
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(new VideoInfoListener(this));
        videoView.setVideoPath(videoPath);
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * The result is the decoded asset; a missing or undecodable asset gives null, and the image
     * stays empty.
     */
    private Bitmap loadBitmap(String fileName) {
        try (InputStream in = getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            SdkLog.w(TAG, "loadBitmap: " + fileName + ": " + e);
            return null;
        }
    }

    private void showLogo() {
        fadeIn(logoContainer, new LogoAnimationListener(this));
    }

    private void startTimer() {
        // A daemon timer, so it does not keep the process alive. The task runs once after 3000 ms
        // on the timer's thread.
        new Timer(true).schedule(new HideTimerTask(this), VIDEO_TIMEOUT_MILLIS);
    }

    private void startVideo() {
        // The post runs start on the UI thread after the current message, here after onCreate
        // returns.
        videoView.post(new VideoStartRunnable(this));
    }

    void hideVideo() {
        // Stopping playback before hiding means no completion callback follows, so the fades start
        // from here once.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        startAnimations();
    }

    @Override
    protected boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        hideVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        initLayout(savedInstanceState);
        initVideo();
        // If the video reports ready before the timeout, the timer task does nothing and
        // completion drives the fades.
        if (videoPath != null) {
            startVideo();
            startTimer();
        } else {
            startAnimations();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Prepared counts as ready, so the timeout no longer interrupts, even before the first
        // frame renders.
        isVideoReady = true;
    }

    @Override
    protected boolean isFullScreenMode() {
        return true;
    }
}

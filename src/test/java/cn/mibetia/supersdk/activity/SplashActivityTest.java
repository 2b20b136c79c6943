/*
 * Drives SplashActivity under Robolectric: its launch intent, the image splash running to its end
 * during setup, and the switch from a video to the images when the video completes or has not
 * started rendering. The image containers are found by resource name, and their alpha shows
 * whether the image splash ran. It is 1 after the splash has run, and 0 once hideImages has put
 * them back as they are while a video plays.
 */
package cn.mibetia.supersdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Containers whose alpha shows whether the image splash has revealed them.
     */
    private static final String[] CONTAINERS = {"super_splash_logo_container", "super_splash_text_container",
            "super_splash_image_container", "super_splash_content_container"};

    private static View view(SplashActivity activity, String name) {
        // Looks ids up by name in the activity's package, as the SDK does without an R class.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Hides the images again, as a splash that plays a video has them. */
    private static void hideImages(SplashActivity activity) {
        for (String name : CONTAINERS) {
            view(activity, name).setAlpha(0f);
        }
        // videoView is reached directly as a field, and made visible as if a video were playing.
        activity.videoView.setVisibility(View.VISIBLE);
    }

    private static void assertImagesShown(SplashActivity activity, boolean shown) {
        for (String name : CONTAINERS) {
            assertEquals(name, shown ? 1f : 0f, view(activity, name).getAlpha(), 0f);
        }
    }

    @Test
    public void launchStartsTheSplashInANewTask() {
        SplashActivity.launch(RuntimeEnvironment.getApplication());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from an application context requires FLAG_ACTIVITY_NEW_TASK, so
        // launch must set it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theImageSplashShowsItsImagesOneAfterAnotherAndFinishes() {
        // Robolectric runs the animations to their end while the activity is set up.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ImageView logo = (ImageView) view(activity, "super_splash_logo");
        assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        // The no-title feature is present, which BaseActivity requests before super.onCreate when
        // shouldHideTitleBar returns true.
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertImagesShown(activity, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCompletedVideoIsHiddenAndTheImageSplashFollows() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        hideImages(activity);

        // A new MediaPlayer is enough as the argument. Completion hides the video at once, but the
        // images appear only after the looper runs what was posted.
        activity.onCompletion(new MediaPlayer());
        assertEquals(View.GONE, activity.videoView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertImagesShown(activity, true);
    }

    @Test
    public void theTimerHidesAVideoThatNeverBecameReadyAndLeavesAReadyOne() {
        SplashActivity waiting = Robolectric.buildActivity(SplashActivity.class).setup().get();
        hideImages(waiting);
        // The timer task is run directly instead of waiting for it. With no rendering reported, it
        // hides the video.
        new HideTimerTask(waiting).run();
        assertEquals(View.GONE, waiting.videoView.getVisibility());

        SplashActivity playing = Robolectric.buildActivity(SplashActivity.class).setup().get();
        hideImages(playing);
        VideoInfoListener info = new VideoInfoListener(playing);
        // Buffering start is not handled, so onInfo returns false. Rendering start is handled and
        // returns true, and from then on the video counts as playing.
        assertFalse(info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0));
        assertTrue(info.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0));
        // Once rendering has been reported, the timer leaves the video visible and the images stay
        // hidden, even after the looper idles.
        new HideTimerTask(playing).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, playing.videoView.getVisibility());
        assertImagesShown(playing, false);
    }
}

/*
 * Drives the SDK from start to end under Robolectric, against a local server started on a fixed
 * port. It shows the splash, logs in, reports a role, lets three online-time reports get their
 * answers, then fills in and confirms the sign-in dialog. Each server call answers later, so each
 * step passes a callback from printing that prints the outcome and sets an AtomicBoolean.
 * Await.until then runs the main looper until that flag is set, and only after that does the next
 * step start. The server is stopped in a finally block, even when a wait times out.
 */
package cn.mibetia.supersdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.mibetia.supersdk.Await;
import cn.mibetia.supersdk.activity.SplashActivity;
import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.facade.SdkBridge;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.report.OnlineTimeReportManager;
import cn.mibetia.supersdk.ui.view.AuthDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import stubs.SdkServerStub;

/**
 * A game that uses the SDK, under Robolectric, against the server stand-in. It prints what each
 * call gives and asserts nothing: mvn test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Used both as the context for SDK calls and to look up view ids by name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Prints either describe's text or the error code and message, and sets done in both cases, so
     * a failed call ends the wait just as a successful one does.
     */
    private static <T> ResultCallback<T> printing(String call, AtomicBoolean done, Function<T, String> describe) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                System.out.println(call + ": " + describe.apply(result));
                done.set(true);
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println(call + " failed: " + code + " " + msg);
                done.set(true);
            }
        };
    }

    @Test
    public void play() throws Exception {
        // Started before any SDK call, because login and the reports post to it.
        SdkServerStub server = SdkServerStub.start(SdkServerStub.PORT);
        try {
            SplashActivity.launch(app);
            // launch only asks the application to start the activity, and Robolectric records the
            // intent instead of creating it, so the intent is taken here and the activity is built
            // from it.
            Intent splash = shadowOf(app).getNextStartedActivity();
            // setup runs the activity through its lifecycle, and the splash finishes itself during
            // that, which isFinishing then shows.
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
            System.out.println("splash shown and finished: " + activity.isFinishing());

            AtomicBoolean loggedIn = new AtomicBoolean();
            SdkBridge.login(app, new SuperLogin("player-1", "channel-token"), printing("login", loggedIn,
                (UserData user) -> "uid " + user.getUid() + ", session " + user.getToken()));
            // The role report starts only once login has answered, whether it succeeded or failed.
            Await.until(loggedIn::get);

            AtomicBoolean reported = new AtomicBoolean();
            SdkBridge.collectInfo(app, new CollectInfo("s1", "r1", "Knight", 12), true, printing("role report", reported,
                (CollectResult role) -> "role " + role.getRoleId() + " recorded"));
            Await.until(reported::get);

            // Each answer is logged; the next report waits for it so that it carries the key.
            OnlineTimeReportManager.startReport(app);
            for (int answers = 1; answers <= 3; answers++) {
                // The lambda needs an effectively final copy of the loop counter.
                int answered = answers;
                // Waits until the manager's tag holds as many log lines as answers expected so
                // far: one, then two, then three.
                Await.until(() -> ShadowLog.getLogsForTag("SuperSDK.OnlineTimeReportManager").size() == answered);
                if (answers < 3) {
                    // Moves the main looper's clock on five minutes and runs what falls due, which
                    // leads to the next answer. After the third answer the clock is not moved
                    // again.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
                }
            }
            OnlineTimeReportManager.stopReport(app);
            // Printed after stopReport, so these are the totals the server kept from the three
            // reports.
            System.out.println("online time on the server: " + server.onlineTotals());

            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            AuthDialog.showAuth(game, signedIn -> System.out.println("sign-in answered: " + signedIn));
            // The cast holds because the dialog that showAuth showed is the latest one Robolectric
            // recorded.
            AuthDialog dialog = (AuthDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(id("super_auth_username"))).setText("ann");
            ((EditText) dialog.findViewById(id("super_auth_password"))).setText("secret");
            ((TextView) dialog.findViewById(id("super_auth_hint"))).performClick();
            // Confirming sends the sign-in. Its answer arrives on another thread, so the wait
            // below polls until an alert exists.
            dialog.findViewById(id("super_auth_confirm")).performClick();
            Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            System.out.println("confirmation: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // Clicks the alert's positive button, then idles the looper so that whatever the click
            // posted runs before the test ends.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Runs even when an Await throws on timeout, so the server never outlives the test.
            server.stop();
        }
    }

    /**
     * Returns 0 when the package has no id with this name.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}

package cn.mibetia.supersdk.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.mibetia.supersdk.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class AuthDialogTest {

    private SdkServerStub server;
    private Activity activity;
    private Boolean answer;
    private AuthDialog dialog;

    @Before
    public void openDialog() throws Exception {
        server = SdkServerStub.start(SdkServerStub.PORT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialog.showAuth(activity, result -> answer = result);
        dialog = (AuthDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private <T extends View> T view(String name) {
        return dialog.findViewByResName(name);
    }

    private void signIn(String username, String password) {
        this.<EditText>view("super_auth_username").setText(username);
        this.<EditText>view("super_auth_password").setText(password);
        this.<Button>view("super_auth_confirm").performClick();
    }

    private int confirmTextColor() {
        return this.<Button>view("super_auth_confirm").getCurrentTextColor();
    }

    @Test
    public void aSignedInNameAnswersTrueAfterTheConfirmation() throws Exception {
        this.<TextView>view("super_auth_hint").performClick();
        signIn("ann", "secret");
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Signed in, user id 10000", shadowOf(confirmation).getMessage().toString());
        assertNull(answer);
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, answer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWrongPasswordToastsTheServersMessageAndClearsTheInputs() throws Exception {
        this.<TextView>view("super_auth_hint").performClick();
        signIn("ann", "secret");
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        signIn("ann", "guess");
        Await.until(() -> "wrong password for ann".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", this.<EditText>view("super_auth_username").getText().toString());
        assertEquals("", this.<EditText>view("super_auth_password").getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(answer);
    }

    @Test
    public void anIncompleteFormKeepsTheButtonOffAndToastsOnConfirm() {
        int off = activity.getColor(activity.getResources().getIdentifier("super_color_forbidden_text", "color", activity.getPackageName()));
        assertEquals(off, confirmTextColor());

        signIn("", "secret");
        assertEquals("Please enter a username", ShadowToast.getTextOfLatestToast());
        signIn("ann", "");
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
        signIn("ann", "secret");
        assertEquals("Please agree to the user agreement", ShadowToast.getTextOfLatestToast());
        assertEquals(off, confirmTextColor());

        this.<TextView>view("super_auth_hint").performClick();
        assertFalse(off == confirmTextColor());
    }

    @Test
    public void backAnswersFalseAndCloses() {
        dialog.onBackPressed();

        assertEquals(Boolean.FALSE, answer);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNoticeClosesItselfAndTheDialog() {
        dialog.showNotice("Maintenance tonight");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(notice.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCountdownShowsTheSecondsThenItsOwnTextAgain() {
        Button button = view("super_auth_confirm");
        dialog.startCountdown(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isCountingDown());
        assertEquals("Sign in(3)", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sign in(2)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sign in(1)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sign in", button.getText().toString());
        assertFalse(dialog.isCountingDown());
    }
}

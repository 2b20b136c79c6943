package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mibetia.supersdk.open.SimpleCallback;

import com.bangcle.andJni.JniLib1619086662;

/**
 * The dialog is its own click listener and text watcher, so one instance handles both button
 * clicks and input changes.
 */
public class AuthDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    private boolean agreed;

    private EditText usernameInput;
    private EditText passwordInput;

    private Button confirmButton;
    private SimpleCallback<Boolean> callback;
    private TextView hintView;

    private ImageView logoView;

    /**
     * The constructors only forward to BaseDialog and set no fields of their own. Until setters
     * run, agreed is false and callback and the views are null.
     */
    public AuthDialog(Context context) {
        super(context);
    }

    public AuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AuthDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initViews() {
        JniLib1619086662.cV(new Object[]{this, 1632});
    }

    /**
     * Static entry point that needs an Activity rather than any Context. showAuthWithFlag is the
     * variant that also passes reAuth.
     */
    public static void showAuth(Activity activity, SimpleCallback<Boolean> callback) {
        JniLib1619086662.cV(new Object[]{activity, callback, 1633});
    }

    private void setupContent(Bundle savedInstanceState) {
        JniLib1619086662.cV(new Object[]{this, savedInstanceState, 1634});
    }

    private void bindListeners() {
        JniLib1619086662.cV(new Object[]{this, 1635});
    }

    /**
     * reAuth is a primitive boolean and is boxed with the other arguments.
     */
    public static void showAuthWithFlag(Activity activity, boolean reAuth, SimpleCallback<Boolean> callback) {
        JniLib1619086662.cV(new Object[]{activity, reAuth, callback, 1636});
    }

    private void refreshConfirmButton() {
        JniLib1619086662.cV(new Object[]{this, 1637});
    }

    private void clearInputs() {
        JniLib1619086662.cV(new Object[]{this, 1638});
    }

    private boolean checkValid(boolean showToast) {
        return JniLib1619086662.cZ(new Object[]{this, showToast, 1639});
    }

    private void setConfirmEnabled(boolean enabled) {
        JniLib1619086662.cV(new Object[]{this, enabled, 1640});
    }

    @Override
    public void afterTextChanged(Editable s) {
        JniLib1619086662.cV(new Object[]{this, s, 1624});
    }

    public void setCallback(SimpleCallback<Boolean> callback) {
        JniLib1619086662.cV(new Object[]{this, callback, 1625});
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        JniLib1619086662.cV(new Object[]{this, s, start, count, after, 1626});
    }

    @Override
    public void onBackPressed() {
        JniLib1619086662.cV(new Object[]{this, 1627});
    }

    @Override
    public void onClick(View view) {
        JniLib1619086662.cV(new Object[]{this, view, 1628});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JniLib1619086662.cV(new Object[]{this, savedInstanceState, 1629});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        JniLib1619086662.cV(new Object[]{this, s, start, before, count, 1630});
    }

    public void setAgreed(boolean agreed) {
        JniLib1619086662.cV(new Object[]{this, agreed, 1631});
    }
}

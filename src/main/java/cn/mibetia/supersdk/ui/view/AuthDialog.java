/*
 * Shows a username and password form with an agreement toggle, and reports a yes or no result
 * through a SimpleCallback. showAuthWithFlag stores the context in SdkContext, creates the dialog,
 * sets its callback and starting agreement, and shows it. onCreate then loads the layout, finds
 * the views, binds listeners and styles the confirm button. Each text change or agreement tap
 * re-runs validation to restyle the button. A confirm tap with valid input posts the credentials
 * to user/auth and hands the reply to an AuthRequestCallback built around this dialog, while the
 * back key reports false and closes the dialog.
 */
package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mibetia.supersdk.bean.AuthResult;
import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.facade.SdkContext;
import cn.mibetia.supersdk.http.HttpRequest;
import cn.mibetia.supersdk.open.SimpleCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AuthDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    private boolean agreed;

    private EditText usernameInput;
    private EditText passwordInput;

    private Button confirmButton;
    /**
     * Package-private so AuthConfirmListener can reach it as parent.dialog.callback and report
     * true. onBackPressed reports false through it, so it must be set before the back key is
     * pressed.
     */
    SimpleCallback<Boolean> callback;
    private TextView hintView;

    private ImageView logoView;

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
        usernameInput = findViewByResName("super_auth_username");
        passwordInput = findViewByResName("super_auth_password");
        confirmButton = findViewByResName("super_auth_confirm");
        hintView = findViewByResName("super_auth_hint");
        logoView = findViewByResName("super_auth_logo");
    }

    public static void showAuth(Activity activity, SimpleCallback<Boolean> callback) {
        showAuthWithFlag(activity, false, callback);
    }

    private void setupContent(Bundle savedInstanceState) {
        setContentView(getLayoutRes("super_dialog_auth"));
    }

    private void bindListeners() {
        usernameInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        confirmButton.setOnClickListener(this);
        hintView.setOnClickListener(this);
    }

    /**
     * reAuth is a primitive boolean and is taken as the agreement already given.
     */
    public static void showAuthWithFlag(Activity activity, boolean reAuth, SimpleCallback<Boolean> callback) {
        // SdkContext is set first because BaseDialog resolves every layout, view id and string
        // through SdkContext.getContext().
        SdkContext.setContext(activity);
        AuthDialog dialog = new AuthDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setCallback(callback);
        // Both values are set before show(), which runs onCreate on first display, so the first
        // refreshConfirmButton already sees them.
        dialog.setAgreed(reAuth);
        dialog.show();
    }

    private void refreshConfirmButton() {
        setConfirmEnabled(checkValid(false));
    }

    void clearInputs() {
        usernameInput.setText("");
        passwordInput.setText("");
    }

    /**
     * The checks run in order and the first failure wins: username "a" with an empty password
     * picks super_toast_password_empty and returns false. showToast is false while the user types,
     * so only a confirm tap shows the message.
     */
    private boolean checkValid(boolean showToast) {
        String toast = null;
        if (TextUtils.isEmpty(getInputText(usernameInput))) {
            toast = "super_toast_username_empty";
        } else if (TextUtils.isEmpty(getInputText(passwordInput))) {
            toast = "super_toast_password_empty";
        } else if (!agreed) {
            toast = "super_toast_not_agreed";
        }
        if (toast != null && showToast) {
            toast(getString(toast));
        }
        return toast == null;
    }

    /**
     * This only restyles the button through BaseDialog and leaves it clickable, which is why
     * onClick checks the input again.
     */
    private void setConfirmEnabled(boolean enabled) {
        setButtonEnabled(confirmButton, enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshConfirmButton();
    }

    public void setCallback(SimpleCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onBackPressed() {
        callback.onResult(false);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view == hintView) {
            setAgreed(!agreed);
            refreshConfirmButton();
        } else if (view == confirmButton && checkValid(true)) {
            // showLoading shows nothing unless the owner activity is valid; showAuthWithFlag sets
            // that activity.
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("username", getInputText(usernameInput));
            params.put("password", getInputText(passwordInput));
            final AuthRequestCallback result = new AuthRequestCallback(this);
            HttpRequest.postApi(getContext(), "user/auth", params, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    result.onSuccess(new AuthResult(data.optString("uid")));
                }

                @Override
                public void onError(int code, String msg) {
                    result.onError(code, msg);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent(savedInstanceState);
        // The views must be found before bindListeners and refreshConfirmButton use them.
        initViews();
        bindListeners();
        refreshConfirmButton();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only stores the flag; the button is restyled by the next refreshConfirmButton call.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }
}

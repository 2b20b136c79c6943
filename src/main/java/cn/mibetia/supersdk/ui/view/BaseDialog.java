/*
 * Base class for the SDK's dialogs, supplying resource lookups by name, message and choice
 * pop-ups, toasts, a loading indicator, a button countdown and button restyling. Every resource
 * helper resolves names through SdkContext.getContext(), so that context must be set before a
 * subclass builds its views. onCreate resolves the two default button backgrounds that the styling
 * helpers later read. When hideNavigationBar is set, show hides the navigation bar around the
 * window's display. Pop-ups open on the Activity that is either this dialog's context or its
 * owner.
 */
package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import cn.mibetia.supersdk.facade.SdkContext;
import cn.mibetia.supersdk.util.ResourceUtil;
import cn.mibetia.supersdk.util.ScreenUtil;
import cn.mibetia.supersdk.util.ToastUtil;


/**
 * 版面基类,带有些常用屏幕工具方法快捷调用方法的基类
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Style codes read by getButtonBackground and getButtonTextColor; any other value is treated
     * as STYLE_DEFAULT.
     */
    protected static final int STYLE_DEFAULT = 0;
    protected static final int STYLE_PRIMARY = 1;

    /**
     * Static, so one value applies to every dialog; it is read only when a dialog's timer is first
     * created.
     */
    protected static int countdownSeconds = 3;
    protected boolean hideNavigationBar;
    /**
     * Drawable ids set in onCreate. Before that they are 0, so a default-style button restyled
     * earlier gets no background.
     */
    protected int enabledBackground;
    protected int disabledBackground;
    private CountDownTimer countDownTimer;
    /**
     * Set by startCountdown and read by isCountingDown; package-private so other classes in this
     * package can change it.
     */
    boolean countingDown;
    /**
     * Created on demand by showLoadingMessage and dropped by hideLoading.
     */
    private LoadingDialog loadingDialog;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setHideNavigationBar(boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enabledBackground = getDrawableId("super_selector_btn");
        disabledBackground = getDrawableId("super_shape_btn_forbidden");
    }

    @Override
    public void show() {
        if (hideNavigationBar) {
            Window window = getWindow();
            if (window != null) {
                // The window is made unfocusable while it is shown and the navigation bar is
                // hidden, then focusable again so the dialog can take input.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            super.show();
            ScreenUtil.hideNavigationBar(getWindow());
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } else {
            super.show();
        }
    }

    protected void dismissDialog() {
        dismiss();
    }

    /**
     * 提示信息框快捷方法
     */
    protected void showConfirm(CharSequence message, DialogInterface.OnClickListener confirmListener) {
        showDialog(null, message, getString("super_sure"), confirmListener);
    }


    protected void showConfirmTitled(String title, CharSequence message, DialogInterface.OnClickListener confirmListener) {
        showDialog(title, message, getString("super_sure"), confirmListener);
    }


    protected void showConfirmWithButton(CharSequence message, String confirmText, DialogInterface.OnClickListener confirmListener) {
        showDialog(null, message, confirmText, confirmListener);
    }


    protected void showMessage(CharSequence message) {
        showDialog(null, message, getString("super_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int which) {
                v.dismiss();
            }
        });
    }


    protected void showNotice(CharSequence message) {
        showDialog(null, message, getString("super_sure"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the message and then this dialog too, unlike showMessage, which closes
                // only the message.
                dialog.dismiss();
                dismissDialog();
            }
        });
    }


    protected void showMessageWithButton(CharSequence message, String confirmText) {
        showDialog(null, message, confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int which) {
                v.dismiss();
            }
        });
    }

    protected void showDialog(String title, CharSequence message, String confirmText, DialogInterface.OnClickListener confirmListener) {
        // Uses the context when it is an Activity, otherwise the owner activity set by
        // setOwnerActivity, which is null if none was set.
        SDKDialog.show(getContext() instanceof Activity ? (Activity) getContext() : getOwnerActivity(),
                title, message, confirmText, confirmListener);
    }

    protected void showChoice(CharSequence message, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        showChoiceWithButtons(message, getString("super_cancel"), cancelListener, getString("super_sure"), confirmListener);
    }

    protected void showChoiceWithButtons(CharSequence message, String cancelText, DialogInterface.OnClickListener cancelListener,
                                         String confirmText, DialogInterface.OnClickListener confirmListener) {
        showChoiceDialog(null, message, cancelText, cancelListener, confirmText, confirmListener);
    }

    protected void showChoiceDialog(String title, CharSequence message, String cancelText, DialogInterface.OnClickListener cancelListener,
                                    String confirmText, DialogInterface.OnClickListener confirmListener) {
        SDKDialog.show(getContext() instanceof Activity ? (Activity) getContext() : getOwnerActivity(),
                title, message, cancelText, cancelListener, confirmText, confirmListener);
    }

    protected void toast(String message) {
        ToastUtil.show(SdkContext.getContext(), message);
    }

    protected void toastWithDuration(String message, boolean isLong) {
        ToastUtil.show(SdkContext.getContext(), message, isLong);
    }

    /**
     * 从对话框内布局中查找带ID的一个View,并强转为指定类型
     *
     * @param name view标签的name(id)部分
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewByResName(String name) {
        // The cast is unchecked, so a view of another type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(ResourceUtil.getIdentifier(SdkContext.getContext(), name, "id"));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewInRoot(View root, String name) {
        return (T) ResourceUtil.findViewByName(root, name);
    }

    protected View inflateLayout(String name, ViewGroup root) {
        return ResourceUtil.inflate(SdkContext.getContext(), name, root);
    }

    protected int getDimenRes(String name) {
        return ResourceUtil.getDimenId(SdkContext.getContext(), name);
    }

    protected Drawable getDrawable(String name) {
        return ResourceUtil.getDrawable(SdkContext.getContext(), name);
    }

    protected int getDrawableId(String name) {
        return ResourceUtil.getDrawableId(SdkContext.getContext(), name);
    }

    protected String getString(String stringName) {
        return ResourceUtil.getString(SdkContext.getContext(), stringName);
    }

    protected String formatString(String stringName, Object... formats) {
        return ResourceUtil.formatString(SdkContext.getContext(), stringName, formats);
    }

    protected int getLayoutRes(String name) {
        return ResourceUtil.getLayoutId(SdkContext.getContext(), name);
    }

    protected int getStyleRes(String name) {
        return ResourceUtil.getStyleId(SdkContext.getContext(), name);
    }

    protected int getColorRes(String colorName) {
        return ResourceUtil.getColor(SdkContext.getContext(), colorName);
    }

    protected ColorStateList getColorStateList(String name) {
        return ResourceUtil.getColorStateList(SdkContext.getContext(), name);
    }

    protected int getIntRes(String name) {
        return ResourceUtil.getInteger(SdkContext.getContext(), name);
    }

    protected int getAnimRes(String name) {
        return ResourceUtil.getAnimId(SdkContext.getContext(), name);
    }

    protected int getIdRes(String name) {
        return ResourceUtil.getIdentifier(SdkContext.getContext(), name, "id");
    }

    /**
     * 隐藏一个view的显示
     *
     * @param view 被隐藏的view
     */
    protected void hideView(View view) {
        ResourceUtil.hide(view);
    }

    /**
     * 设置view的隐藏状态
     *
     * @param view 被设置的view
     * @param gone 是否隐藏
     */
    protected void setViewGone(View view, boolean gone) {
        ResourceUtil.setGone(view, gone);
    }

    protected String getInputText(EditText tv) {
        // A null field reads as an empty string, so callers can test it with TextUtils.isEmpty.
        return tv == null ? "" : tv.getText().toString();
    }

    protected void showLoading() {
        showLoadingMessage(null);
    }

    protected void showLoadingMessage(String message) {
        // Nothing is shown unless SdkContext.isActivityValid accepts the owner activity.
        if (SdkContext.isActivityValid(getOwnerActivity())) {
            if (loadingDialog == null) {
                // The message applies only when the dialog is created. Later calls reuse the
                // dialog with its first message until hideLoading clears it.
                loadingDialog = new LoadingDialog.Builder(getOwnerActivity()).setMessage(message).create();
            }
            // If the dialog is already on screen, showing it again is skipped.
            if (loadingDialog.isShowing()) return;

            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (SdkContext.isActivityValid(getOwnerActivity())) {
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Below that the check
            // is skipped, and the short-circuit keeps it from being called.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !getOwnerActivity().isDestroyed()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // Dropping the reference makes the next showLoadingMessage build a new dialog
                    // with its own message.
                    loadingDialog = null;
                }
            }
        }
    }

    protected CountDownTimer getCountDownTimer(Button countingDownBtn) {
        // The button text is captured on every call but is used only when the timer is first
        // built.
        final String originBtnText = countingDownBtn.getText().toString();
        if (countDownTimer == null) {
            // One timer per dialog, built on first use: with countdownSeconds 3 it runs 3 * 1000 =
            // 3000 ms with a tick every 1000 ms. Later calls return it unchanged, still bound to
            // the first button and its text.
            countDownTimer = new ButtonCountDownTimer(this, countdownSeconds * 1000, 1000L, countingDownBtn, originBtnText);
        }
        return countDownTimer;
    }

    /**
     * 开始按钮倒计时
     */
    protected void startCountdown(Button countingDownBtn) {
        // A null button is ignored and leaves countingDown untouched.
        if (countingDownBtn == null) return;

        countingDown = true;
        // Only the style changes here; the button itself stays clickable.
        setButtonEnabled(countingDownBtn, false);
        getCountDownTimer(countingDownBtn).start();
    }

    /**
     * @return 是否正在倒计时
     */
    protected boolean isCountingDown() {
        return countingDown;
    }

    /**
     * 设置按钮的可用状态,true为可用
     */
    protected void setButtonEnabled(Button btn, boolean enabled) {
        // Changes only the text color and background through the default style; View.setEnabled is
        // not called, so clicks still arrive.
        applyButtonStyle(btn, enabled, STYLE_DEFAULT);
    }

    /**
     * 设置有主色调风格的按钮的可用状态样式
     *
     * @param style   {@link #STYLE_DEFAULT}和{@link #STYLE_PRIMARY}
     * @param enabled true为可用样式
     */
    protected void setButtonEnabledStyle(Button btn, boolean enabled, int style) {
        applyButtonStyle(btn, enabled, style);
    }

    private void applyButtonStyle(Button btn, boolean enabled, int style) {
        // A null button is ignored.
        if (btn != null) {
            btn.setTextColor(getButtonTextColor(style, enabled));
            btn.setBackgroundResource(getButtonBackground(style, enabled));
        }
    }

    private int getButtonBackground(int style, boolean enabled) {
        int bgId;
        switch (style) {
            case STYLE_PRIMARY:
                // Primary-style buttons get resource 0, which setBackgroundResource treats as
                // removing the background.
                bgId = 0;
                break;
            case STYLE_DEFAULT:
            default:
                // Unknown style values fall through to here and use the drawables loaded in
                // onCreate.
                bgId = enabled ? enabledBackground : disabledBackground;
                break;
        }
        return bgId;
    }

    private int getButtonTextColor(int style, boolean enabled) {
        int colorId;
        switch (style) {
            case STYLE_PRIMARY:
                // Primary style colors enabled text with super_color_main, and both styles use
                // super_color_forbidden_text when disabled.
                colorId = getColorRes(enabled ? "super_color_main" : "super_color_forbidden_text");
                break;
            case STYLE_DEFAULT:
            default:
                colorId = getColorRes(enabled ? "super_color_main_text" : "super_color_forbidden_text");
                break;
        }
        return colorId;
    }
}

/*
 * Shows a standard AlertDialog with a title, a message and a confirm button, plus a cancel button
 * when cancel text is given. The short overload passes none. Nothing is shown when
 * SdkContext.isActivityValid rejects the activity.
 */
package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.mibetia.supersdk.facade.SdkContext;

/**
 * The SDK's system-style alert, shown only on an activity that can still show it.
 */
public class SDKDialog {

    public static void show(Activity activity, String title, CharSequence message, String confirmText,
                            DialogInterface.OnClickListener confirmListener) {
        show(activity, title, message, null, null, confirmText, confirmListener);
    }

    public static void show(Activity activity, String title, CharSequence message, String cancelText,
                            DialogInterface.OnClickListener cancelListener, String confirmText,
                            DialogInterface.OnClickListener confirmListener) {
        // Returns silently when the activity is null, finishing or destroyed, so no window is
        // attached to an activity that is going away and no listener will ever run.
        if (!SdkContext.isActivityValid(activity)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, confirmListener);
        // With null cancelText only the confirm button appears, and cancelListener is ignored.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        builder.show();
    }
}

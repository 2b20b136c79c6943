/*
 * Builds a dialog that cannot be cancelled, holding an indeterminate progress bar and, when a
 * message was set, a text view after it in a LinearLayout built in code. The constructor is
 * package-private, so code outside this package gets one only through Builder.create.
 */
package cn.mibetia.supersdk.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message, shown while the SDK waits for its server.
 */
public class LoadingDialog extends Dialog {

    LoadingDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {

        private final Activity activity;
        private String message;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(activity);
            LinearLayout layout = new LinearLayout(activity);
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);
            // A null message, the default, leaves the spinner on its own.
            if (message != null) {
                TextView messageView = new TextView(activity);
                messageView.setText(message);
                layout.addView(messageView);
            }
            dialog.setContentView(layout);
            // The back key and touches outside the dialog do not close it, so the code that shows
            // it must dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}

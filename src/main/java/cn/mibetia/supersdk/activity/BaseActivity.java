/*
 * Lets a subclass choose its window style through three hooks that onCreate reads. The no-title
 * feature and the fullscreen flag are applied before super.onCreate, because window features must
 * be requested before content is added. The action bar is hidden afterwards, and only when one
 * exists.
 */
package cn.mibetia.supersdk.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Applies the window hooks that a subclass overrides before its content is built.
 */
public class BaseActivity extends Activity {

    protected boolean shouldHideTitleBar() {
        return false;
    }

    protected boolean shouldShowActionBar() {
        return true;
    }

    protected boolean isFullScreenMode() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (shouldHideTitleBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isFullScreenMode()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (!shouldShowActionBar() && actionBar != null) {
            actionBar.hide();
        }
    }
}

package cn.mibetia.supersdk.util;

import android.view.View;
import android.view.Window;

public class ScreenUtil {

    /**
     * Immersive mode: the navigation bar stays hidden until the user swipes it back for a moment.
     */
    public static void hideNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

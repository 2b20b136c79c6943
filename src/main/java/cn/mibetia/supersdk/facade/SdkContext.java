package cn.mibetia.supersdk.facade;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context of the game that uses the SDK, set by the SDK's entry points.
 */
public class SdkContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SdkContext.context = context.getApplicationContext();
    }

    /**
     * An activity can show dialogs only while it is neither finishing nor destroyed.
     */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

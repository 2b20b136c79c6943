/*
 * Shows a toast with the given text, short unless isLong is true. The two-argument form always
 * uses the short duration.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

package cn.mibetia.supersdk.report;

import android.content.Context;

import cn.mibetia.supersdk.util.SdkLog;

import com.bangcle.andJni.JniLib1619086662;

/**
 * 在线时长上报管理
 */
public class OnlineTimeReportManager {
	private static final String TAG = SdkLog.makeLogTag("OnlineTimeReportManager");

    /**
     * Static, so one cached key is shared by every caller in the process, not held per Context.
     */
    private static String cachedReportKey;

    public static void startReport(Context context) {
        JniLib1619086662.cV(new Object[]{context, 1430});
    }

    public static void stopReport(Context context) {
        JniLib1619086662.cV(new Object[]{context, 1431});
    }
}

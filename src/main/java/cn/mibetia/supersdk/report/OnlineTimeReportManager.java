/*
 * Reports elapsed online time to the server in a loop on the main looper. startReport cancels any
 * earlier loop, resets the time mark and posts a task that reports at once and then every five
 * minutes. stopReport removes that task. All state is static, so one loop runs per process, and
 * the key from each reply goes out with the next report.
 */
package cn.mibetia.supersdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.http.HttpRequest;
import cn.mibetia.supersdk.util.SdkLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线时长上报管理
 */
public class OnlineTimeReportManager {
	private static final String TAG = SdkLog.makeLogTag("OnlineTimeReportManager");

    private static String cachedReportKey;

    /**
     * 5 * 60 * 1000 = 300000 ms between reports.
     */
    private static final long REPORT_INTERVAL_MILLIS = 5 * 60 * 1000L;
    private static Handler handler;
    private static Runnable reportTask;
    private static long lastReportTime;

    public static void startReport(Context context) {
        stopReport(context);
        final Context appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        // The mark is reset just before the task runs at once, so the first report carries about 0
        // seconds.
        lastReportTime = SystemClock.elapsedRealtime();
        reportTask = new Runnable() {
            @Override
            public void run() {
                report(appContext);
                handler.postDelayed(this, REPORT_INTERVAL_MILLIS);
            }
        };
        handler.post(reportTask);
    }

    public static void stopReport(Context context) {
        if (handler != null) {
            handler.removeCallbacks(reportTask);
        }
    }

    /**
     * Sends the seconds since the last report; the server adds them to the total of the key.
     */
    private static void report(Context context) {
        long now = SystemClock.elapsedRealtime();
        Map<String, Object> params = new HashMap<>();
        params.put("key", cachedReportKey);
        // Integer division drops the remainder, so 299999 ms elapsed sends 299. The mark moves
        // forward before the request, whether the request succeeds or not.
        params.put("seconds", (now - lastReportTime) / 1000);
        lastReportTime = now;
        HttpRequest.postApi(context, "report/online", params, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // The key starts as null, and each successful reply replaces it; a reply with no
                // key sets it to an empty string.
                cachedReportKey = data.optString("key");
                SdkLog.d(TAG, "online time of " + cachedReportKey + ": " + data.optLong("total") + "s");
            }

            @Override
            public void onError(int code, String msg) {
                SdkLog.w(TAG, "report failed: " + code + " " + msg);
            }
        });
    }
}

package cn.mibetia.supersdk.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.mibetia.supersdk.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

import stubs.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class OnlineTimeReportManagerTest {

    private static final Duration INTERVAL = Duration.ofMinutes(5);

    private final Context context = RuntimeEnvironment.getApplication();

    /** How many answers the manager has logged that hold this text. */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("SuperSDK.OnlineTimeReportManager").stream()
                .filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void reportsAddUpUnderTheFirstKeyAndStopWithStopReport() throws Exception {
        SdkServerStub server = SdkServerStub.start(SdkServerStub.PORT);
        try {
            Map<String, Long> totals = server.onlineTotals();
            OnlineTimeReportManager.startReport(context);
            Await.until(() -> logged("online time of") == 1);
            String key = totals.keySet().iterator().next();

            shadowOf(Looper.getMainLooper()).idleFor(INTERVAL);
            Await.until(() -> logged("online time of") == 2);
            assertEquals(Map.of(key, 300L), totals);

            OnlineTimeReportManager.stopReport(context);
            shadowOf(Looper.getMainLooper()).idleFor(INTERVAL.multipliedBy(2));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Map.of(key, 300L), totals);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedReportKeepsTheKeyItHad() throws Exception {
        SdkServerStub server = SdkServerStub.start(SdkServerStub.PORT);
        OnlineTimeReportManager.startReport(context);
        Await.until(() -> logged("online time of") == 1);
        String key = server.onlineTotals().keySet().iterator().next();
        server.stop();

        shadowOf(Looper.getMainLooper()).idleFor(INTERVAL);
        Await.until(() -> logged("report failed") == 1);

        SdkServerStub restarted = SdkServerStub.start(SdkServerStub.PORT);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(INTERVAL);
            Await.until(() -> !restarted.onlineTotals().isEmpty());
            assertEquals(Map.of(key, 300L), restarted.onlineTotals());
        } finally {
            OnlineTimeReportManager.stopReport(context);
            restarted.stop();
        }
    }
}

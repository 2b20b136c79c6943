package cn.mibetia.supersdk.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import cn.mibetia.supersdk.Await;
import cn.mibetia.supersdk.bean.CollectResult;
import cn.mibetia.supersdk.bean.UserData;
import cn.mibetia.supersdk.callback.ResultCallback;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private SdkServerStub server;

    /** Keeps what the callback was answered: the result, or the error's code and message. */
    static class Answer<T> implements ResultCallback<T> {
        T result;
        String error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(int code, String msg) {
            error = code + " " + msg;
        }

        boolean done() {
            return result != null || error != null;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = SdkServerStub.start(SdkServerStub.PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginWithUidAndTokenGivesTheUidAndASessionToken() throws Exception {
        Answer<UserData> answer = new Answer<>();
        SdkBridge.login(context, new SuperLogin("u100", "channel-token"), answer);
        Await.until(answer::done);

        assertEquals(null, answer.error);
        assertEquals("u100", answer.result.getUid());
        assertNotEquals("channel-token", answer.result.getToken());
        assertEquals(36, answer.result.getToken().length());
    }

    @Test
    public void loginWithoutTokenReachesOnErrorWithTheServersCode() throws Exception {
        Answer<UserData> answer = new Answer<>();
        SdkBridge.login(context, new SuperLogin("u100", null), answer);
        Await.until(answer::done);

        assertEquals("1 uid and token are required", answer.error);
    }

    @Test
    public void roleReportComesBackAsACollectResult() throws Exception {
        Answer<CollectResult> answer = new Answer<>();
        SdkBridge.collectInfo(context, new CollectInfo("s1", "r7", "Hero", 12), true, answer);
        Await.until(answer::done);

        assertEquals("r7", answer.result.getRoleId());
    }

    @Test
    public void withNoServerTheCallbackGetsAnError() throws Exception {
        server.stop();
        Answer<UserData> answer = new Answer<>();
        SdkBridge.login(context, new SuperLogin("u100", "channel-token"), answer);
        Await.until(answer::done);

        assertEquals(null, answer.result);
        assertEquals("-1", answer.error.split(" ")[0]);
    }
}

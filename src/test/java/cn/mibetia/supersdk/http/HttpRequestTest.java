package cn.mibetia.supersdk.http;

import static org.junit.Assert.assertEquals;

import cn.mibetia.supersdk.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SdkServerStub;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private final StringBuilder answers = new StringBuilder();

    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onSuccess(String response, Object tag) {
            answers.append(tag).append(" ok ").append(response).append('\n');
        }

        @Override
        public void onFailure(int code, String msg, Object tag) {
            answers.append(tag).append(" failed ").append(code).append('\n');
        }
    };

    @Test
    public void aSuccessfulAnswerGivesItsBodyAndAnotherStatusItsCode() throws Exception {
        SdkServerStub server = SdkServerStub.start(SdkServerStub.PORT);
        try {
            String url = "http://127.0.0.1:" + SdkServerStub.PORT + "/";
            HttpRequest request = new HttpRequest();
            request.request(RuntimeEnvironment.getApplication(), url + "user/collect", "POST", null, null,
                    "{\"roleId\":\"r1\"}".getBytes("UTF-8"), "application/json", true, callback, "first");
            Await.until(() -> answers.length() > 0);
            request.request(RuntimeEnvironment.getApplication(), url + "nowhere", "GET", null, null, null,
                    null, true, callback, "second");
            Await.until(() -> answers.toString().contains("second"));
        } finally {
            server.stop();
        }

        assertEquals("first ok {\"code\":0,\"msg\":\"ok\",\"data\":{\"roleId\":\"r1\"}}\nsecond failed 404\n", answers.toString());
    }
}

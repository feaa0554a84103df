package com.dl.jyoa.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.dl.jyoa.bean.network.InfoResp;
import com.dl.jyoa.network.annotation.NetworkMethod;
import com.dl.jyoa.network.subscriber.BaseViewSubscriber;
import com.dl.jyoa.ui.prepare.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** BaseViewSubscriber over OkGoUtils: progress dialog, failed codes, refused connections, logout. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewSubscriberTest {

    /** Answers with a failed code. */
    @NetworkMethod(url = "fail.json")
    static class FailReq {
    }

    /** Answers that the session has ended. */
    @NetworkMethod(url = "logout.json")
    static class LogoutReq {
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private SplashActivity activity;
    /** Whether the progress dialog showed when the answer arrived. */
    private boolean progressWhileAnswering;

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder();
        Files.write(new File(data, "fail.json").toPath(),
                "{\"code\":\"9999\",\"msg\":\"系统繁忙，工单未提交\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "logout.json").toPath(),
                "{\"code\":\"401\",\"msg\":\"token expired\"}".getBytes(StandardCharsets.UTF_8));
        server = TestUtil.startServer(data);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private boolean progressShowing() {
        DialogFragment pd = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pd");
        return pd != null && pd.getDialog() != null && pd.getDialog().isShowing();
    }

    /** Sends the request with a view subscriber on the activity and waits until it is over. */
    private void request(Object req) {
        boolean[] done = new boolean[1];
        OkGoUtils.getObservable(req, InfoResp.class).subscribe(new BaseViewSubscriber<InfoResp>(activity) {
            @Override
            protected void onSuccess(InfoResp data) {
            }

            @Override
            public void onNext(BaseResp<InfoResp> resp) {
                progressWhileAnswering = progressShowing();
                super.onNext(resp);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                done[0] = true;
            }
        });
        TestUtil.idleUntil(() -> done[0]);
        // The progress dialog is hidden 100 ms after the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void progressDialogWhileRunningThenServerMessageOnFailedCode() {
        request(new FailReq());
        assertTrue(progressWhileAnswering);
        assertFalse(progressShowing());
        assertEquals("系统繁忙，工单未提交", latestDialogText(R.id.tvTitle));
    }

    @Test
    public void refusedConnectionShowsNetworkMessage() {
        server.stop(0);
        server = null;
        request(new FailReq());
        assertFalse(progressShowing());
        assertEquals("网络连接失败，请稍后再试", latestDialogText(R.id.tvTitle));
    }

    @Test
    public void logoutAnswerShowsLogoutDialog() {
        request(new LogoutReq());
        assertEquals("您未登录或长时间未操作，为了您的帐户安全，请重新登录", latestDialogText(R.id.tvContent));
    }
}

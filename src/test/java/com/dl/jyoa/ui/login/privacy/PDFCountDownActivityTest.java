package com.dl.jyoa.ui.login.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** Protocol PDF screen: download from the backend, title, PDF view, countdown on the confirm button. */
@RunWith(RobolectricTestRunner.class)
public class PDFCountDownActivityTest {
    private static final String PDF = "http://127.0.0.1:18080/protocol.pdf";
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer(new File("stubs/server/data"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startShowsTitleAndDownloadedPdfAndLeftButtonCloses() {
        PDFCountDownActivity activity = open(PDF, "5", false);
        View fragment = fragmentView(activity);
        assertEquals("隐私政策", ((TextView) fragment.findViewById(R.id.tvTitle)).getText().toString());
        File file = new File(activity.getFilesDir(), "download/protocol.pdf");
        assertEquals(new File("stubs/server/data/protocol.pdf").length(), file.length());
        PDFView pdf = fragment.findViewById(R.id.pdfView);
        assertEquals("protocol.pdf (" + file.length() + " bytes)", ((TextView) pdf.getChildAt(0)).getText().toString());
        assertTrue(fragment.findViewById(R.id.tvConfirm).isEnabled());

        fragment.findViewById(R.id.ivLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmEnablesWhenCountdownOfTimeSecondsEnds() {
        View confirm = fragmentView(open(PDF, "3", true)).findViewById(R.id.tvConfirm);
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(confirm.isEnabled());

        // Without a time in seconds the default countdown (6 s) runs.
        confirm = fragmentView(open(PDF, "", true)).findViewById(R.id.tvConfirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void failedDownloadClosesScreen() {
        PDFCountDownActivity activity = open("http://127.0.0.1:18080/missing.pdf", "3", true);
        TestUtil.idleUntil(activity::isFinishing);
    }

    private PDFCountDownActivity open(String url, String time, boolean countDown) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PDFCountDownActivity.start(caller, "隐私政策", url, time, countDown);
        return Robolectric.buildActivity(PDFCountDownActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Waits for the download, then returns the shown PDFCountDownFragment's view. */
    private static View fragmentView(PDFCountDownActivity activity) {
        TestUtil.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PDFCountDownFragment.class.getName()) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(PDFCountDownFragment.class.getName()).getView();
    }
}

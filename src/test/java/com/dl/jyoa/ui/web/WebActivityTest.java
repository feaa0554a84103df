package com.dl.jyoa.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dl.jyoa.R;
import com.dl.jyoa.TestUtil;
import com.dl.jyoa.common.BaseConfig;
import com.dl.jyoa.customviews.dialog.PictureDialog;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.prepare.CameraPermissionsActivity;
import com.dl.jyoa.utils.TakePhotoUtils;
import com.dl.jyoa.widget.PromptDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Web page: load, title, URL routing, load error and the page's file chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {
    private static final String URL = "http://127.0.0.1:18080/index.html";

    private ActivityController<WebActivity> controller;
    private WebActivity activity;
    private WebView webView;
    private Uri[] answer;
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of the first app it served (a test before this one).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, URL, "d1", "公文");
        Intent started = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(WebActivity.class, started);
        activity = controller.get();
    }

    private void open() {
        controller.setup();
        webView = activity.findViewById(R.id.webView);
    }

    @Test
    public void startLoadsUrlWithTitleAndRightButtonOpensMain() {
        // The page loads once the view is attached; resuming then tells the page it was entered.
        controller.create().start().postCreate(null).visible();
        webView = activity.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:JSInterface.pageEnter(\"\")", shadowOf(webView).getLastLoadedUrl());
        assertEquals("公文", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        activity.findViewById(R.id.ivRight).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileUrlsTelAndLoadErrorAreHandled() {
        open();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        for (String file : new String[]{"http://h/a.pdf", "http://h/b.docx", "http://h/c.jpeg", "http://h/weaver.file.FileDownload?id=3"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, file));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(file, view.getDataString());
        }
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://h/weaver.file.FileDownload?name=a.msg"));
        assertEquals("暂不支持该文件类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://h/page.html"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "tel://10086"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(promptDialogWith("确定拨打电话\n10086"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10010"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(promptDialogWith("确定拨打电话\n10010"));

        client.onReceivedError(webView, -2, "host lookup", URL);
        shadowOf(Looper.getMainLooper()).idle();
        PromptDialog error = promptDialogWith("网络请求失败，请稍后再试！");
        error.getDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraAsksPermissionAndHandsCompressedPhotoToPage() throws Exception {
        open();
        // Missing permission: CameraPermissionsActivity asks; a denial answers the page with null.
        chooseInDialog(R.id.tvCamera);
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        CameraPermissionsActivity perm = Robolectric.buildActivity(CameraPermissionsActivity.class, ask.intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(perm).getLastRequestedPermission().requestedPermissions[0]);
        // A cancelled request comes back with no results: that is no grant either.
        perm.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertEquals(CameraPermissionsActivity.PERMISSIONS_DENIED, shadowOf(perm).getResultCode());
        perm.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(ask.intent, shadowOf(perm).getResultCode(), null);
        assertTrue(answered);
        assertNull(answer);

        // Granted: the camera writes into BaseConfig.saveDir and the page gets the compressed copy.
        chooseInDialog(R.id.tvCamera);
        ask = shadowOf(activity).getNextStartedActivityForResult();
        perm = Robolectric.buildActivity(CameraPermissionsActivity.class, ask.intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        perm.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).receiveResult(ask.intent, shadowOf(perm).getResultCode(), null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = activity.getContentResolver().openOutputStream(output)) {
            image(2000).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        File[] photos = new File(BaseConfig.saveDir).listFiles((d, n) -> n.startsWith("onlineService_"));
        assertEquals(1, photos.length);
        // The media scanner is handed the photo's file, not a content URI.
        TakePhotoUtils.refreshAlbum(activity, BaseConfig.saveDir, photos[0].getName());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(photos[0]), sent.get(sent.size() - 1).getData());
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        TestUtil.idleUntil(() -> answered);
        assertEquals(1, answer.length);
        assertEquals(1000, decode(answer[0]).getWidth()); // sampled down to at most 1280 px
    }

    @Test
    public void albumHandsCompressedPicksAndCancelAnswersNull() throws Exception {
        open();
        chooseInDialog(R.id.tvAlbum);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent data = new Intent();
        data.setClipData(new ClipData("picks", new String[]{"image/png"}, new ClipData.Item(imageFile("a.png", 300))));
        data.getClipData().addItem(new ClipData.Item(imageFile("b.png", 400)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        TestUtil.idleUntil(() -> answered);
        assertEquals(2, answer.length);
        assertEquals(300, decode(answer[0]).getWidth());
        assertEquals(400, decode(answer[1]).getWidth());

        chooseInDialog(R.id.tvAlbum);
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered);
        assertNull(answer);

        chooseInDialog(R.id.tvCancel);
        assertTrue(answered);
        assertNull(answer);
    }

    /** The page opens its file chooser; the user taps one of PictureDialog's items. */
    private void chooseInDialog(int item) {
        answered = false;
        ValueCallback<Uri[]> callback = value -> {
            answer = value;
            answered = true;
        };
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        shadowOf(Looper.getMainLooper()).idle();
        PictureDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PictureDialog) dialog = (PictureDialog) f;
        }
        assertNotNull(dialog);
        dialog.getDialog().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PromptDialog promptDialogWith(String text) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog && text.equals(((TextView) ((PromptDialog) f).getDialog().findViewById(R.id.tvContent)).getText().toString())) {
                return (PromptDialog) f;
            }
        }
        throw new AssertionError("no dialog: " + text);
    }

    private static Bitmap image(int width) {
        return Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888);
    }

    private Uri imageFile(String name, int width) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (OutputStream os = new FileOutputStream(file)) {
            image(width).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return Uri.fromFile(file);
    }

    private Bitmap decode(Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}

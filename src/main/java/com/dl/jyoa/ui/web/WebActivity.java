/*
 * Shows the URL from the launch intent in a WebView and exposes a WebCommon bridge to page scripts
 * as the object named android. Document links are handed to EMMSDKUtil.openOnlineFile, tel: and
 * wtai: links open a call dialog, and JavaScript alerts become native dialogs. A file upload
 * follows one cycle: onShowFileChooser stores the WebView's callback, a picture dialog offers
 * camera or album, and onActivityResult compresses the chosen images. The callback is then
 * answered once, with the URIs or with null, and cleared. A load error shows a blocking dialog
 * whose confirm leaves the page.
 */
package com.dl.jyoa.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dl.jyoa.R;
import com.dl.jyoa.common.BaseConfig;
import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.mvp.BaseWebActivity;
import com.dl.jyoa.common.mvp.DialogSubscriber;
import com.dl.jyoa.customviews.dialog.PictureDialog;
import com.dl.jyoa.databinding.ActivityWebBinding;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.ui.prepare.CameraPermissionsActivity;
import com.dl.jyoa.utils.AppUtils;
import com.dl.jyoa.utils.FileProvideUtils;
import com.dl.jyoa.utils.Preconditions;
import com.dl.jyoa.utils.TakePhotoUtils;
import com.dl.jyoa.utils.matisse.GlideEngine;
import com.dl.jyoa.widget.PromptDialog;
import com.seldarex.emm.third.EMMSDKUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

/**
 * Web页面
 */
public class WebActivity extends BaseWebActivity<ActivityWebBinding> {
    /**
     * Request codes routed through onActivityResult; the checkPermissions request is handled under
     * the permission result codes and RESULT_CANCELED, not RESULT_OK.
     */
    private static final int checkPermissions = 12;
    private static final int requestCodeAlbum = 13;
    private static final int requestCodeCamera = 23;
    /**
     * Name of the pending camera photo; toCamera sets it and onActivityResult reads it back to
     * rebuild the file path.
     */
    private String fileName;
    private String title;
    /**
     * Script run by loadJs; an empty value skips injection.
     */
    private String injectJs;
    /**
     * Pending WebView file-chooser callback. It is answered once, by setUriToWebview or
     * cancelFilePathCallback, and both clear it, so any later answer is dropped.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private void onTitleRightClick(View v) {
        MainActivity.start(getActivityContext());
    }

    /**
     * 判断是否文件的URL
     */
    private boolean isFileUrl(String url) {
        if (Preconditions.isEmpty(url)) return false;

        // A download-servlet URL counts as a file whatever its extension. Otherwise the check is a
        // case-sensitive suffix test, so .../a.pdf matches but .../a.PDF and .../a.pdf?x=1 do not.
        if (url.contains("weaver.file.FileDownload")) {
            return true;
        }

        return url.endsWith(".pdf")
                || url.endsWith(".doc")
                || url.endsWith(".docx")
                || url.endsWith(".png")
                || url.endsWith(".jpg")
                || url.endsWith(".jpeg");
    }

    private void onCameraClick(View v) {
        // When checkCameraPermissions returns false, the camera opens directly; otherwise
        // CameraPermissionsActivity runs first, and its result arrives under checkPermissions.
        if (!CameraPermissionsActivity.checkCameraPermissions(getActivityContext())) {
            toCamera();
        } else {
            CameraPermissionsActivity.startForResult(getActivityContext(), checkPermissions);
        }
    }

    private void pictureDialog() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PictureDialog pictureDialog = PictureDialog.newInstance();
        // The dialog cannot be cancelled, so it closes only through camera, album or cancel, and
        // cancel answers the pending callback with null.
        pictureDialog.setCameraListener(this::onCameraClick)
                .setAlbumListener(this::onAlbumClick)
                .setCancelListener(this::onCancelClick)
                .setCancelable(false);
        pictureDialog.show(getCurrentFragmentManager(), "");
    }

    private void onExitConfirm(PromptDialog dialog, View v) {
        dialog.dismiss();
        back();
    }

    /**
     * 注入js
     */
    private void loadJs(WebView mWebView) {
        if (!Preconditions.isEmpty(injectJs)) {
            // The script is loaded as a javascript: URL, so it runs inside the current page.
            mWebView.loadUrl("javascript:" + injectJs);
        }
    }

    private void cancelFilePathCallback() {
        if (mUploadMessageForAndroid5 != null) {
            // Answering with null tells the WebView that no file was chosen.
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        }
    }

    private void setUriToWebview(Uri[] file) {
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(file);
        }
        // The field is cleared even when no callback was pending, so a second call does nothing.
        mUploadMessageForAndroid5 = null;
    }

    private void toCamera() {
        // A timestamped name such as onlineService_<millis>.jpg keeps each photo distinct. The
        // path is saveDir and fileName joined with no separator, the same join onActivityResult
        // uses.
        fileName = "onlineService_" + System.currentTimeMillis() + ".jpg";
        TakePhotoUtils.takePhoto(getActivityContext(), BaseConfig.saveDir, fileName, requestCodeCamera);
    }

    private void onAlbumClick(View v) {
        // Any MIME type, up to 9 items numbered in selection order, returned under
        // requestCodeAlbum.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .maxSelectable(9)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(requestCodeAlbum);
    }

    private void onCancelClick(View v) {
        cancelFilePathCallback();
    }

    /**
     * 显示网络请求失败弹窗
     */
    private void showConnectionErrDialog() {
        // Skipped while the activity is finishing. Otherwise the dialog cannot be cancelled, so
        // its only way out is confirm, which dismisses it and calls back().
        if (isFinishing()) {
            return;
        }
        final PromptDialog dialog = new PromptDialog();
        dialog.setContentText("网络请求失败，请稍后再试！")
                .setConfirmText("确定")
                .setOnConfirmListener(v -> onExitConfirm(dialog, v));
        dialog.setCancelable(false);
        dialog.show(getCurrentFragmentManager());
    }

    /**
     * 开启页面
     */
    public static void start(Context context, String url, String deployId, String appName) {
        // initView, setUrl and setWebInterface read these three extras back under the same keys.
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("deployId", deployId);
        starter.putExtra("appName", appName);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // When present, the appName extra also takes priority over the page title in
        // onPageFinished.
        title = getIntent().getStringExtra("appName");
        if (!Preconditions.isEmpty(title)) {
            mBinding.title.setTitle(title);
        }
        mBinding.title.setRightListener(this::onTitleRightClick);
        loadUrl();
    }

    @Override
    @NonNull
    protected String setUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    @NonNull
    public WebView setWebView() {
        return mBinding.webView;
    }

    @Override
    protected void setWebInterface(WebView mWebView) {
        Intent intent = getIntent();
        String deployId = intent.getStringExtra("deployId");
        String appName = intent.getStringExtra("appName");
        WebCommon webCommon = new WebCommon(this);
        webCommon.setToolbar(mBinding.title);
        webCommon.setDeployId(deployId);
        webCommon.setAppName(appName);
        webCommon.setWebView(mBinding.webView);
        // Page scripts see the bridge as window.android, carrying the toolbar, deployId and
        // appName of this launch.
        mWebView.addJavascriptInterface(webCommon, "android");
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        // Pages are always fetched from the network rather than the HTTP cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // A blank message shows nothing. In either case result.cancel() returns control to
                // the script immediately, without waiting for the dialog, and returning true
                // suppresses the WebView's own alert.
                if (!Preconditions.isEmpty(message))
                    new AlertDialog.Builder(WebActivity.this)
                            .setMessage(message)
                            .setNeutralButton("确定", (dialog, which) -> dialog.dismiss())
                            .show();
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answering filePathCallback later,
                // through the picture dialog flow.
                mUploadMessageForAndroid5 = filePathCallback;
                pictureDialog();
                return true;
            }
        });
        setChildClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isFileUrl(url)) {
                    // .msg and .ico are not in isFileUrl's suffix list, so this only catches
                    // download-servlet URLs that name such files; those get a toast instead of
                    // being opened.
                    if (url.contains(".msg") || url.contains(".ico")) {
                        runOnUiThread(() -> showUnsupportedFileToast());
                    } else {
                        EMMSDKUtil.openOnlineFile(view.getContext(), url);
                    }
                    return true;
                } else if (url.startsWith("tel:") || url.startsWith("wtai:")) {
                    // The number is whatever follows the later of the last '/' and the first ':'.
                    // For example, tel:12345 has no '/' and ':' at index 3, so the number is
                    // 12345.
                    String number = url.substring(Math.max(url.lastIndexOf("/"), url.indexOf(":")) + 1);
                    DialogHelper.getCall(getActivityContext(), number)
                            .show(getCurrentFragmentManager());
                    return true;
                }
                // Every other URL loads in the WebView as usual.
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Title priority: the appName extra first, then whatever the toolbar already
                // shows, and the page's own title only when that is blank.
                if (!Preconditions.isEmpty(title)) {
                    mBinding.title.setTitle(title);
                } else if (Preconditions.isEmpty(mBinding.title.getTitle().toString().trim())) {
                    mBinding.title.setTitle(view.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every reported load error shows the blocking error dialog.
                showConnectionErrDialog();
            }

            private void showUnsupportedFileToast() {
                Toast.makeText(WebActivity.this, "暂不支持该文件类型", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode; the CameraPermissionsActivity constants must differ from
        // RESULT_OK and RESULT_CANCELED, or the duplicate case labels would not compile.
        switch (resultCode) {
            case RESULT_OK:
                // With no pending chooser callback there is nothing to answer, so the result is
                // dropped.
                if (mUploadMessageForAndroid5 == null) break;
                if (requestCode == requestCodeCamera) {
                    // The camera wrote to saveDir + fileName, and FileProvideUtils turns that file
                    // into a Uri before compression.
                    Uri[] camera = new Uri[]{FileProvideUtils.getUriForFile(getActivityContext(), new File(BaseConfig.saveDir + fileName))};
                    AppUtils.compressPicture(getActivityContext(), camera)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DialogSubscriber<Uri[]>(getActivityContext(), false) {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Once onNext has delivered the images, the field is already
                                    // null and this call does nothing; if compression emitted
                                    // nothing, it answers null instead.
                                    cancelFilePathCallback();
                                }

                                @Override
                                public void onNext(Uri[] value) {
                                    setUriToWebview(value);
                                }
                            });
                } else if (requestCode == requestCodeAlbum) {
                    List<Uri> result = Matisse.obtainResult(data);
                    // An empty selection is answered with null so the chooser is not left pending.
                    if (Preconditions.isEmpty(result)) {
                        cancelFilePathCallback();
                        return;
                    }
                    AppUtils.compressPicture(getActivityContext(), result.toArray(new Uri[]{}))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DialogSubscriber<Uri[]>(getActivityContext(), false) {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    cancelFilePathCallback();
                                }

                                @Override
                                public void onNext(Uri[] value) {
                                    setUriToWebview(value);
                                }
                            });
                }
                break;
            case CameraPermissionsActivity.PERMISSIONS_DENIED:
                if (requestCode == checkPermissions) {
                    cancelFilePathCallback();
                    showMessage("获取相机权限失败");
                }
                break;
            case CameraPermissionsActivity.PERMISSIONS_GRANTED:
                if (requestCode == checkPermissions) {
                    // Once permission is granted, the camera opens, and its result comes back
                    // under requestCodeCamera.
                    toCamera();
                }
                break;

            case RESULT_CANCELED:
                // Any cancelled request is answered with null; a cancelled permission screen also
                // reports that the camera permission was not obtained.
                cancelFilePathCallback();
                if (requestCode == checkPermissions) showMessage("获取相机权限失败");
                break;
        }
    }

}

/*
 * Downloads a PDF and shows it in a countdown fragment. start packs title, pdfUrl, time and
 * countDown into intent extras, and initView calls initPdf to read them back and ask ProtocolModel
 * to download pdfUrl. On success, the downloaded file and the extras go to a PDFCountDownFragment
 * hosted through initFragment. On failure the activity just finishes, so nothing is shown.
 */
package com.dl.jyoa.ui.login.privacy;

import android.content.Context;
import android.content.Intent;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseActivity;
import com.dl.jyoa.model.ProtocolModel;

import java.io.File;

public class PDFCountDownActivity extends BaseActivity {

    private void initPdf() {
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        String time = getIntent().getStringExtra("time");
        // countDown defaults to true when the extra is absent, so the confirm button stays locked
        // until a timer runs unless a caller passes false.
        boolean countDown = getIntent().getBooleanExtra("countDown",true);
        ProtocolModel.getInstance().downloadPDF(getActivityContext(), pdfUrl, new ProtocolModel.DownLoadPDF() {
            @Override
            public void failed() {
                // A failed download closes the screen without showing anything to the user.
                finish();
            }

            @Override
            public void success(File file) {
                // The title is read from the intent at this point rather than captured above; it
                // is the same extra that start stores.
                PDFCountDownFragment countDownFragment = PDFCountDownFragment.newInstance(getIntent().getStringExtra("title"), file, time, countDown);
                initFragment(countDownFragment);
            }
        });
    }

    /**
     * time travels as a string; the fragment treats it as whole seconds and falls back to its
     * default when it is not all digits.
     */
    public static void start(Context context, String title, String pdfUrl, String time, boolean countDown) {
        Intent intent = new Intent(context, PDFCountDownActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("countDown", countDown);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initPdf();
    }

    /**
     * 获取layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

}

/*
 * Shows a local PDF file under a title bar, with a confirm button that can stay disabled until a
 * countdown ends. newInstance stores title, file, time and countDown directly in fields. initView
 * loads the file into the PDF view and seeds countDownFinish from countDown. While the countdown
 * is unfinished, each onResume builds a fresh CountDownTimer and onPause cancels and drops it;
 * onFinish sets countDownFinish and checkAllowConfirm enables the button.
 */
package com.dl.jyoa.ui.login.privacy;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.FragmentPdfCountDownBinding;

import java.io.File;
import java.util.HashMap;

public class PDFCountDownFragment extends BaseFragment<FragmentPdfCountDownBinding> {

    private File file;

    private String title;
    private String time;
    private boolean countDown;

    /**
     * Used directly as milliseconds, unlike the time extra, which is multiplied by 1000.
     */
    private int DEFAULT_COUNTDOWN = 6000;
    private CountDownTimer downTimer;
    /**
     * Once true it never goes back, so later resumes skip the timer and the button stays enabled.
     */
    private boolean countDownFinish;

    private SparseLongArray timestamps = new SparseLongArray();
    private int classHash = getClass().hashCode();
    private String fundName = "", fundCode = "", sourcePage = "";

    private void onLeftClicked(View view) {
        finish();
    }


    /**
     * The confirm button's enabled state mirrors countDownFinish, so call this after every change
     * to that flag.
     */
    private void checkAllowConfirm() {
        mBinding.tvConfirm.setEnabled(countDownFinish);
    }

    private HashMap<String, Object> getProductResourceDigestMap() {
        // Returns null unless all three values are non-empty; all three start as empty strings.
        if (TextUtils.isEmpty(fundName) || TextUtils.isEmpty(fundCode) || TextUtils.isEmpty(sourcePage)) return null;
        HashMap<String, Object> values = new HashMap<>();
        values.put("基金名称", fundName);
        values.put("基金代码", fundCode);
        values.put("来源页面", sourcePage);
        return values;
    }

    /**
     * The args Bundle is attached but stays empty; all four values live in instance fields.
     */
    public static PDFCountDownFragment newInstance(String title, File file, String time, boolean countDown) {
        Bundle args = new Bundle();
        PDFCountDownFragment fragment = new PDFCountDownFragment();
        fragment.title = title;
        fragment.file = file;
        fragment.time = time;
        fragment.countDown = countDown;
        fragment.setArguments(args);
        return fragment;
    }


    private void start() {
        // Does nothing if onResume has not created a timer yet or cancel has already cleared it.
        if (downTimer == null) return;
        downTimer.start();
    }

    public void cancel() {
        if (downTimer == null) return;
        downTimer.cancel();
        // Nulling the reference lets start and cancel tell a cancelled timer from a live one; the
        // next onResume builds a new one.
        downTimer = null;
    }

    public void delete() {
        timestamps.delete(classHash);
    }



    @Override
    public void initListener() {
        mBinding.ctTitle.setLeftListener(this::onLeftClicked);
    }

    /**
     * 控件相关的初始化
     */
    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(title))
            mBinding.ctTitle.setTitle(title);


        // A null file leaves the PDF view empty; the activity creates this fragment only after a
        // successful download.
        if (file != null)
            mBinding.pdfView.fromFile(file).load();

        // With countDown false the button is enabled at once; otherwise it stays off until
        // onFinish.
        countDownFinish = !countDown;
        checkAllowConfirm();
    }

    /**
     * 设置presenter
     */
    @Override
    protected void setPresenter() {

    }

    @Override
    public void onPause() {
        super.onPause();
        cancel();
        if (getProductResourceDigestMap() == null) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // time is in seconds; the countdown starts over after each pause, which cancels it.
        if (countDownFinish) return;
        // Example: time "10" gives 10000 ms. Time "" or "1.5" fails the check and uses 6000 ms.
        long millis = !TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time) ? Long.parseLong(time) * 1000 : DEFAULT_COUNTDOWN;
        downTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countDownFinish = true;
                checkAllowConfirm();
            }
        };
        start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pdf_count_down;
    }
}

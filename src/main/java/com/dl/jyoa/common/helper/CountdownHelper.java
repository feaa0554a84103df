/*
 * Runs one shared one-minute countdown whose progress survives pauses, keyed by an int tag. start
 * records for each tag when the full countdown would have begun, and onPause only cancels the
 * timer. onResume computes the elapsed time from that record and either resumes with the remainder
 * or reports finish at once. The listener passed to onResume receives the ticks and the finish,
 * and reset or delete forget a tag's record.
 */
package com.dl.jyoa.common.helper;

import android.os.CountDownTimer;
import android.util.SparseLongArray;

/**
 * 倒计时帮助类
 */
public class CountdownHelper {

    private final int DEFAULT_COUNTDOWN = 60 * 1000;

    private long mMillisInFuture;

    private CountDownTimer downTimer;

    private SparseLongArray endTimes;

    private int tag;

    private OnCountDownListener onCountDownListener;

    private CountdownHelper() {
        endTimes = new SparseLongArray();
    }

    private static class Holder {
        static CountdownHelper instance = new CountdownHelper();
    }

    public static CountdownHelper getInstance() {
        return Holder.instance;
    }

    private void resetCountDown(long millisInFuture) {
        cancel();
        mMillisInFuture = millisInFuture;
        // A non-positive duration falls back to the full minute.
        if (mMillisInFuture <= 0) {
            mMillisInFuture = DEFAULT_COUNTDOWN;
        }
        downTimer = new CountDownTimer(mMillisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (onCountDownListener != null) {
                    onCountDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (onCountDownListener != null) {
                    onCountDownListener.onFinish();
                }
            }
        };
    }

    private void start() {
        if (downTimer == null) {
            return;
        }
        // Stores the virtual start of a full minute, not its end. Resuming with 40000 ms left
        // stores now − 60000 + 40000 = now − 20000, so a later onResume sees 20000 ms already
        // elapsed.
        long endTime = System.currentTimeMillis() - DEFAULT_COUNTDOWN + mMillisInFuture;
        endTimes.put(tag, endTime);
        downTimer.start();
    }

    public void cancel() {
        if (downTimer == null) {
            return;
        }
        downTimer.cancel();
        downTimer = null;
    }

    public void delete(int tag) {
        endTimes.delete(tag);
    }

    public void onPause() {
        cancel();
    }

    public void onResume(int tag, OnCountDownListener listener) {
        this.tag = tag;
        this.onCountDownListener = listener;

        // An unknown tag reads as 0, which makes elapsed huge, so the listener is told at once
        // that the countdown finished.
        long elapsed = System.currentTimeMillis() - endTimes.get(tag);

        if (elapsed < DEFAULT_COUNTDOWN) {
            resetCountDown(DEFAULT_COUNTDOWN - elapsed);
            start();
        } else if (listener != null) {
            listener.onFinish();
        }
    }

    public void reset() {
        endTimes.delete(tag);
        cancel();
    }

    /**
     * 重新倒计时
     */
    public void restart() {
        resetCountDown(DEFAULT_COUNTDOWN);
        start();
    }

    public interface OnCountDownListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}

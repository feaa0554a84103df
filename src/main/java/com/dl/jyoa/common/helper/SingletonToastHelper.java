/*
 * Suppresses repeated toasts with the same text: showToast shows a message only when it is not
 * already in msgSet, then schedules its removal on a Handler after a delay that grows with the
 * number of messages still pending.
 */
package com.dl.jyoa.common.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashSet;

/**
 * 获取单例toast 防重复
 */
public class SingletonToastHelper {
    private HashSet<String> msgSet = new HashSet<>();
    /**
     * Bound to the looper of the thread that first calls getInstance; the removal callbacks run
     * there.
     */
    private Handler handler = new Handler(Looper.myLooper());

    private void removeMsg(String msg) {
        msgSet.remove(msg);
    }

    public static SingletonToastHelper getInstance() {
        return Holder.instance;
    }

    public void showToast(Toast toast, String msg) {
        if (msgSet.contains(msg)) {
            return;
        }
        msgSet.add(msg);
        toast.show();
        // The size is read after adding, so with two other messages pending the third waits 3 ×
        // 2000 = 6000 ms before it may show again.
        int delayMillis = msgSet.size() * 2000;
        handler.postDelayed(() -> {
            removeMsg(msg);
        }, delayMillis);
    }

    private static class Holder {
        static SingletonToastHelper instance = new SingletonToastHelper();
    }

    private SingletonToastHelper() {
    }
}

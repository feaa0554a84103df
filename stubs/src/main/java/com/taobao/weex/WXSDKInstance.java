// Stand-in for Weex's page instance (com.taobao.weex.WXSDKInstance). The Weex renderer is not
// rebuilt: renderByUrl hands the listener a plain view showing the page's URL (onViewCreated, then
// onRenderSuccess) once the current message is done, and the activity lifecycle calls keep the
// instance's state; a destroyed instance delivers nothing.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context mContext;
    private IWXRenderListener mListener;
    /** "created", "resumed", "paused", "stopped" or "destroyed", after the last lifecycle call. */
    private String mState = "created";

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mListener = listener;
    }

    /**
     * Renders the page at url for the registered listener.
     *
     * @param pageName     the page's name, for logs
     * @param options      render options (unused here)
     * @param jsonInitData initial data for the page (unused here)
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null || "destroyed".equals(mState)) return;
            TextView view = new TextView(mContext);
            view.setText(url);
            mListener.onViewCreated(this, view);
            DisplayMetrics screen = mContext.getResources().getDisplayMetrics();
            mListener.onRenderSuccess(this, screen.widthPixels, screen.heightPixels);
        });
    }

    public void onActivityResume() {
        mState = "resumed";
    }

    public void onActivityPause() {
        mState = "paused";
    }

    public void onActivityStop() {
        mState = "stopped";
    }

    /** Drops the listener; nothing is delivered after this. */
    public void onActivityDestroy() {
        mState = "destroyed";
        mListener = null;
    }
}

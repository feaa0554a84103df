/*
 * Builds Toasts with custom layouts, centered on screen with short duration. getToast inflates a
 * text-only layout, and getToastWithImg inflates a layout with an icon above the text. The tick
 * and cross variants pass fixed mipmap icons to getToastWithImg. Each call returns a new Toast
 * that is not yet shown, so callers must call show() themselves.
 */
package com.dl.jyoa.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.dl.jyoa.R;

/**
 * <p>自定义吐司类</p>
 */
public class CustomizeToast {

    public static Toast getToast(Activity activity, CharSequence text) {
        LayoutInflater inflter = LayoutInflater.from(activity);
        // Because attachToRoot is false, the activity's layout_toast_root view, when found, only
        // supplies layout params for the inflated root and is not modified.
        View view = inflter.inflate(R.layout.layout_toast, activity.findViewById(R.id.layout_toast_root), false);
        TextView textView = view.findViewById(R.id.tvToast);
        textView.setText(text);
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        return toast;
    }

    public static Toast getToastWithImg(Activity activity, CharSequence text, @DrawableRes int imgId) {
        LayoutInflater inflter = LayoutInflater.from(activity);
        // Same parent lookup and attachToRoot false as getToast, so the icon layout gets the same
        // layout params.
        View view = inflter.inflate(R.layout.layout_toast_with_img, activity.findViewById(R.id.layout_toast_root), false);

        ImageView ivToast = view.findViewById(R.id.ivToast);
        ivToast.setImageResource(imgId);

        TextView textView = view.findViewById(R.id.tvToast);
        textView.setText(text);

        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        return toast;
    }

    public static Toast getTickToast(Activity activity, CharSequence text) {
        return getToastWithImg(activity, text, R.mipmap.icon_cg);
    }

    public static Toast getCrossToast(Activity activity, CharSequence text) {
        return getToastWithImg(activity, text, R.mipmap.icon_sb);
    }
}

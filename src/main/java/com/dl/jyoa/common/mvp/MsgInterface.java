/*
 * Default methods that show short toasts, cross and tick toasts, and single-button prompt dialogs,
 * all through the implementer's activity and fragment manager. The short dialog overloads use "确定"
 * as the button, allow touch to close, and pass no click listener. Dialogs are built by
 * DialogHelper and shown through the SingletonMsgDialogHelper instance together with the message
 * text.
 */
package com.dl.jyoa.common.mvp;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.common.helper.DialogHelper;
import com.dl.jyoa.common.helper.SingletonMsgDialogHelper;
import com.dl.jyoa.widget.CustomizeToast;
import com.dl.jyoa.widget.PromptDialog;

/**
 * 用于展示信息
 */
public interface MsgInterface {

    default void showMessage(CharSequence message) {
        Toast.makeText(this.getActivityContext(), message, Toast.LENGTH_SHORT).show();
    }

    default void showMessageCross(CharSequence message) {
        CustomizeToast.getCrossToast(this.getActivityContext(), message).show();
    }

    default void showMessageDialog(@StringRes int resId) {
        showMessageDialog(resId, "确定", true, null);
    }

    default void showMessageDialog(CharSequence message) {
        showMessageDialog(message, "确定", true, null);
    }

    default void showMessageTick(CharSequence message) {
        CustomizeToast.getTickToast(this.getActivityContext(), message).show();
    }

    default void showMessageDialog(@StringRes int resId, CharSequence buttonString, boolean isTouchClosed,
                                   @Nullable View.OnClickListener listener) {
        // The resource is turned into a string first, so the same text is used both in the dialog
        // and as the value passed with it.
        String msg = this.getActivityContext().getString(resId);
        PromptDialog dialog =
                DialogHelper.getMessageDialog(msg, "", buttonString, isTouchClosed, listener);
        SingletonMsgDialogHelper.getInstance().showDialog(this.getCurrentFragmentManager(), dialog, msg);
    }

    default void showMessageDialog(CharSequence msg, CharSequence buttonString, boolean isTouchClosed,
                                   @Nullable View.OnClickListener listener) {
        PromptDialog
                dialog = DialogHelper.getMessageDialog(msg, "", buttonString, isTouchClosed,
                listener);
        // msg must be non-null here, since toString is called on it for the helper.
        SingletonMsgDialogHelper.getInstance().showDialog(this.getCurrentFragmentManager(), dialog, msg.toString());
    }

    /**
     * Implementers supply these two methods; every default method depends on them, and
     * getActivityContext must return an activity whenever a toast or string lookup runs.
     */
    FragmentManager getCurrentFragmentManager();

    FragmentActivity getActivityContext();

}

/*
 * Keeps at most one showing PromptDialog per message text through a singleton created on first
 * use. showDialog records each dialog with its dismiss listener in a map keyed by message; the
 * listener removes the entry on dismiss, and a repeated message is ignored while its recorded
 * dialog still reports isShow().
 */
package com.dl.jyoa.common.helper;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.widget.PromptDialog;

import java.util.HashMap;

/**
 * 获取单例消息提示弹框 防重复发起
 */

public class SingletonMsgDialogHelper {
    /**
     * Each entry pairs the dialog with the listener registered on it, so the listener can later be
     * detached from that exact dialog.
     */
    private HashMap<String, DialogWithListener> dialogMap = new HashMap<>();

    private void removeDialog(String msg, DialogInterface d) {
        dialogMap.remove(msg);
    }

    public static SingletonMsgDialogHelper getInstance() {
        return Holder.instance;
    }

    public void showDialog(FragmentManager manager, PromptDialog dialog, String msg) {
        DialogWithListener dialogWithListener = dialogMap.get(msg);
        if (dialogWithListener != null) {
            if (dialogWithListener.dialog.isShow()) {
                return;
            }
            // The stale dialog's listener is detached so that its eventual dismiss cannot remove
            // the entry for the new dialog stored under the same message.
            dialogWithListener.dialog.removeOnDismissListener(dialogWithListener.listener);
        }
        DialogWithListener obj = new DialogWithListener(dialog, d -> {
            removeDialog(msg, d);
        });
        dialogMap.put(msg, obj);
        dialog.addOnDismissListener(obj.listener);
        dialog.show(manager);
    }

    private static class Holder {
        /**
         * Created when Holder is first loaded, that is on the first getInstance call.
         */
        static SingletonMsgDialogHelper instance = new SingletonMsgDialogHelper();
    }

    private SingletonMsgDialogHelper() {
    }

    private static class DialogWithListener {
        private final PromptDialog dialog;
        private final DialogInterface.OnDismissListener listener;

        DialogWithListener(@NonNull PromptDialog dialog, @NonNull DialogInterface.OnDismissListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }
    }
}

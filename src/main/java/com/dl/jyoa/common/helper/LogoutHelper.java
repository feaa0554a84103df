/*
 * Shows the re-login notice at most once at a time through a single shared LogoutDialog. beLogout
 * rebuilds the dialog when the requesting view differs from the one it was built for. It shows the
 * dialog only if neither the isShowing flag nor the underlying dialog reports it visible. The
 * dismiss listener clears the flag, so a later call can show the dialog again.
 */
package com.dl.jyoa.common.helper;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.widget.PromptDialog;

/**
 *  退出登录帮助类
 */
public class LogoutHelper {

    private LogoutDialog dialog;

    private boolean isShowing = false;

    private LogoutHelper() {
    }

    private static class Holder {
        static LogoutHelper instance = new LogoutHelper();
    }

    public static LogoutHelper getInstance() {
        return Holder.instance;

    }

    private void clearShowing(DialogInterface dialogInterface) {
        isShowing = false;
    }

    public void beLogout(@NonNull BaseView baseView) {
        // Views that report they are no longer live get no dialog.
        if (!baseView.isLive()) {
            return;
        }
        if (dialog == null || dialog.getCurrentBaseView() == null || dialog.getCurrentBaseView() != baseView) {
            dialog = DialogHelper.getLogoutDialog(baseView);
            dialog.addOnDismissListener(dialog1 -> {
                clearShowing(dialog1);
            });
        }
        if (!isShowing && (dialog.getDialog() == null || !dialog.getDialog().isShowing())) {
            dialog.show(baseView.getCurrentFragmentManager());
            isShowing = true;
        }
    }

    public static class LogoutDialog extends PromptDialog {

        private BaseView currentBaseView;

        public BaseView getCurrentBaseView() {
            return currentBaseView;
        }

        public void setCurrentBaseView(BaseView currentBaseView) {
            this.currentBaseView = currentBaseView;
        }
    }
}

/*
 * Builds the app's prompt dialogs: a fingerprint dialog, a generic message dialog, a phone-call
 * confirmation, the logout notice used by LogoutHelper and the privacy-policy prompt. Each factory
 * wires click handlers that call the caller's optional listener and dismiss the dialog. All
 * factories except showPrivacyDialog return the dialog unshown for the caller to display. Use goes
 * through the static methods; the singleton accessor only creates an instance that holds no state.
 */
package com.dl.jyoa.common.helper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.ui.web.WebActivity;
import com.dl.jyoa.utils.ColorUtils;
import com.dl.jyoa.utils.MUtils;
import com.dl.jyoa.widget.FingerDialog;
import com.dl.jyoa.widget.PromptDialog;
import com.dl.jyoa.widget.PromptPrivacyDialog;

/**
 * 弹框帮助类
 */
public class DialogHelper {


    public static FingerDialog getFingerVerify(View.OnClickListener onClickListener){
        FingerDialog fingerDialog = new FingerDialog();

        // A null listener is allowed, and cancel then only dismisses the dialog.
        fingerDialog.setCancelListener(v -> {
            if (onClickListener != null){
                onClickListener.onClick(v);
            }

            fingerDialog.dismiss();
        });

        return fingerDialog;
    }

    public static PromptDialog getMessageDialog(CharSequence title, CharSequence msg, CharSequence confirmText, boolean isAutoDismiss, View.OnClickListener listener) {
        PromptDialog dialog = new PromptDialog();
        dialog.setTitleText(title)
                .setContentText(msg)
                .setConfirmText(confirmText)
                .setOnConfirmListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (isAutoDismiss) dialog.dismiss();
                }).setCancelable(false);
        // isAutoDismiss is also passed to setHorCenter. Confirm dismisses after calling the
        // listener only when it is true.
        dialog.setHorCenter(isAutoDismiss);
        return dialog;
    }

    public static PromptDialog getCall(BaseView view, String phone) {
        PromptDialog promptDialog = new PromptDialog();
        promptDialog.setContentText("确定拨打电话\n" + phone).setConfirmText("确定").setOnConfirmListener(v -> {
            // The prompt is dismissed before the permission check. Without the CALL_PHONE grant, a
            // message dialog is shown and no call is started. Hyphens are removed from the number
            // before it goes into the tel: URI.
            promptDialog.dismiss();
            Uri data = Uri.parse("tel:" + phone.replace("-",""));
            Intent intent = new Intent(Intent.ACTION_CALL, data);
            if (ContextCompat.checkSelfPermission(view.getActivityContext(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                view.showMessageDialog("当前应用缺少电话权限，请在设置-权限管理中打开或者手动拨打该电话");
                return;
            }
            // ACTION_CALL dials without asking again, so this dialog is the only confirmation
            // step.
            if (view.getActivityContext().isFinishing()) {
                return;
            }
            view.getActivityContext().startActivity(intent);
        }).setCancelText("取消").setOnCancelListener(v -> promptDialog.dismiss());
        return promptDialog;
    }

    public static LogoutHelper.LogoutDialog getLogoutDialog(BaseView view) {
        LogoutHelper.LogoutDialog logoutDialog = new LogoutHelper.LogoutDialog();
        logoutDialog.setContentText("您未登录或长时间未操作，为了您的帐户安全，请重新登录")
                .setConfirmText("确定")
                .setOnConfirmListener((v) -> logoutDialog.dismiss()).setCancelable(false);
        logoutDialog.setCurrentBaseView(view);
        return logoutDialog;
    }

    //隐私政策弹框
    public static void showPrivacyDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        PromptPrivacyDialog privacyDialog = new PromptPrivacyDialog(context);
        String pricacy = "为了加强对您个人信息的保护，请您在使用前仔细阅读并确认《乐享云办公隐私政策》和《乐享云办公用户协议》";
        // The offsets 27–38 and 39–50 index characters of the text above and make the two
        // bracketed titles clickable, so changing the text means recomputing them.
        SpannableString spannableString = UIHelper.getOnClickString(pricacy, 27, 38, ColorUtils.getColor(R.color.Blue), v -> WebActivity.start(
                context, "https://static.example/mobile-oa/official-business/1.html", "", "隐私政策"));
        spannableString = UIHelper.getOnClickString(spannableString, 39, 50, ColorUtils.getColor(R.color.Blue), v -> WebActivity.start(
                context, "https://static.example/mobile-oa/official-business/2.html", "", "用户协议"));
        privacyDialog.setContentText(spannableString)
                .setConfirmListener(v -> {
                    //记录已同意隐私政策
                    MUtils.put("IS_AGREE_SECRET_106", true);
                    // The agreement flag is saved before confirmListener runs, so the listener can
                    // already read it.
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                    privacyDialog.dismiss();
                })
                .setCancelListener(v -> {
                    // Cancelling stores nothing, so the saved agreement state stays as it was.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    privacyDialog.dismiss();
                })
                .setCancelable(false);
        // Unlike the other factories, this one shows the dialog itself and returns nothing.
        privacyDialog.setSpanCilck(true);
        privacyDialog.show();
    }


    private DialogHelper() {
    }

    private static class Holder {
        static DialogHelper instance = new DialogHelper();
    }

    public static DialogHelper getInstance() {
        return Holder.instance;
    }

}

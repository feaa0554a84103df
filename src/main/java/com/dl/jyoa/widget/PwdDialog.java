/*
 * A password-confirmation dialog fragment that compares the typed password with the stored login
 * password and reports the result through CheckSucCallBack. Both buttons dismiss the dialog before
 * doing anything else. Confirm either reports suc, or shows a wrong-password prompt and reports
 * err. Cancel only reports err. Create it with newInstance, because the wrong-password prompt is
 * shown through the BaseView that newInstance stores.
 */
package com.dl.jyoa.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.common.mvp.BaseView;
import com.dl.jyoa.databinding.LayoutPwdDialogBinding;

public class PwdDialog extends BaseDialogFragment<LayoutPwdDialogBinding> {


    private PwdDialog.CheckSucCallBack callBack;

    private BaseView baseView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pwd_dialog;
    }


    /**
     * The input is trimmed before comparing, so "abc " matches a stored "abc". A null stored
     * password never equals the input, because the input string is never null, so that case always
     * ends in err.
     */
    private void verifyPassword(View view) {
        dismiss();
        if (!TextUtils.equals(UserSettingHelper.getInstance().getUserSetting().getLoginPwd(), binding.et.getText().toString().trim())) {
            PromptDialog promptDialog = new PromptDialog();
            promptDialog.setTitleText("登录密码错误").setConfirmText("我知道了").setOnConfirmListener(view1 -> promptDialog.dismiss()).show(baseView.getCurrentFragmentManager());
            if (callBack != null) {
                callBack.err();
            }
            return;
        }
        if (callBack != null) {
            callBack.suc();
        }
    }

    public static PwdDialog newInstance(BaseView baseView) {
        Bundle bundle = new Bundle();
        PwdDialog dialog = new PwdDialog();
        dialog.baseView = baseView;
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void init() {
        binding.tvConfirm.setVisibility(View.VISIBLE);
        binding.tvConfirm.setOnClickListener(this::verifyPassword);

        binding.tvCancel.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
        if (callBack != null) {
            callBack.err();
        }
    }

    public PwdDialog setCallBack(PwdDialog.CheckSucCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * err has an empty default, so callers may handle only success. err fires both for a wrong
     * password and for cancel.
     */
    public interface CheckSucCallBack {
        void suc();

        default void err() {

        }
    }
}

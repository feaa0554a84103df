/*
 * Drives the gesture-lock and fingerprint switches on the safety settings screen. Every switch
 * change goes through changeState: turning a switch on proceeds at once, and turning one off first
 * asks for confirmation. Both paths pass through checkPwd before the choice is saved through
 * UserSettingHelper or FingerprintHelper. refreshGes and refreshFinger redraw the switches from
 * the stored settings, so a cancelled or failed change ends by calling them to undo the switch's
 * visual toggle. When GestureActivity returns, the gesture refresh key is marked so that the
 * switch is read again.
 */
package com.dl.jyoa.ui.setting.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.databinding.FragmentSettingSafeBinding;
import com.dl.jyoa.ui.setting.gesture.GestureActivity;
import com.dl.jyoa.widget.PromptDialog;
import com.dl.jyoa.widget.PwdDialog;

public class SafeFragment extends BaseFragment<FragmentSettingSafeBinding> {
    /**
     * Keys under which the two refresh listeners are registered with refreshHelper;
     * onActivityResult flags KeyRefreshGes again.
     */
    private static final int KeyRefreshFinger = 8;
    private static final int KeyRefreshGes = 9;
    /**
     * Request code for GestureActivity; onActivityResult matches on it to schedule a gesture
     * refresh.
     */
    private static final int ToGes = 111;

    /**
     * 刷新手势密码
     */
    private boolean refreshGesData() {
        refreshGes();
        return false;
    }

    /**
     * 添加刷新事件
     */
    private void addRefreshEvent() {
        // Each listener only redraws its switch and returns false.
        refreshHelper.addRefreshDataListener(KeyRefreshGes, () -> refreshGesData(), true);
        refreshHelper.addRefreshDataListener(KeyRefreshFinger, () -> refreshFingerData(), true);
    }

    /**
     * 刷新设置指纹状态
     */
    private boolean refreshFingerData() {
        refreshFinger();
        return false;
    }

    /**
     * 更改指纹状态
     */
    private void changeFingerState(final boolean isCheck) {
        checkPwd(new PwdDialog.CheckSucCallBack() {
            @Override
            public void err() {
                refreshFinger();
            }

            @Override
            public void suc() {
                // The gesture switch is redrawn before fingerprint setup starts; setFinger then
                // either saves the setting or restores the finger switch.
                refreshGes();
                setFinger(isCheck);
            }
        });
    }

    /**
     * 更改手势密码状态
     */
    private void changeGesState(final boolean isCheck) {
        checkPwd(new PwdDialog.CheckSucCallBack() {
            @Override
            public void err() {
                refreshGes();
            }

            @Override
            public void suc() {
                if (!isCheck) {
                    UserSettingHelper.getInstance().removeGes();
                    refreshGes();
                } else {
                    // The gesture switch stays as the user toggled it and is read from
                    // UserSettingHelper again only after GestureActivity returns and the ToGes
                    // refresh fires.
                    refreshFinger();
                    GestureActivity.startForResult(getActivityContext(), ToGes);
                }
            }
        });
    }

    /**
     * 更改状态
     */
    private void changeState(final int type, final boolean isCheck) {
        // type 1 means the gesture switch and any other value means the fingerprint switch. For
        // example, unchecking the fingerprint switch (type 2, false) shows the close-fingerprint
        // prompt, and the state changes only if the user confirms.
        if (isCheck) {
            if (type == 1) {
                changeGesState(true);
            } else {
                changeFingerState(true);
            }
        } else {
            final PromptDialog dialog = new PromptDialog();
            dialog.setTitleText(type == 1 ? "是否关闭手势密码" : "是否关闭指纹密码")
                    .setCancelText("取消").setOnCancelListener(view -> onCancelPrompt(dialog, view))
                    .setConfirmText("确定").setOnConfirmListener(view -> onConfirmPrompt(dialog, type, view))
                    .show(getCurrentFragmentManager());
        }
    }

    /**
     * 验证密码，当前直接回调成功
     */
    private void checkPwd(PwdDialog.CheckSucCallBack sucCallBack) {
        // Calls suc synchronously without showing any dialog, so callers continue in the same call
        // stack; a null callback is ignored.
        if (sucCallBack != null)
            sucCallBack.suc();
    }

    private void onCancelPrompt(PromptDialog dialog, View view) {
        dialog.dismiss();
        // Cancelling redraws both switches from the stored settings, which turns the switch the
        // user just unchecked back on.
        refreshGes();
        refreshFinger();
    }

    private void onConfirmPrompt(PromptDialog dialog, int type, View view) {
        dialog.dismiss();
        if (type == 1) {
            changeGesState(false);
        } else {
            changeFingerState(false);
        }
    }

    private void onGesSwitchChanged(boolean b) {
        changeState(1, b);
    }

    private void onFingerSwitchChanged(boolean b) {
        changeState(2, b);
    }

    private void onGesModifyClick(View v) {
        // Uses the same checkPwd step; on suc, PasswordVerifiedCallBack calls onPasswordVerified,
        // which opens GestureActivity with request code ToGes.
        checkPwd(new PasswordVerifiedCallBack(this));
    }

    /**
     * 实例化 Fragment
     */
    public static SafeFragment newInstance() {
        Bundle bundle = new Bundle();
        SafeFragment fragment = new SafeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_safe;
    }

    @Override
    protected void setPresenter() {
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.cbGes.setOnCheckChangeListener(b -> onGesSwitchChanged(b));
        mBinding.cbFinger.setOnCheckChangeListener(b -> onFingerSwitchChanged(b));
        mBinding.itemGesModify.setOnClickListener(v -> onGesModifyClick(v));
    }

    @Override
    protected void initView() {
        // Routes activity results into this fragment's onActivityResult so that the ToGes result
        // reaches the gesture refresh.
        setOnActivityResultCallBack(this::onActivityResult);
        addRefreshEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ToGes) {
            // The result code is ignored: the gesture switch is read again through its refresh
            // listener rather than here.
            refreshHelper.setNeedRefresh(KeyRefreshGes, true);
        }
    }

    /**
     * 跳到设置手势密码页面
     */
    private void startGestureForResult() {
        GestureActivity.startForResult(getActivityContext(), ToGes);
    }

    private void refreshFinger() {
        // Devices without fingerprint support hide the whole row and leave the switch untouched.
        if (!FingerprintHelper.getInstance().supportFingerprint()) {
            mBinding.rlFinger.setVisibility(View.GONE);
            return;
        }
        mBinding.rlFinger.setVisibility(View.VISIBLE);
        boolean hasFinger = UserSettingHelper.getInstance().hasFinger();
        mBinding.cbFinger.setChecked(hasFinger, false);
    }

    private void refreshGes() {
        boolean hasGes = UserSettingHelper.getInstance().hasGesture();
        mBinding.cbGes.setChecked(hasGes, false);
        // The modify-gesture item is shown only while a gesture is stored.
        mBinding.itemGesModify.setVisibility(hasGes ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置指纹
     *
     * @param isCheck 指纹验证与否
     */
    private void setFinger(boolean isCheck) {
        if (isCheck) {
            // Turning fingerprint on saves nothing until the fingerprint check succeeds. err, stop
            // and cancel all reset the switch to the stored value, and stop also asks the user to
            // retry later.
            FingerprintHelper.getInstance().checkFinger(this, new FingerprintHelper.SetFingerListener() {
                @Override
                public void suc() {
                    UserSettingHelper.getInstance().setFinger(true);
                    showMessageTick("指纹登录开启成功");
                }

                @Override
                public void err() {
                    refreshFinger();
                }

                @Override
                public void stop() {
                    refreshFinger();
                    showMessage("指纹验证错误次数过多，请稍后再试");
                }

                @Override
                public void cancel() {
                    refreshFinger();
                }
            });
        } else {
            // Turning fingerprint off needs no fingerprint check and is saved at once.
            UserSettingHelper.getInstance().setFinger(false);
            showMessageTick("指纹解锁关闭成功");
        }
    }

    public void onPasswordVerified() {
        startGestureForResult();
    }
}

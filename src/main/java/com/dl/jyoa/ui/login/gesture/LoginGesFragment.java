/*
 * Drives the pattern-lock screen, which both unlocks with a stored gesture and sets a new one,
 * acting on the current GestureType. Each finished drawing from LockPatternView reaches
 * checkPattern. It rejects drawings of fewer than four cells, then routes by mode: the unlock
 * modes check against UserSettingHelper, while Set keeps the first drawing in memory and switches
 * to Set_Again, so a second matching drawing is needed before anything is stored. The mode field
 * is shared state that gesSet and back change at run time, and setLay runs after each change to
 * update the visible labels and buttons. Every outcome ends in loginSuc, which packs a result and
 * type pair into JSON for the host LoginActivity.
 */
package com.dl.jyoa.ui.login.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dl.jyoa.R;
import com.dl.jyoa.bean.network.LoginReq;
import com.dl.jyoa.common.helper.UIHelper;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.helper.finger.FingerprintHelper;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.databinding.FragmentLoginGesBinding;
import com.dl.jyoa.ui.login.LoginActivity;
import com.dl.jyoa.ui.login.finger.LoginFingerFragment;
import com.dl.jyoa.ui.login.pwd.LoginPwdControl;
import com.dl.jyoa.ui.login.pwd.LoginPwdP;
import com.dl.jyoa.ui.main.MainActivity;
import com.dl.jyoa.utils.Preconditions;
import com.dl.jyoa.widget.PromptDialog;
import com.dl.jyoa.widget.lock.LockPatternUtils;
import com.dl.jyoa.widget.lock.LockPatternView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：手势登陆
 */
public class LoginGesFragment extends BaseFragment<FragmentLoginGesBinding>
        implements LoginPwdControl.View {
    private LoginPwdControl.Presenter loginP;
    /**
     * Current mode. Unlike the copy in the arguments, gesSet and back change it at run time, so a
     * recreated fragment restarts in the mode first given to newInstance.
     */
    private GestureType               gestureType;
    private UserSettingHelper         gestureHelper = UserSettingHelper.getInstance();
    private LoginReq                  loginReq;

    /**
     * First drawing during setup, held only in memory until a matching second drawing is stored.
     * Back leaves it in place, and the next gesSet overwrites it.
     */
    private String gesPwd;


    /**
     * The mode also goes into the arguments, so a fragment the system recreates reads it back in
     * initView.
     */
    public static LoginGesFragment newInstance(GestureType gestureType) {
        Bundle         args = new Bundle();
        LoginGesFragment fragment = new LoginGesFragment();
        fragment.gestureType = gestureType;
        args.putSerializable("gestureType", gestureType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setPresenter() {
        loginP = new LoginPwdP(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_ges;
    }

    @Override
    protected void initView() {
        // newInstance sets the field directly; when it is null, as after the system recreates the
        // fragment, the saved argument is read instead.
        if (gestureType == null) gestureType = (GestureType) requireArguments().getSerializable("gestureType");

        getActivityContext().setTitleTextBlack();
        UIHelper.setStatusBarHeight(mBinding.vStatusBar);

        // Only Set mode prompts on opening. It shows the fingerprint offer when the device
        // supports fingerprints and the gesture offer otherwise, never both.
        if (gestureType == GestureType.Set) {
            //1,支持指纹
            if (FingerprintHelper.getInstance()
                                 .supportFingerprint())
                showOpenFingerDialog();
            else
                //2,指纹不支持
                showOpenGesDialog();
        }

        // Posted to the status bar view's queue, so the labels are set after initView returns
        // rather than during it.
        mBinding.vStatusBar.post(this::setLay);
    }

    /**
     * Clears the stored gesture, then sends the pair ("0","1"), the same pair that changeLoginType
     * and back in Login mode send.
     */
    private void forgetGes() {
        //手势登陆需要清除
        gestureHelper.removeGes();
        loginSuc("0", "1");
    }

    private void forgetGesDialog() {
        PromptDialog dialog = new PromptDialog();

        dialog.setTitleText("忘记手势密码，请重新登录")
              .setConfirmText("重新登录")
              .setOnConfirmListener(view -> {

                  forgetGes();

                  dialog.dismiss();
              })
              .setCancelText("取消")
              .setOnCancelListener(view -> dialog.dismiss())
              .show(getCurrentFragmentManager());
    }


    /**
     * Reached only from the lockout dialog; it sends ("2","1"), a pair no other path uses.
     */
    private void reLogin(View view) {
        loginSuc("2", "1");

    }

    /**
     * Offers only a confirm button, and that button leads to reLogin.
     */
    private void gesErrDialog() {
        PromptDialog dialog = new PromptDialog();
        dialog.setContentText("您已连续5次输错手势密码，为了您的安全，请重新登录并设置手势密码")
              .setHorCenter(true)
              .setConfirmText("确定")
              .setOnConfirmListener(view -> reLogin(view))
              .show(getCurrentFragmentManager());
    }


    /**
     * 检查手势密码是否正确
     */
    public void checkPattern(List<LockPatternView.Cell> pattern) {
        // Drawings under four cells are rejected before the mode switch, so they never reach
        // loginCheckGes and never become gesPwd.
        if (pattern.size() < 4) {
            alertMsg("最少绘制四个点");
            resetLock();
            return;
        }

        // Reset has no case and falls to default, so a drawing made in that mode gets no response.
        switch (gestureType) {
            case Set:
                gesSet(pattern);
                break;
            case Set_Again:
                gesSetAgain(pattern);
                break;
            case CheckAlive://手势密码验证-登录激活期间checkLive
                gesCheckAlive(pattern);
                break;
            case Login:
                gesLogin(pattern);
                break;
            default:
                break;
        }
    }

    /**
     * 手势登录验证
     */
    private void gesLogin(List<LockPatternView.Cell> pattern) {
        // loginCheckGes decides the match. On a failure, hasTime chooses between a retry message
        // built from getGesErrTime and the lockout dialog.
        if (gestureHelper.loginCheckGes(LockPatternUtils.patternToString(pattern)))
            loginSuc("1", "1");
        else if (gestureHelper.hasTime()) {
            alertMsg("手势密码错误" + gestureHelper.getGesErrTime() + "次（输入5次需重新登录）");
            resetLock();
        } else
            gesErrDialog();
    }

    /**
     * 手势密码验证-登录激活期间checkLive
     */
    private void gesCheckAlive(List<LockPatternView.Cell> pattern) {
        //判断是否对的手势密码
        if (gestureHelper.loginCheckGes(LockPatternUtils.patternToString(pattern)))
            loginSuc("1", "1");
        else if (gestureHelper.hasTime()) {
            // Same checks and outcomes as gesLogin; the Login and CheckAlive modes differ only in
            // what back does.
            alertMsg("手势密码错误" + gestureHelper.getGesErrTime() + "次（输入5次需重新登录）");
            resetLock();
        } else
            gesErrDialog();
    }


    /**
     * 手势密码-再次输入手势
     */
    private void gesSetAgain(List<LockPatternView.Cell> pattern) {
        // TextUtils.equals below accepts null on either side, so a missing first drawing does not
        // throw.
        String nowPwd = LockPatternUtils.patternToString(pattern);

        //判断两次是否一致
        if (TextUtils.equals(nowPwd, gesPwd)) {
            gestureHelper.setGesture(gesPwd);

            gesSetSuc();
        } else {

            // On a mismatch the mode stays Set_Again and gesPwd is kept, so the user redraws only
            // the second drawing.
            alertMsg("与第一次密码不一致，请重新绘制");
            resetLock();
        }
    }

    /**
     * 手势密码-设置手势
     */
    private void gesSet(List<LockPatternView.Cell> pattern) {
        //保存第一次密码
        gesPwd = LockPatternUtils.patternToString(pattern);
        // Switching the mode sends the next detected drawing to gesSetAgain; setLay then shows the
        // confirm prompt, the cancel control and the reset button.
        gestureType = GestureType.Set_Again;

        setLay();
        resetLock();
    }

    void gesSetSuc() {
        PromptDialog dialog = new PromptDialog();

        dialog.setTitleText("设置成功")
              .setContentText("请您牢记本台移动设备登录的手势密码")
              .setConfirmText("我知道了")
              .setOnConfirmListener(view -> onSetSuccessConfirm(dialog, view))
              .show(getCurrentFragmentManager());
    }

    private void onSetSuccessConfirm(PromptDialog dialog, View view) {
        dialog.dismiss();
        // The pair ("1","0") is sent only from this confirm handler.
        loginSuc("1", "0");
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBinding.lock.setOnPatternListener(new LockPatternView.OnPatternListener() {
            // Nine indicator boxes in row-major order. The add calls in the initializer resolve to
            // ArrayList.add, because Java searches the anonymous list class before the listener's
            // two-argument add.
            private List<CommonCheckBox> list = new ArrayList<CommonCheckBox>() {
                {
                    add(mBinding.cb1);
                    add(mBinding.cb2);
                    add(mBinding.cb3);
                    add(mBinding.cb4);
                    add(mBinding.cb5);
                    add(mBinding.cb6);
                    add(mBinding.cb7);
                    add(mBinding.cb8);
                    add(mBinding.cb9);
                }
            };

            private void add(int row, int column) {
                // Maps a 3x3 grid cell to its box: row 1, column 2 gives 1*3+2 = 5, which is cb6.
                list.get(row * 3 + column)
                    .setChecked(true, false);
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

                if (Preconditions.isEmpty(pattern)) return;

                // The whole pattern drawn so far is walked on each added cell, so earlier boxes
                // are checked again; this callback only checks boxes and never unchecks them.
                for (LockPatternView.Cell item : pattern) {

                    add(item.getRow(), item.getColumn());
                }
            }

            @Override
            public void onPatternCleared() {
                // Unchecks all nine boxes; this is the only place the small indicator is cleared.
                for (CommonCheckBox item : list) {
                    item.setChecked(false, false);
                }
            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                checkPattern(pattern);
            }

            @Override
            public void onPatternStart() {

            }
        });

        // rlJump reads "skip this step" in Set and "reset" in Set_Again, and both route through
        // back: Set exits with ("0","0"), while Set_Again returns to the first drawing.
        mBinding.rlJump.setOnClickListener(this::skipStep);
        // tvRight is visible only in Set_Again (INVISIBLE keeps its space in other modes) and
        // exits with ("0","0").
        mBinding.tvRight.setOnClickListener(this::cancelGesture);
        mBinding.tvChange.setOnClickListener(this::changeLoginType);
        mBinding.tvForget.setOnClickListener(this::onForgetClick);
    }

    private void onForgetClick(View view) {
        forgetGesDialog();
    }

    private void changeLoginType(View view) {
        //2.切换登录类型
        loginSuc("0", "1");
    }

    private void skipStep(View v) {
        back();
    }

    private void cancelGesture(View view) {

        loginSuc("0", "0");
    }

    private Animation animation;

    /**
     * @param msg 消息
     */
    public void alertMsg(String msg) {
        // The shake animation is loaded once and reused for every later message.
        if (animation == null)
            animation = AnimationUtils.loadAnimation(getActivityContext(), R.anim.anim_shake);
        mBinding.tvTips
                       .setVisibility(View.VISIBLE);
        // The tip replaces the mode prompt until the next setLay hides the tip and shows tvMsg
        // again.
        mBinding.tvMsg.setVisibility(View.GONE);
        mBinding.tvTips
                       .startAnimation(animation);
        mBinding.tvTips
                       .setText(msg);

    }

    @Override
    public boolean back() {
        // Every handled mode returns true; only modes without a case, such as Reset, reach the
        // base back().
        switch (gestureType) {
            case CheckAlive:
                MainActivity.start(getActivityContext());
                finish();
                return true;
            case Login:
                loginSuc("0", "1");
                return true;
            case Set:
                loginSuc("0", "0");
                return true;
            case Set_Again:
                // Returns to the first drawing step without clearing gesPwd, because gesSet
                // overwrites it.
                gestureType = GestureType.Set;
                setLay();
                resetLock();
                return true;
            default:
                return super.back();
        }
    }


    /**
     * 显示登录手势| 设置手势
     */
    private void setLay() {
        // Every optional view is hidden first, so each case turns on only its own views. Reset
        // matches no case and shows only tvMsg with its previous text.
        mBinding.tvTips.setVisibility(View.GONE);
        mBinding.tvRight.setVisibility(View.INVISIBLE);
        mBinding.rlBtn.setVisibility(View.GONE);
        mBinding.rlJump.setVisibility(View.GONE);
        mBinding.clSmall.setVisibility(View.GONE);
        mBinding.tvMsg.setVisibility(View.VISIBLE);

        switch (gestureType) {
            case Login:
            case CheckAlive:
                mBinding.rlBtn.setVisibility(View.VISIBLE);
                mBinding.tvMsg.setText("输入手势密码解锁");

                break;
            case Set:
                mBinding.rlJump.setVisibility(View.VISIBLE);
                mBinding.rlJump.setText("跳过此步骤");
                mBinding.clSmall.setVisibility(View.VISIBLE);
                mBinding.tvMsg.setText("为了您的账户安全，请绘制手势密码");

                break;
            case Set_Again:
                mBinding.tvRight.setVisibility(View.VISIBLE);
                mBinding.tvMsg.setText("请再次设置手势密码");
                mBinding.rlJump.setVisibility(View.VISIBLE);
                mBinding.rlJump.setText("重置");
                mBinding.clSmall.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void resetLock() {
        // The grid is cleared 100 ms after the call rather than at once, so the drawn pattern
        // stays visible briefly.
        mBinding.lock.postDelayed(this::clearLockPattern, 100);
    }

    private void clearLockPattern() {
        mBinding.lock.clearPattern();
    }


    // 弹出对话框选择是否开启手势解锁
    private void showOpenGesDialog() {
        PromptDialog dialog = new PromptDialog();
        // Confirm only closes the dialog and leaves the user on the Set screen to draw; cancel
        // exits with ("0","0").
        dialog.setTitleText("是否启用手势解锁")
              .setContentText("您可在“设置-账户安全”中启用该功能")
              .setConfirmText("启用")
              .setOnConfirmListener(view -> dialog.dismiss())
              .setCancelText("取消")
              .setOnCancelListener(view -> cancelOpenGes(dialog, view))
              .show(getCurrentFragmentManager());
    }



    private void cancelOpenGes(PromptDialog promptDialog, View view) {
        promptDialog.dismiss();
        loginSuc("0", "0");
    }

    // 弹出对话框选择是否开启指纹登录
    private void showOpenFingerDialog() {
        PromptDialog promptDialog = new PromptDialog();
        // Confirm hands setup to LoginFingerFragment in Set mode. Cancel only closes the dialog,
        // leaving gesture setup on screen without the gesture offer.
        promptDialog.setTitleText("是否启用指纹解锁")
                    .setContentText("您可在“设置-账户安全”中启用该功能")
                    .setConfirmText("启用")
                    .setOnConfirmListener(view -> openFingerSetting(promptDialog, view))
                    .setCancelText("取消")
                    .setOnCancelListener(view -> promptDialog.dismiss())
                    .show(getCurrentFragmentManager());
    }

    private void openFingerSetting(PromptDialog promptDialog, View view) {
        promptDialog.dismiss();
        replaceNoStack(LoginFingerFragment.newInstance(GestureType.Set));
    }


    public void loginSuc(String result, String type) {
        // Serialises the two values as a JSON object with keys result and type, such as
        // {"result":"1","type":"0"}; key order follows the HashMap and is not fixed.
        HashMap<String, String> map = new HashMap<>();
        map.put("result", result);
        map.put("type", type);
        // Nothing is sent when Preconditions.isEmpty reports no host. Otherwise the host is cast
        // to LoginActivity, so this fragment has to live in that activity.
        if (!Preconditions.isEmpty(getActivityContext()))
            ((LoginActivity) getActivityContext()).loginSuc(new Gson().toJson(map));
    }



    /**
     * 隐藏或者显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding restores the host's status bar; showing again reapplies the black title text that
        // initView sets.
        if (hidden)
            getActivityContext().setStatusBar();
        else
            getActivityContext().setTitleTextBlack();
    }

}

/*
 * Lets the user set a gesture pattern by drawing it twice on a 3x3 lock view. The pattern listener
 * mirrors the drawn cells on nine check boxes and passes each finished pattern to checkPattern,
 * which rejects short patterns and otherwise branches on gestureType. The first drawing is stored
 * in gesPwd and moves the screen to the confirm step. A matching second drawing is saved through
 * UserSettingHelper, marks the activity RESULT_OK and closes the screen. setLay and alertMsg share
 * tvMsg and tvTips, showing one and hiding the other, and back steps from confirm to the first
 * drawing before it closes.
 */
package com.dl.jyoa.ui.setting.gesture;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.mvp.BaseFragment;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.databinding.FragmentSettingGesBinding;
import com.dl.jyoa.ui.login.gesture.GestureType;
import com.dl.jyoa.utils.Preconditions;
import com.dl.jyoa.widget.lock.LockPatternUtils;
import com.dl.jyoa.widget.lock.LockPatternView;

import java.util.ArrayList;
import java.util.List;

public class GesFragment extends BaseFragment<FragmentSettingGesBinding> {

    /**
     * Set while drawing for the first time, Set_Again while confirming. It starts at Set, also in
     * a fragment the system recreates.
     */
    private GestureType gestureType = GestureType.Set;
    /**
     * Pattern string from the first drawing, compared with the second. It is overwritten each time
     * the Set step succeeds and is not cleared by back.
     */
    private String gesPwd;
    /**
     * The shake animation is loaded on the first alertMsg and reused afterwards.
     */
    private Animation animation;
    private UserSettingHelper gestureHelper = UserSettingHelper.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ges;
    }

    @Override
    protected void setPresenter() {

    }

    private void onBackClick(View view) {
        finish();
    }

    private void clearLock() {
        mBinding.lock.clearPattern();
    }

    private void gesSet(List<LockPatternView.Cell> cellList) {
        gesPwd = LockPatternUtils.patternToString(cellList);
        gestureType = GestureType.Set_Again;
        setLay();
        // The clear is delayed through resetLock, so the first drawing stays visible briefly
        // before the confirm prompt takes over.
        resetLock();
    }

    private void gesSetAgain(List<LockPatternView.Cell> cellList) {
        // On a mismatch gesPwd and gestureType stay as they are, so the user retries only the
        // confirmation; back is the way to start the first drawing over.
        if (TextUtils.equals(LockPatternUtils.patternToString(cellList), gesPwd)) {
            gestureHelper.setGesture(gesPwd);
            // The result is set on the host activity before finish, so the caller of
            // GestureActivity.startForResult sees RESULT_OK.
            getActivityContext().setResult(Activity.RESULT_OK);
            finish();
        } else {
            alertMsg("与第一次密码不一致，请重新绘制");
            resetLock();
        }

    }

    public static GesFragment newInstance() {
        Bundle args = new Bundle();
        GesFragment fragment = new GesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setLay() {
        // Both states hide tvTips and show tvMsg, which removes any error shown by alertMsg; only
        // the prompt text differs.
        switch (gestureType) {
            case Set:
                mBinding.tvTips.setVisibility(View.GONE);
                mBinding.tvMsg.setVisibility(View.VISIBLE);
                mBinding.tvMsg.setText("为了您的账户安全，请绘制手势密码");
                mBinding.ivLeft.setVisibility(View.VISIBLE);
                mBinding.rlBtn.setVisibility(View.GONE);
                break;
            case Set_Again:
                mBinding.tvTips.setVisibility(View.GONE);
                mBinding.tvMsg.setVisibility(View.VISIBLE);
                mBinding.tvMsg.setText("请再次设置手势密码");
                mBinding.ivLeft.setVisibility(View.VISIBLE);
                mBinding.rlBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示提示信息，及动画
     */
    public void alertMsg(String msg) {
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getActivityContext(), R.anim.anim_shake);
        }
        mBinding.tvTips.setVisibility(View.VISIBLE);
        mBinding.tvMsg.setVisibility(View.GONE);
        mBinding.tvTips.startAnimation(animation);
        mBinding.tvTips.setText(msg);
    }

    /**
     * 触发返回键
     *
     * @return ture:拦截事件处理
     */
    @Override
    public boolean back() {
        // Returning true marks the back press as handled. On the first drawing the screen closes;
        // on confirm it returns to the first drawing with a fresh prompt and a cleared lock.
        switch (gestureType) {
            case Set:
                finish();
                return true;
            case Set_Again:
                gestureType = GestureType.Set;
                setLay();
                resetLock();
                return true;
            default:
                break;
        }
        // Reached only for GestureType values other than Set and Set_Again.
        return super.back();
    }

    /**
     * 检查输入的手势密码
     */
    public void checkPattern(List<LockPatternView.Cell> cellList) {
        // Short patterns are rejected in either step without changing gestureType or gesPwd. For
        // example, three cells show the warning and clear the lock, while four cells go on to the
        // step logic.
        if (cellList.size() < 4) {
            alertMsg("最少绘制四个点");
            resetLock();
            return;
        }
        switch (gestureType) {
            case Set:
                gesSet(cellList);
                break;
            case Set_Again:
                gesSetAgain(cellList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.lock.setOnPatternListener(new LockPatternView.OnPatternListener() {
            // Check boxes in row-major order: cb1 to cb3 are row 0, cb4 to cb6 row 1 and cb7 to
            // cb9 row 2, matching the row * 3 + column index used by add.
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
                // For example, row 1, column 2 gives 1 * 3 + 2 = 5, the sixth box, cb6.
                list.get(row * 3 + column).setChecked(true, false);
            }

            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternCleared() {
                // Unchecks all nine boxes so they match the lock view once it reports that it was
                // cleared.
                for (CommonCheckBox box : list) {
                    box.setChecked(false, false);
                }
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

                // Every cell of the pattern so far is marked again, not only the newest one, so
                // the boxes always reflect the whole pattern.
                if (Preconditions.isEmpty(pattern)) {
                    return;
                }
                for (LockPatternView.Cell cell : pattern) {
                    add(cell.getRow(), cell.getColumn());
                }

            }

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                checkPattern(pattern);
            }
        });
        mBinding.ivLeft.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initView() {
        // Shows the prompt for the current gestureType, which is Set on a new fragment.
        setLay();
    }

    /**
     * 清除现有手势
     */
    public void resetLock() {
        // The clear runs 100 ms later on the lock view's message queue, leaving the drawn pattern
        // on screen for that moment.
        mBinding.lock.postDelayed(() -> clearLock(), 100);
    }
}

package com.dl.jyoa.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.UserSettingHelper;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.databinding.PopLoginUseridBinding;
import com.dl.jyoa.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private SettingActivity activity;
    private FragmentManager fm;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(BaseDialogFragment<?> dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    private PwdDialog pwdDialog(String typed) {
        PwdDialog dialog = PwdDialog.newInstance(activity).setCallBack(new PwdDialog.CheckSucCallBack() {
            @Override
            public void suc() {
                events.add("suc");
            }

            @Override
            public void err() {
                events.add("err");
            }
        });
        dialog.show(fm, "pwd");
        idle();
        ((EditText) dialog.getDialog().findViewById(R.id.et)).setText(typed);
        return dialog;
    }

    @Test
    public void pwdDialogChecksTheTypedPasswordAgainstTheAccount() {
        UserSettingHelper.getInstance().init("td-user");
        UserSettingHelper.getInstance().saveUserPwd("123456");
        PwdDialog right = pwdDialog(" 123456 ");
        click(right, R.id.tvConfirm);
        assertEquals("[suc]", events.toString());
        assertFalse(right.isShow() || right.isAdded());

        click(pwdDialog("654321"), R.id.tvConfirm);
        assertEquals("[suc, err]", events.toString());
        PromptDialog wrong = null;
        for (Fragment f : fm.getFragments()) if (f instanceof PromptDialog) wrong = (PromptDialog) f;
        assertEquals("登录密码错误", ((TextView) wrong.getDialog().findViewById(R.id.tvTitle)).getText().toString());
        click(wrong, R.id.tvConfirm);

        PwdDialog cancelled = pwdDialog("123456");
        click(cancelled, R.id.tvCancel);
        assertEquals("[suc, err, err]", events.toString());
        assertFalse(cancelled.isAdded());
    }

    @Test
    public void fingerOpenDialogRunsTheChosenButtonsListenerAndCloses() {
        FingerOpenDialog open = new FingerOpenDialog().setConfirmListener(v -> events.add("open"))
                .setCancelListener(v -> events.add("later"));
        open.show(fm, "finger");
        idle();
        click(open, R.id.tvConfirm);
        assertEquals("[open]", events.toString());
        assertFalse(open.isAdded());
    }

    @Test
    public void toastsShowTheMessageWithTheirIconInTheMiddle() {
        activity.showMessageTick("保存成功");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals("保存成功 " + R.mipmap.icon_cg, shown(toast));
        activity.showMessageCross("保存失败");
        assertEquals("保存失败 " + R.mipmap.icon_sb, shown(ShadowToast.getLatestToast()));
    }

    /** The toast's text and the resource of its icon. */
    private static String shown(Toast toast) {
        View view = toast.getView();
        return ((TextView) view.findViewById(R.id.tvToast)).getText() + " "
                + shadowOf(((ImageView) view.findViewById(R.id.ivToast)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void popupDimsTheScreenWhileShownAndTellsItsListenersWhenGone() {
        PopupView<PopLoginUseridBinding> popup = new PopupView<>(activity, R.layout.pop_login_userid);
        popup.addOnDismissListener(() -> events.add("first"));
        PopupWindow.OnDismissListener removed = () -> events.add("removed");
        popup.addOnDismissListener(removed);
        popup.removeOnDismissListener(removed);

        PopupWindow window = popup.prapare();
        assertEquals(0.7f, activity.getWindow().getAttributes().alpha, 0);
        assertSame(popup.getBinding().getRoot(), window.getContentView());
        assertEquals(R.style.PopupAnimation2, window.getAnimationStyle());
        popup.showAtLocation(activity.getWindow().getDecorView());
        assertTrue(window.isShowing());
        popup.dismiss();
        assertFalse(window.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals("[first]", events.toString());

        // Without dimming or animation; once the screen is finishing, dismiss leaves it alone.
        popup.setHasChangeBg(false);
        popup.setHasAnim(false);
        window = popup.prapare();
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0);
        assertEquals(-1, window.getAnimationStyle());
        popup.showAtLocation(activity.getWindow().getDecorView());
        activity.finish();
        popup.dismiss();
        assertTrue(window.isShowing());
    }
}

package com.dl.jyoa.common.mvp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.RefreshDataListener;
import com.dl.jyoa.common.helper.RefreshInActivityHelper;
import com.dl.jyoa.databinding.FragmentSettingBinding;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.ui.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshHelperTest {

    /** A ViewPager page that reloads its data through the item helper. */
    public static class PageFragment extends BaseItemFragment<FragmentSettingBinding> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_setting;
        }

        @Override
        protected void setPresenter() {
        }

        @Override
        protected void initView() {
            refreshTouchHelper.addRefreshDataListener(1, () -> calls.add("page") && false, true);
            super.initView();
        }
    }

    private final List<String> calls = new ArrayList<>();
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private FragmentManager fm;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
    }

    private RefreshDataListener listener(String name, boolean keepPending) {
        return () -> calls.add(name) && keepPending;
    }

    /** The screen is the top one of the running task (isVisi). */
    private void onTop() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, SettingActivity.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void activityRefreshesPendingKeysOnResumeAndAtOnceWhenOnTop() {
        RefreshInActivityHelper h = activity.refreshHelper;
        RefreshDataListener kept = listener("kept", true);
        h.addRefreshDataListener(1, listener("once", false), true);
        h.addRefreshDataListener(2, kept, true);
        h.addRefreshDataListener(3, listener("later", false), false);
        controller.pause().resume();
        controller.pause().resume();
        // A listener returning true stays pending for the next resume; one returning false is done.
        assertEquals("[kept, once, kept]", calls.toString());
        assertTrue(h.setNeedRefresh(3, true));
        assertFalse(h.setNeedRefresh(9, true));
        onTop();
        h.setNeedRefresh(1, true);
        // A forced pass calls every listener and leaves what is pending as it was.
        h.setNeedRefresh(true);
        h.removeRefreshDataListener(kept);
        controller.pause().resume();
        controller.pause().resume();
        assertEquals("[kept, once, kept, once, later, kept, once, later]", calls.toString());
    }

    @Test
    public void fragmentWaitsWhileHiddenAndRefreshesWhenShown() {
        SettingFragment f = SettingFragment.newInstance();
        fm.beginTransaction().add(R.id.contentPanel, f).hide(f).commitNow();
        f.refreshHelper.addRefreshDataListener(1, listener("f", false), true);
        onTop();
        controller.pause().resume();
        f.refreshHelper.setNeedRefresh(1, true);
        assertEquals("[]", calls.toString());
        fm.beginTransaction().show(f).commitNow();
        f.refreshHelper.setNeedRefresh(1, true);
        assertEquals("[f, f]", calls.toString());
    }

    @Test
    public void pageRefreshesOnlyOnceShownAndSetUp() {
        // As FragmentPagerAdapter does: hints before the pages' views exist, then on swipes.
        PageFragment current = new PageFragment();
        PageFragment next = new PageFragment();
        current.setUserVisibleHint(true);
        next.setUserVisibleHint(false);
        fm.beginTransaction().add(R.id.contentPanel, current).add(R.id.contentPanel, next).commitNow();
        controller.pause().resume();
        assertEquals("[page]", current.calls.toString());
        assertEquals("[]", next.calls.toString());
        next.setUserVisibleHint(true);
        current.setUserVisibleHint(false);
        onTop();
        current.refreshTouchHelper.setNeedRefresh(1, true);
        assertEquals("[page]", next.calls.toString());
        assertEquals("[page]", current.calls.toString());
        current.setUserVisibleHint(true);
        assertEquals("[page, page]", current.calls.toString());
    }
}

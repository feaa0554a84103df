package com.dl.jyoa.common.mvp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.dl.jyoa.R;
import com.dl.jyoa.common.helper.CountdownHelper;
import com.dl.jyoa.databinding.FragmentSettingBinding;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.ui.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** CountdownHelper reads System.currentTimeMillis: instrumented, it follows the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dl.jyoa.common.helper")
public class BaseCountDownFragmentTest {

    /** A screen with a "send code" button, counting down before it can be sent again. */
    public static class CodeFragment extends BaseCountDownFragment<FragmentSettingBinding> {
        final List<Long> ticks = new ArrayList<>();
        int finished;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_setting;
        }

        @Override
        protected void setPresenter() {
        }

        @Override
        protected void onCountDownTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }

        @Override
        protected void onCountDownFinish() {
            finished++;
        }
    }

    private FragmentManager fm;

    @Before
    public void setUp() {
        CountdownHelper.getInstance().delete(CodeFragment.class.hashCode());
        idle(61); // the looper's clock starts near 0, a real one is far past the first minute
        fm = Robolectric.buildActivity(SettingActivity.class).setup().get().getSupportFragmentManager();
    }

    private CodeFragment show() {
        CodeFragment f = new CodeFragment();
        fm.beginTransaction().replace(R.id.contentPanel, f, "code").commitNow();
        idle(0);
        return f;
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The last tick shown, within the few ms that fragment transactions take. */
    private static void assertLeft(long expected, CodeFragment f) {
        assertEquals(expected, f.ticks.get(f.ticks.size() - 1), 500);
    }

    @Test
    public void countdownGoesOnAcrossLeavingTheViewAndEndsWithTheFragment() {
        CodeFragment f = show();
        assertTrue(f.ticks.isEmpty());
        f.countdownHelper.restart();
        idle(0);
        assertLeft(60_000, f);
        idle(20);
        assertLeft(40_000, f);

        // Another screen replaces it: its view goes, its timer stops, the time still runs.
        fm.beginTransaction().replace(R.id.contentPanel, SettingFragment.newInstance()).addToBackStack(null).commit();
        idle(0);
        int seen = f.ticks.size();
        idle(10);
        assertEquals(seen, f.ticks.size());
        fm.popBackStackImmediate();
        idle(0);
        assertLeft(30_000, f);
        idle(30);
        assertEquals(1, f.finished);

        // Hidden, it shows nothing; shown again, it goes on from the time left.
        f.countdownHelper.restart();
        fm.beginTransaction().hide(f).commitNow();
        seen = f.ticks.size();
        idle(15);
        assertEquals(seen, f.ticks.size());
        fm.beginTransaction().show(f).commitNow();
        idle(0);
        assertLeft(45_000, f);

        // A fragment destroyed mid-count leaves no count for the next one of its kind.
        fm.beginTransaction().remove(f).commitNow();
        CodeFragment next = show();
        idle(5);
        assertTrue(next.ticks.isEmpty());
    }
}

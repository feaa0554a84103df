package com.dl.jyoa.common.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dl.jyoa.R;
import com.dl.jyoa.ui.setting.SettingActivity;
import com.dl.jyoa.widget.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingletonMsgDialogHelperTest {
    private SettingActivity activity;

    /** The message dialogs showing, by title. */
    private List<PromptDialog> shown(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        List<PromptDialog> list = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromptDialog && ((TextView) ((PromptDialog) f).getDialog()
                    .findViewById(R.id.tvTitle)).getText().toString().equals(title)) {
                list.add((PromptDialog) f);
            }
        }
        return list;
    }

    @Test
    public void oneDialogPerMessageUntilItIsClosed() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Messages of this test alone: the helper is a singleton that outlives a test.
        activity.showMessageDialog("单例提示一");
        activity.showMessageDialog("单例提示一");
        activity.showMessageDialog(new StringBuilder("单例提示二"));
        assertEquals(1, shown("单例提示一").size());
        assertEquals(1, shown("单例提示二").size());
        PromptDialog first = shown("单例提示一").get(0);
        first.getDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(0, shown("单例提示一").size());
        activity.showMessageDialog("单例提示一");
        assertEquals(1, shown("单例提示一").size());
        assertNotSame(first, shown("单例提示一").get(0));
    }
}

package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.widget.lock.LockPatternView;

/**
 * What the data-binding compiler makes of layout fragment_login_ges.
 */
public class FragmentLoginGesBindingImpl extends FragmentLoginGesBinding {
    /** Index 0 is the root (tagged "layout/fragment_login_ges_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.tvRight, 2);
        sViewsWithIds.put(R.id.clSmall, 3);
        sViewsWithIds.put(R.id.cb1, 4);
        sViewsWithIds.put(R.id.cb2, 5);
        sViewsWithIds.put(R.id.cb3, 6);
        sViewsWithIds.put(R.id.cb4, 7);
        sViewsWithIds.put(R.id.cb5, 8);
        sViewsWithIds.put(R.id.cb6, 9);
        sViewsWithIds.put(R.id.cb7, 10);
        sViewsWithIds.put(R.id.cb8, 11);
        sViewsWithIds.put(R.id.cb9, 12);
        sViewsWithIds.put(R.id.tvMsg, 13);
        sViewsWithIds.put(R.id.tvTips, 14);
        sViewsWithIds.put(R.id.lock, 15);
        sViewsWithIds.put(R.id.rlBtn, 16);
        sViewsWithIds.put(R.id.tvChange, 17);
        sViewsWithIds.put(R.id.tvForget, 18);
        sViewsWithIds.put(R.id.rlJump, 19);
    }

    public FragmentLoginGesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private FragmentLoginGesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (View) bindings[1],
                (TextView) bindings[2],
                (LinearLayout) bindings[3],
                (CommonCheckBox) bindings[4],
                (CommonCheckBox) bindings[5],
                (CommonCheckBox) bindings[6],
                (CommonCheckBox) bindings[7],
                (CommonCheckBox) bindings[8],
                (CommonCheckBox) bindings[9],
                (CommonCheckBox) bindings[10],
                (CommonCheckBox) bindings[11],
                (CommonCheckBox) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (LockPatternView) bindings[15],
                (RelativeLayout) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

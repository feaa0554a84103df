package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonCheckBox;
import com.dl.jyoa.widget.lock.LockPatternView;

/**
 * What the data-binding compiler makes of layout fragment_setting_ges.
 */
public class FragmentSettingGesBindingImpl extends FragmentSettingGesBinding {
    /** Index 0 is the root (tagged "layout/fragment_setting_ges_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivLeft, 1);
        sViewsWithIds.put(R.id.cb1, 2);
        sViewsWithIds.put(R.id.cb2, 3);
        sViewsWithIds.put(R.id.cb3, 4);
        sViewsWithIds.put(R.id.cb4, 5);
        sViewsWithIds.put(R.id.cb5, 6);
        sViewsWithIds.put(R.id.cb6, 7);
        sViewsWithIds.put(R.id.cb7, 8);
        sViewsWithIds.put(R.id.cb8, 9);
        sViewsWithIds.put(R.id.cb9, 10);
        sViewsWithIds.put(R.id.tvMsg, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
        sViewsWithIds.put(R.id.lock, 13);
        sViewsWithIds.put(R.id.rlBtn, 14);
    }

    public FragmentSettingGesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentSettingGesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (CommonCheckBox) bindings[2],
                (CommonCheckBox) bindings[3],
                (CommonCheckBox) bindings[4],
                (CommonCheckBox) bindings[5],
                (CommonCheckBox) bindings[6],
                (CommonCheckBox) bindings[7],
                (CommonCheckBox) bindings[8],
                (CommonCheckBox) bindings[9],
                (CommonCheckBox) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (LockPatternView) bindings[13],
                (RelativeLayout) bindings[14]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

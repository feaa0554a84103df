package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.widget.ResizableImageView;

/**
 * What the data-binding compiler makes of layout fragment_welcome_item.
 */
public class FragmentWelcomeItemBindingImpl extends FragmentWelcomeItemBinding {
    /** Index 0 is the root (tagged "layout/fragment_welcome_item_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImg, 1);
        sViewsWithIds.put(R.id.tvRight, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.llIndex, 4);
        sViewsWithIds.put(R.id.ivIndex, 5);
        sViewsWithIds.put(R.id.llBtn, 6);
        sViewsWithIds.put(R.id.btnLogin, 7);
    }

    public FragmentWelcomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentWelcomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ResizableImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (ImageView) bindings[5],
                (LinearLayout) bindings[6],
                (Button) bindings[7]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

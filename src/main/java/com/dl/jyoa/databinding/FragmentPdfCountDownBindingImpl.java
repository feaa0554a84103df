package com.dl.jyoa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dl.jyoa.R;
import com.dl.jyoa.customviews.CommonToolbar;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * What the data-binding compiler makes of layout fragment_pdf_count_down.
 */
public class FragmentPdfCountDownBindingImpl extends FragmentPdfCountDownBinding {
    /** Index 0 is the root (tagged "layout/fragment_pdf_count_down_0"); the views with ids follow. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ctTitle, 1);
        sViewsWithIds.put(R.id.pdfView, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
    }

    public FragmentPdfCountDownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPdfCountDownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CommonToolbar) bindings[1],
                (PDFView) bindings[2],
                (TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

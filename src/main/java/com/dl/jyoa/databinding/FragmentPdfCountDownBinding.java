package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.jyoa.customviews.CommonToolbar;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Views of layout fragment_pdf_count_down that the code reaches.
 */
public abstract class FragmentPdfCountDownBinding extends LayoutBinding {
    @NonNull
    public final CommonToolbar ctTitle;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final TextView tvConfirm;

    protected FragmentPdfCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommonToolbar ctTitle,
            PDFView pdfView,
            TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctTitle = ctTitle;
        this.pdfView = pdfView;
        this.tvConfirm = tvConfirm;
    }
}

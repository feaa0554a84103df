package com.dl.jyoa.customviews;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseDialogFragment;
import com.dl.jyoa.databinding.LayoutProgressDialogBinding;

/**
 * Loading dialog shown by the network subscribers while a request runs. Whether it can be
 * cancelled is set by the subscriber through setCancelable.
 */
public class MyProgressDialog extends BaseDialogFragment<LayoutProgressDialogBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_progress_dialog;
    }

    @Override
    protected void init() {

    }
}

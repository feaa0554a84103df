/*
 * Bottom dialog offering camera, album and cancel choices. Each tap dismisses the dialog first and
 * then calls the matching listener if one was set.
 */
package com.dl.jyoa.customviews.dialog;

import android.os.Bundle;
import android.view.View;

import com.dl.jyoa.R;
import com.dl.jyoa.common.mvp.BaseBottomDialogFragment;
import com.dl.jyoa.databinding.DialogPictureBinding;

public class PictureDialog extends BaseBottomDialogFragment<DialogPictureBinding> {
    /**
     * Optional callbacks; when one is null, its tap only dismisses the dialog.
     */
    private View.OnClickListener cancelListener, cameraListener, albumListener;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static PictureDialog newInstance() {
        Bundle args = new Bundle();
        PictureDialog fragment = new PictureDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_picture;
    }

    @Override
    protected void init() {
        // binding is the inherited field from the base class, typed by DialogPictureBinding.
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvCamera.setOnClickListener(this::onCameraClick);
        binding.tvAlbum.setOnClickListener(this::onAlbumClick);
    }

    private void onCancelClick(View v) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    private void onCameraClick(View v) {
        dismiss();
        if (cameraListener != null) {
            cameraListener.onClick(v);
        }
    }

    private void onAlbumClick(View v) {
        dismiss();
        if (albumListener != null) {
            albumListener.onClick(v);
        }
    }

    /**
     * Each setter returns this, so listeners can be chained after newInstance().
     */
    public PictureDialog setAlbumListener(View.OnClickListener albumListener) {
        this.albumListener = albumListener;
        return this;
    }

    public PictureDialog setCameraListener(View.OnClickListener cameraListener) {
        this.cameraListener = cameraListener;
        return this;
    }

    public PictureDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}

package com.dl.jyoa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of layout dialog_picture that the code reaches.
 */
public abstract class DialogPictureBinding extends LayoutBinding {
    @NonNull
    public final TextView tvCamera;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvCancel;

    protected DialogPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCamera,
            TextView tvAlbum,
            TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCamera = tvCamera;
        this.tvAlbum = tvAlbum;
        this.tvCancel = tvCancel;
    }
}

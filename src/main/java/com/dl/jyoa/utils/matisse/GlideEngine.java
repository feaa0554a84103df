package com.dl.jyoa.utils.matisse;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * 交给 Matisse 的图片加载引擎：直接由 ImageView 加载 Uri
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}

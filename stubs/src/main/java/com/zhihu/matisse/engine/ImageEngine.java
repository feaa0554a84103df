/*
 * Stand-in for the Matisse picker library's image engine type. Here the picker is the system's
 * content picker, which draws its own thumbnails, so the engine is only handed over.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads a picture into an image view. */
public interface ImageEngine {
    void loadImage(Context context, ImageView imageView, Uri uri);
}

/*
 * Stand-in for the Matisse picker library's MimeType: the picture types that may be chosen. Here
 * they become the MIME types asked of the system's content picker.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp");

    final String mMimeType;

    MimeType(String mimeType) {
        mMimeType = mimeType;
    }

    /** Every type. */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}

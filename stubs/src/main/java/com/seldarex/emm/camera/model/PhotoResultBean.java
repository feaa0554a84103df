// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: one picture or video handed to PhotoCallBack by EMMCameraUtil.
package com.seldarex.emm.camera.model;

import android.net.Uri;

/**
 * A captured or picked photo/video.
 */
public class PhotoResultBean {

    /** File of a camera capture; null for a gallery pick. */
    private final String path;
    private final Uri uri;
    /** EMMSDKUtil.IS_PHOTO or IS_VIDEO. */
    private final int type;

    public PhotoResultBean(String path, Uri uri, int type) {
        this.path = path;
        this.uri = uri;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    public int getType() {
        return type;
    }
}

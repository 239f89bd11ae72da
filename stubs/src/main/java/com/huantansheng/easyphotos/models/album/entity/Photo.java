package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for EasyPhotos' photo (see {@link com.huantansheng.easyphotos.PhotoBuilders}): a file
 * on the device or an address on the web.
 */
public class Photo {
    public final String path;
    public final Uri uri;

    public Photo(String path) {
        this.path = path;
        this.uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}

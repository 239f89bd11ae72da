package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

/**
 * Stand-in for the preview's download callback (see {@link com.huantansheng.easyphotos.PhotoBuilders}).
 */
public abstract class PreviewListener {
    public abstract void onDownload(Photo photo);
}

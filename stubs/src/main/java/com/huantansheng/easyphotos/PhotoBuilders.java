package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.AlbumResultListener;
import com.huantansheng.easyphotos.callback.PreviewListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos (not served), the photo picker, camera and preview (a device here): it
 * records what was asked in {@link #lastRequest}. The camera and the album hand back the image file
 * they are given, the system property {@code photo.file}, and are cancelled without one.
 */
public final class PhotoBuilders {
    /** What was last asked, e.g. "album count=1" or "preview 2/3". */
    public static String lastRequest;

    private final String kind;
    private ArrayList<Photo> photos = new ArrayList<>();
    private int index;
    private int count = 1;
    private boolean video;

    private PhotoBuilders(String kind) {
        this.kind = kind;
    }

    /**
     * The caller and useWidth are ignored here: no camera opens, and start only reports the
     * photo.file image or a cancel.
     */
    public static PhotoBuilders createCamera(Activity activity, boolean useWidth) {
        return new PhotoBuilders("camera");
    }

    public static PhotoBuilders createCamera(androidx.fragment.app.Fragment fragment, boolean useWidth) {
        return new PhotoBuilders("camera");
    }

    public static PhotoBuilders createCamera(android.app.Fragment fragment, boolean useWidth) {
        return new PhotoBuilders("camera");
    }

    public static PhotoBuilders createAlbum(Activity activity, boolean isShowCamera, boolean useWidth) {
        return new PhotoBuilders("album");
    }

    public static PhotoBuilders createAlbum(androidx.fragment.app.Fragment fragment, boolean isShowCamera, boolean useWidth) {
        return new PhotoBuilders("album");
    }

    public static PhotoBuilders createAlbum(android.app.Fragment fragment, boolean isShowCamera, boolean useWidth) {
        return new PhotoBuilders("album");
    }

    public static PhotoBuilders createPreview(Activity activity, ArrayList<Photo> photos, int index, boolean showDownload) {
        return new PhotoBuilders("preview").preview(photos, index);
    }

    public static PhotoBuilders createPreview(androidx.fragment.app.Fragment fragment, ArrayList<Photo> photos, int index, boolean showDownload) {
        return new PhotoBuilders("preview").preview(photos, index);
    }

    public static PhotoBuilders createPreview(android.app.Fragment fragment, ArrayList<Photo> photos, int index, boolean showDownload) {
        return new PhotoBuilders("preview").preview(photos, index);
    }

    private PhotoBuilders preview(ArrayList<Photo> photos, int index) {
        this.photos = photos;
        this.index = index;
        return this;
    }

    /**
     * The authority, filter types and menu options are ignored here, while the library uses them
     * to set up its picker.
     */
    public PhotoBuilders setFileProviderAuthority(String authority) {
        return this;
    }

    public PhotoBuilders setVideo(boolean video) {
        this.video = video;
        return this;
    }

    public PhotoBuilders filter(String... types) {
        return this;
    }

    public PhotoBuilders setCleanMenu(boolean clean) {
        return this;
    }

    public PhotoBuilders setOriginalMenu(boolean show, boolean usable, String unusableHint) {
        return this;
    }

    public PhotoBuilders setCount(int count) {
        this.count = count;
        return this;
    }

    public void start(AlbumResultListener listener) {
        lastRequest = kind.equals("album") ? "album count=" + count + (video ? " video" : "") : kind;
        String file = System.getProperty("photo.file", "");
        if (!file.isEmpty() && new File(file).isFile()) {
            ArrayList<Photo> result = new ArrayList<>();
            result.add(new Photo(file));
            // isOriginal is always false in this stub.
            listener.onResult(result, false);
        } else {
            listener.onCancel();
        }
    }

    /**
     * No preview is shown, and the listener is never called, so onDownload never fires in this
     * stub.
     */
    public void start(PreviewListener listener) {
        lastRequest = "preview " + (index + 1) + "/" + photos.size();
    }
}

package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * One cell of the auto-match photo grid (AutoMatchPhotoView, MatchPhotoAdapter): type 0 is a
 * photo, local (picked) or remote (a URL held as a compressed LocalMedia of size 0), type 1 the
 * add-photo tile.
 */
public final class PhotoItem implements MultiItemEntity {

    public final int itemType;
    /** The remote picture's URL, for a photo set up from the server's list; else null. */
    public final String url;
    public LocalMedia localMedia;

    private PhotoItem(int itemType, String url, LocalMedia localMedia) {
        this.itemType = itemType;
        this.url = url;
        this.localMedia = localMedia;
    }

    /** A picked photo. */
    public PhotoItem(LocalMedia localMedia) {
        this(0, null, localMedia);
    }

    /** A remote photo; its LocalMedia is set by the caller. */
    public PhotoItem(String url) {
        this(0, url, null);
    }

    /** An item of the given type with nothing in it (type 1: the add-photo tile). */
    public static PhotoItem of(int itemType) {
        return new PhotoItem(itemType, null, null);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }
}

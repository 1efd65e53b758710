package unnamed;

import java.io.Serializable;

/**
 * An image format asked of the image loader: a code and the file extension.
 */
public final class ImageType {
    /**
     * JPG and PNG share the code 2 and differ only in the extension string.
     */
    public static final ImageType JPG = new ImageType(2, "jpg");
    public static final ImageType PNG = new ImageType(2, "png");

    public final int kind;
    public final Serializable value;

    public ImageType(int i, Serializable serializable) {
        this.kind = i;
        this.value = serializable;
    }
}

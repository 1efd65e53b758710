package unnamed;

import java.io.Serializable;

public final class ImageType extends CompatStyle {
    /**
     * JPG and PNG share the code 2 and differ only in the extension string.
     */
    public static final ImageType JPG = new ImageType(2, "jpg");
    public static final ImageType PNG = new ImageType(2, "png");

    public ImageType(int i, Serializable serializable) {
        super(i, serializable);
    }
}

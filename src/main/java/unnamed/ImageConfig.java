package unnamed;

/**
 * The processing asked of the image CDN for one picture (ImageUrlBuilder): the edge size in pixels
 * (width and height both) and the format. DEFAULT is one shared instance that callers set before
 * each build.
 */
public final class ImageConfig {
    public static final ImageConfig DEFAULT = new ImageConfig();

    public int size;
    public ImageType imageType = ImageType.JPG;
}

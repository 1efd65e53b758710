package unnamed;

/**
 * The shape the image CDN cuts a picture to (ImageUrlBuilder): as it is, or round (a corner
 * radius of half the size).
 */
public final class ImageShape {
    public static final ImageShape PLAIN = new ImageShape(false);
    public static final ImageShape ROUND = new ImageShape(true);

    public final boolean isRound;

    private ImageShape(boolean isRound) {
        this.isRound = isRound;
    }
}

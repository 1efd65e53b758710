package unnamed;

/**
 * How many grid cells an item covers in the spanned grid (XSpannedGridLayoutManager): width
 * columns by height rows, 1 by 1 for a plain cell.
 */
public final class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

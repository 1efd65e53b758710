package unnamed;

/**
 * Tells the spanned grid (XSpannedGridLayoutManager) how many cells the item at a position
 * covers.
 */
public interface AspectRatioPicker {
    AspectRatio getItemSpanSize(int position);
}

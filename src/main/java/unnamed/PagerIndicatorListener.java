package unnamed;

/**
 * Told by the gift panel's PagerGridLayoutManager how many pages it has and which page is shown.
 */
public interface PagerIndicatorListener {
    void onItemChanged(int pagerCount);

    void onRangeChanged(int prePagerIndex, int currentPagerIndex);
}

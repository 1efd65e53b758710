package unnamed;

/**
 * The navigator a MagicIndicator shows: it follows the pager's scrolls and page selections.
 */
public interface IndicatorNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when a MagicIndicator takes this navigator: it lays out its tabs then. */
    void onAttachToMagicIndicator();
}

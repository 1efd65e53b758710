package unnamed;

import java.util.List;

/**
 * The indicator an IndicatorAdapter puts under a TabNavigator's titles: it follows the pager and
 * draws itself from the tab positions the navigator measured.
 */
public interface HeaderView {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<TabPosition> positions);
}

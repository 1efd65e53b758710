package unnamed;

/**
 * Told which tab title was tapped, so it can move its pager there.
 */
public interface TabSwitchListener {
    void selectTab(int position);
}

/*
 * Builds a row of tab title views from an IndicatorAdapter, measures where each one lands after
 * layout, and keeps the adapter's indicator and the titles in step with a pager. build() makes the
 * views from helper.totalCount, so the count must be set before it runs. onLayout() fills tabs
 * from the laid-out children and hands them to the indicator. Each of the three pager callbacks
 * updates the shared helper first, then the indicator. The helper reads titleContainer,
 * scrollView, tabs and the scroll settings back from this view to style the titles and to scroll
 * the strip when a tab is selected.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip a MagicIndicator shows: one title view per adapter item in a row, scrolling
 * sideways or spread over the width (adjust mode), with the adapter's indicator drawn from the
 * titles' measured positions. It follows the pager through TabNavigatorHelper.
 */
public class TabNavigator extends FrameLayout implements IndicatorNavigator {
    public HorizontalScrollView scrollView;
    public LinearLayout titleContainer;
    public FrameLayout indicatorContainer;
    public HeaderView indicator;
    private IndicatorAdapter adapter;
    /**
     * The constructor wires this helper to the view so it can reach the title views; the helper
     * also holds the tab count and the current position that this class reads.
     */
    public final TabNavigatorHelper helper = new TabNavigatorHelper();
    /**
     * build() reads this to choose between a scroll view and an even split. Setting it does not
     * rebuild, so the old layout stays until the next build().
     */
    public boolean adjustMode;
    /**
     * When true, onPageScrolled moves the scroll view along with the pager; when false, the helper
     * scrolls only on selection.
     */
    public boolean followTouch = true;
    /**
     * The fraction of the scroll view width at which the followed tab's center is placed; 0.5
     * centers it.
     */
    public float scrollPivotX = 0.5f;
    public boolean smoothScroll = true;
    public boolean enablePivotScroll;
    public int leftPadding;
    public int rightPadding;
    public boolean indicatorOnTop;
    public boolean reselectWhenLayout = true;
    /**
     * Filled by measurePositions() on each layout and read by onPageScrolled and the helper; it
     * stays empty until the first layout with an adapter.
     */
    final List<TabPosition> tabs = new ArrayList<>();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Resetting the count also clears the helper's selected and offset maps, so state for
            // removed tabs does not carry into the rebuild.
            helper.setTotalCount(adapter.getCount());
            build();
        }
    };

    public TabNavigator(Context context) {
        super(context);
        helper.tabStrip = this;
    }

    public IndicatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(IndicatorAdapter adapter) {
        // Setting the same adapter again does nothing, so its observer is never registered twice.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
            helper.setTotalCount(adapter.getCount());
            // Before the first build there are no views to refresh, and the later build on attach
            // or in getTitleContainer() uses the count set above. Otherwise notifying runs the
            // observer, which rebuilds.
            if (titleContainer != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // With no adapter the count drops to zero, and build() leaves an empty strip with no
            // indicator.
            helper.setTotalCount(0);
            build();
        }
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setSkimOver(boolean skimOver) {
        helper.alwaysNotify = skimOver;
    }

    /** The row of title views; built now if the strip has not been laid out yet. */
    public LinearLayout getTitleContainer() {
        if (titleContainer == null) {
            build();
        }
        return titleContainer;
    }

    public HeaderView getPagerIndicator() {
        return indicator;
    }

    /** The title view of a tab, or null when there is none at that index. */
    public ContentBoundsHost getPagerTitleView(int index) {
        if (titleContainer == null) {
            return null;
        }
        View view = titleContainer.getChildAt(index);
        // instanceof is false for null, so an index out of range also gives null.
        return view instanceof ContentBoundsHost ? (ContentBoundsHost) view : null;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Lays the strip out anew: a scroll view unless the tabs spread over the width. */
    private void build() {
        // Every rebuild discards the old views and makes new containers, so any reference kept to
        // an earlier title view or indicator no longer points at what is shown.
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicatorContainer = new FrameLayout(getContext());
        // A FrameLayout draws later children over earlier ones, so indicatorOnTop puts the
        // indicator above the titles.
        if (indicatorOnTop) {
            content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            content.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // Fill viewport stretches the row to at least the visible width when the titles are
            // narrower than it.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = helper.totalCount;
        for (int i = 0; i < count; i++) {
            Object title = adapter.createItemView(getContext(), i);
            // Items that are not views are skipped, so the container can hold fewer children than
            // the count.
            if (title instanceof View) {
                LinearLayout.LayoutParams params;
                if (adjustMode) {
                    // Zero width with weight 1 splits the width evenly; for example, 3 tabs in 900
                    // px get 300 px each.
                    params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                titleContainer.addView((View) title, params);
            }
        }
        // Only an indicator that is also a View is added to the screen, but one that is not still
        // gets the position and page callbacks.
        indicator = adapter == null ? null : adapter.createHeaderView(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds only once here; later rebuilds come from the adapter's observer or from attaching
        // to a MagicIndicator.
        if (titleContainer == null) {
            build();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are measured only after build() and with an adapter, because the indicator
        // needs real child bounds.
        if (adapter == null || titleContainer == null) {
            return;
        }
        measurePositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(tabs);
        }
        // While the pager is idle (state 0), a layout replays the current page so the titles and
        // the indicator show the resting state after a rebuild or resize. At rest, offset 0 makes
        // the helper deselect and fully leave every other tab, then enter and select the current
        // one.
        if (reselectWhenLayout && helper.scrollState == 0) {
            onPageSelected(helper.currentPosition);
            onPageScrolled(helper.currentPosition, 0f, 0);
        }
    }

    private void measurePositions() {
        // Cleared first so the list never mixes old and new bounds.
        tabs.clear();
        for (int i = 0; i < helper.totalCount; i++) {
            View view = titleContainer.getChildAt(i);
            // A missing child is skipped, so tabs may hold fewer entries than totalCount.
            if (view == null) {
                continue;
            }
            TabPosition position = new TabPosition();
            position.left = view.getLeft();
            position.top = view.getTop();
            position.right = view.getRight();
            position.bottom = view.getBottom();
            if (view instanceof ContentBoundsHost) {
                ContentBoundsHost title = (ContentBoundsHost) view;
                position.contentLeft = title.getContentLeft();
                position.contentTop = title.getContentTop();
                position.contentRight = title.getContentRight();
                position.contentBottom = title.getContentBottom();
            } else {
                // Without reported content bounds, the content is taken to be the whole view.
                position.contentLeft = position.left;
                position.contentTop = position.top;
                position.contentRight = position.right;
                position.contentBottom = position.bottom;
            }
            tabs.add(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        // The helper gets the offset before the indicator and dispatches the enter and leave
        // fractions to the titles.
        helper.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Following the finger keeps the pivot point between this tab and the next.
        if (scrollView != null && followTouch && position >= 0 && position < tabs.size()) {
            // The next index is clamped, so on the last tab both targets are equal and the strip
            // stays put. Example: centers 150 and 350, width 400 and pivot 0.5 give targets -50
            // and 150; at offset 0.5 the strip scrolls to -50 + 200 * 0.5 = 50.
            TabPosition current = tabs.get(Math.min(tabs.size() - 1, position));
            TabPosition next = tabs.get(Math.min(tabs.size() - 1, position + 1));
            float scrollTo = current.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            float nextScrollTo = next.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            scrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        // The helper selects the new tab, deselects the others and, when followTouch is off,
        // scrolls the tab into view.
        helper.onPageSelected(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (adapter == null) {
            return;
        }
        // The helper stores the state. Its scrolled handling treats 0 as at rest, and its enter
        // and leave filters let every event through at state 1.
        helper.onPageScrollStateChanged(state);
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}

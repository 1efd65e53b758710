/*
 * Tracks pager position, scroll state and per-tab progress. The pager feeds
 * onPageScrollStateChanged, onPageSelected and onPageScrolled, which update the position fields
 * and call the dispatch methods. Those methods find the tab view in the strip's titleContainer and
 * record what was sent in deselectedTabs and positionOffsets. Every loop runs to totalCount, so
 * nothing is dispatched in bulk until setTotalCount gives a count.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Follows tab paging for a TabNavigator and forwards select, deselect, enter and leave changes to
 * its tab views that implement ContentBoundsHost (whose moveTo/jumpTo/animateTo/smoothMoveTo are
 * deselected/selected/enter/leave, each given the tab index and the tab count).
 */
public final class TabNavigatorHelper
{

    /**
     * Page last reported by onPageSelected; the enter filter and the adjacency test in leave are
     * measured against it.
     */
    public int currentPosition;
    public boolean alwaysNotify;
    /**
     * position plus offset from the previous onPageScrolled call, used to tell scroll direction
     * and to drop repeats.
     */
    public float positionOffset;
    public int totalCount;
    public TabNavigator tabStrip;
    /**
     * Per tab, true once a deselect was sent and false after a select, so onPageSelected and idle
     * settling skip tabs already deselected.
     */
    public SparseBooleanArray deselectedTabs = new SparseBooleanArray();
    /**
     * Per tab, how far it has left, as a Float. Leave stores its fraction, enter stores 1 -
     * fraction, a missing entry reads as 0, and 1.0 means fully left.
     */
    public SparseArray positionOffsets = new SparseArray();
    /**
     * Last pager scroll state. onPageScrolled treats 0 as idle, and 1 lets enter and leave through
     * their filters.
     */
    public int scrollState;
    /**
     * Page that was current before the latest onPageSelected; leave always passes its filter for
     * this tab.
     */
    public int targetPosition;

    public final void dispatchSelected(int i)
    {
label0:
        {
            TabNavigator tabstrip = tabStrip;
            View view;
            // Without a strip or container, the view call and scrolling are skipped, but the tab
            // is still marked as not deselected.
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = totalCount;
            ViewGroup container = tabstrip.titleContainer;
            if (container == null)
            {
                break label0;
            }
            view = container.getChildAt(i);
            if (view instanceof ContentBoundsHost)
            {
                ((ContentBoundsHost)view).jumpTo(i, previous);
            }
            // Auto scroll happens only when the tabs are not spread over the width, the strip does
            // not follow the finger, and there are tabs.
            if (!tabstrip.adjustMode && !tabstrip.followTouch && tabstrip.scrollView != null && tabstrip.tabs.size() > 0)
            {
                // Clamps the index so a position past the recorded tab bounds uses the last tab.
                int index = Math.min(tabstrip.tabs.size() - 1, i);
                TabPosition position = (TabPosition)tabstrip.tabs.get(index);
                float f;
                int scrollX;
                if (tabstrip.enablePivotScroll)
                {
                    // Pivot mode puts the tab's centre at scrollPivotX of the scroll view width.
                    // For example, left 300, width 100, a scroll view 400 wide and pivot 0.5 give
                    // 350 - 200 = 150.
                    f = ((float)(position.left + position.width() / 2) - (float)tabstrip.scrollView.getWidth() * tabstrip.scrollPivotX);
                    if (tabstrip.smoothScroll)
                    {
                        tabstrip.scrollView.smoothScrollTo((int)f, 0);
                    } else
                    {
                        tabstrip.scrollView.scrollTo((int)f, 0);
                    }
                } else
                if (tabstrip.scrollView.getScrollX() > position.left)
                {
                    if (tabstrip.smoothScroll)
                    {
                        tabstrip.scrollView.smoothScrollTo(position.left, 0);
                    } else
                    {
                        tabstrip.scrollView.scrollTo(position.left, 0);
                    }
                } else
                {
                    scrollX = tabstrip.scrollView.getScrollX();
                    // The tab ends past the right edge of the visible span, measured with the
                    // strip's own width. For example, scrollX 0, width 400 and right 520 scroll to
                    // 120.
                    if (scrollX + tabstrip.getWidth() < position.right)
                    {
                        int width = tabstrip.getWidth();
                        if (tabstrip.smoothScroll)
                        {
                            tabstrip.scrollView.smoothScrollTo(position.right - width, 0);
                        } else
                        {
                            tabstrip.scrollView.scrollTo(position.right - width, 0);
                        }
                    }
                }
            }
        }
        // Recorded even when no view was reached, so a later onPageSelected will deselect this tab
        // again.
        deselectedTabs.put(i, false);
    }

    public final void dispatchDeselected(int i)
    {
label0:
        {
            TabNavigator tabstrip = tabStrip;
            View view;
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = totalCount;
            ViewGroup container = tabstrip.titleContainer;
            if (container == null)
            {
                break label0;
            }
            view = container.getChildAt(i);
            if (view instanceof ContentBoundsHost)
            {
                ((ContentBoundsHost)view).moveTo(i, previous);
            }
        }
        deselectedTabs.put(i, true);
    }

    public final void dispatchLeave(int i, float f, boolean flag, boolean flag1)
    {
        SparseArray sparsearray;
        sparsearray = positionOffsets;
        // Leave reaches the view only when forced by flag1, when alwaysNotify is set or the scroll
        // state is 1, when the tab is targetPosition, or when the tab sits next to currentPosition
        // and has not fully left. For example, with current 2, tab 3 stored at 0.4 passes and tab
        // 5 does not.
        if (!alwaysNotify && i != targetPosition && scrollState != 1 && (i != currentPosition - 1 && i != currentPosition + 1 || ((Float)sparsearray.get(i, Float.valueOf(0.0F))).floatValue() == 1.0F) && !flag1)
        {
            return;
        }
label0:
        {
            TabNavigator tabstrip = tabStrip;
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = totalCount;
            ViewGroup container = tabstrip.titleContainer;
            if (container == null)
            {
                break label0;
            }
            View view = container.getChildAt(i);
            if (view instanceof ContentBoundsHost)
            {
                ((ContentBoundsHost)view).smoothMoveTo(i, previous, f, flag);
            }
        }
        sparsearray.put(i, f);
    }

    public final void dispatchEnter(int i, float f, boolean flag, boolean flag1)
    {
        SparseArray sparsearray;
label0:
        {
            sparsearray = positionOffsets;
            // Enter for a tab other than currentPosition needs alwaysNotify, scroll state 1 or the
            // force flag.
            if (!alwaysNotify && i != currentPosition)
            {
                if (scrollState != 1 && !flag1)
                {
                    return;
                }
            }
            TabNavigator tabstrip = tabStrip;
            View view;
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = totalCount;
            ViewGroup container = tabstrip.titleContainer;
            if (container == null)
            {
                break label0;
            }
            view = container.getChildAt(i);
            if (view instanceof ContentBoundsHost)
            {
                ((ContentBoundsHost)view).animateTo(i, previous, f, flag);
            }
        }
        // Storing 1 - f marks an entered tab as not left. Full entry at f 1.0 stores 0, so later
        // leave and idle checks treat it as still shown.
        sparsearray.put(i, 1.0F - f);
    }

    /** A new set of tabs: forgets what was selected and left. */
    public final void setTotalCount(int count)
    {
        totalCount = count;
        deselectedTabs.clear();
        positionOffsets.clear();
    }

    public final void onPageScrollStateChanged(int state)
    {
        scrollState = state;
    }

    public final void onPageSelected(int position)
    {
        // The old current page becomes targetPosition, so its leave still passes the filter after
        // the switch.
        targetPosition = currentPosition;
        currentPosition = position;
        dispatchSelected(currentPosition);
        for (int i = 0; i < totalCount; i++)
        {
            if (i != currentPosition && !deselectedTabs.get(i))
            {
                dispatchDeselected(i);
            }
        }
    }

    /**
     * While the pager moves, the tab being left and the tab being entered get the fraction of the
     * move; once it rests, every other tab is deselected and fully left, the current one entered
     * and selected.
     */
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
        // For example, position 2 with offset 0.25 gives 2.25. A value at or above the previous
        // sum counts as left to right.
        float offsetSum = position + offset;
        boolean leftToRight = positionOffset <= offsetSum;
        if (scrollState != 0)
        {
            if (offsetSum == positionOffset)
            {
                return;
            }
            int next = position + 1;
            boolean normal = true;
            // An offset of exactly 0 while moving forward means the pager has reached position
            // itself, so the tab before it is the one being left.
            if (offset == 0.0F && leftToRight)
            {
                next = position - 1;
                normal = false;
            }
            for (int i = 0; i < totalCount; i++)
            {
                // Tabs outside the moving pair are forced fully left unless already stored at 1.0.
                if (i != position && i != next && ((Float)positionOffsets.get(i, Float.valueOf(0.0F))).floatValue() != 1.0F)
                {
                    dispatchLeave(i, 1.0F, leftToRight, true);
                }
            }
            if (!normal)
            {
                // Landed case: offset is 0, so the previous tab leaves and position enters, each
                // with 1.0.
                dispatchLeave(next, 1.0F - offset, true, false);
                dispatchEnter(position, 1.0F - offset, true, false);
            } else
            if (leftToRight)
            {
                dispatchLeave(position, offset, true, false);
                dispatchEnter(next, offset, true, false);
            } else
            {
                // Moving back, position is the page coming in. For example, position 2 with offset
                // 0.75 leaves tab 3 and enters tab 2, each with 0.25.
                dispatchLeave(next, 1.0F - offset, false, false);
                dispatchEnter(position, 1.0F - offset, false, false);
            }
        } else
        {
            // Idle: every tab is settled to the current page, however the scroll ended.
            for (int i = 0; i < totalCount; i++)
            {
                if (i == currentPosition)
                {
                    continue;
                }
                if (!deselectedTabs.get(i))
                {
                    dispatchDeselected(i);
                }
                if (((Float)positionOffsets.get(i, Float.valueOf(0.0F))).floatValue() != 1.0F)
                {
                    dispatchLeave(i, 1.0F, false, true);
                }
            }
            dispatchEnter(currentPosition, 1.0F, false, true);
            dispatchSelected(currentPosition);
        }
        positionOffset = offsetSum;
    }
}

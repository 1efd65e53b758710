package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Follows tab paging and forwards select, deselect and offset changes to tab views that implement
 * ContentBoundsHost.
 */
public final class TabPageChangeListener2
{

    public int currentPosition;
    public boolean alwaysNotify;
    public float positionOffset;
    public int previousPosition;
    public TabNavigator tabStrip;
    public SparseBooleanArray selectedTabs;
    public SparseArray positionOffsets;
    public int scrollState;
    public int targetPosition;

    public final void deselectTab(int i)
    {
label0:
        {
            TabNavigator tabstrip = tabStrip;
            View view;
            // With no tab strip or container the view updates are skipped, but the selected map is
            // still updated.
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = previousPosition;
            ViewGroup container = tabstrip.tabContainer;
            if (container == null)
            {
                break label0;
            }
            view = container.getChildAt(i);
            if (view instanceof ContentBoundsHost)
            {
                ((ContentBoundsHost)view).jumpTo(i, previous);
            }
            // Auto scroll happens only when the user is not dragging, the strip is not locked, and
            // there are tabs.
            if (!tabstrip.userDragging && !tabstrip.locked && tabstrip.scrollView != null && tabstrip.tabs.size() > 0)
            {
                // Clamped so an index past the end maps to the last tab.
                int index = Math.min(tabstrip.tabs.size() - 1, i);
                TabPosition position = (TabPosition)tabstrip.tabs.get(index);
                float f;
                int scrollX;
                if (tabstrip.centerMode)
                {
                    // Centers the tab at centerRatio of the width, for example left 300, width
                    // 100, scroll width 400, ratio 0.5 gives 150.
                    f = ((float)(position.left + position.width() / 2) - (float)tabstrip.scrollView.getWidth() * tabstrip.centerRatio);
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
        selectedTabs.put(i, false);
    }

    public final void selectTab(int i)
    {
label0:
        {
            TabNavigator tabstrip = tabStrip;
            View view;
            if (tabstrip == null)
            {
                break label0;
            }
            int previous = previousPosition;
            ViewGroup container = tabstrip.tabContainer;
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
        selectedTabs.put(i, true);
    }

    public final void setTabOffset(int i, float f, boolean flag, boolean flag1)
    {
        SparseArray sparsearray;
        sparsearray = positionOffsets;
        // The event is skipped unless alwaysNotify is set, the index is the target, scrollState is
        // 1, flag1 is set, or it is a neighbor of the current tab whose stored offset is not yet
        // 1.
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
            int previous = previousPosition;
            ViewGroup container = tabstrip.tabContainer;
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
        // The offset is stored even when no view gets it, so the neighbor check sees it later.
        sparsearray.put(i, f);
    }

    public final void updateTabOffset(int i, float f, boolean flag, boolean flag1)
    {
        SparseArray sparsearray;
label0:
        {
            sparsearray = positionOffsets;
            // Events for tabs other than the current one go through only when scrollState is 1,
            // alwaysNotify is set, or flag1 is set.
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
            int previous = previousPosition;
            ViewGroup container = tabstrip.tabContainer;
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
        // Stores the complement, so f 0.25 is saved as 0.75.
        sparsearray.put(i, 1.0F - f);
    }
}

/*
 * Shows one content view that fills the frame and turns each tab state change it is given into a
 * call on an optional listener, which decides how the content looks. TabNavigatorHelper calls the
 * four ContentBoundsHost state methods. TabNavigator reads the content bounds, and here they are
 * the view's own bounds, so the measured content rectangle equals the view rectangle.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A tab title made of any layout: it hands the tab's select, deselect, enter and leave changes to
 * its listener, which styles the layout's views.
 */
public class TabTitleView extends FrameLayout implements ContentBoundsHost {
    /**
     * With no listener set, every state change is dropped.
     */
    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    /** What a TabTitleView reports as its tab is selected, deselected, left and entered. */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public TabTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        // Only one content view is kept; passing null just empties the title.
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setContentView(int layoutId) {
        // Inflated without a parent, so the layout root's size attributes are not applied; the
        // view is made to fill the title instead.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return onPagerTitleChangeListener;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.onPagerTitleChangeListener = listener;
    }

    /** Selected. */
    @Override
    public void jumpTo(int index, int totalCount) {
        // The listener is read on each call, so swapping it takes effect on the next state change.
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    /** Deselected. */
    @Override
    public void moveTo(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    /** Entered by enterPercent. */
    @Override
    public void animateTo(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /** Left by leavePercent. */
    @Override
    public void smoothMoveTo(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        // These bounds are in the parent's coordinates, the same ones TabNavigator reads with
        // getLeft() and the like.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}

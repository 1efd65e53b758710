/*
 * Watches the children of a RecyclerView laid out by a ViewPagerLayoutManager. When a page
 * detaches while the snapped page differs from the manager's currentPosition, it asks the
 * manager's HomeDiscoverFragment to scroll to the detached page's position. The listener reads the
 * manager's fragment, snapHelper, currentPosition and scrollOffset directly, so it depends on the
 * manager keeping that state current. Every Exception thrown while handling a detach is printed
 * and swallowed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.view.ViewPagerLayoutManager;

public final class ViewPagerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final ViewPagerLayoutManager layoutManager;

    public ViewPagerAttachListener(ViewPagerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        ViewPagerLayoutManager viewPagerLayoutManager = this.layoutManager;
        if (viewPagerLayoutManager.fragment != null) {
            viewPagerLayoutManager.getChildCount();
        }
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        ViewPagerLayoutManager viewPagerLayoutManager = this.layoutManager;
        try {
            // The position of the detached view is read first and is the value later passed to the
            // fragment. Example: with currentPosition 3, the snapped view at 4 and the detached
            // view at 2, the fragment gets scrollToPosition(2).
            int position = viewPagerLayoutManager.getPosition(view);
            View snapView = viewPagerLayoutManager.snapHelper.findSnapView(viewPagerLayoutManager);
            // No scroll happens when nothing is snapped, or when the snapped page already equals
            // currentPosition.
            if (snapView != null && viewPagerLayoutManager.getPosition(snapView) != viewPagerLayoutManager.currentPosition) {
                if (viewPagerLayoutManager.scrollOffset >= 0) {
                    HomeDiscoverFragment fragment = viewPagerLayoutManager.fragment;
                    if (fragment == null) {
                        return;
                    }
                    try {
                        fragment.scrollToPosition(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HomeDiscoverFragment fragment2 = viewPagerLayoutManager.fragment;
                    if (fragment2 != null) {
                        try {
                            fragment2.scrollToPosition(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

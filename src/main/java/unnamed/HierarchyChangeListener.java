/*
 * Listener for child additions and removals whose id picks the parent's type and behaviour. For id
 * 0 the layout is treated as a GiftLazyView, and removed image views go back to its view pool. For
 * any other id it is treated as a StatusLayout, which shows an add background when a child is
 * added and turns transparent when one is removed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.gift.GiftLazyView;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final int id;
    public final RelativeLayout layout;

    public HierarchyChangeListener(RelativeLayout relativeLayout, int i) {
        this.id = i;
        this.layout = relativeLayout;
    }

    private final void noOp(View view, View view2) {
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View view2) {
        switch (this.id) {
            case 0:
                break;
            default:
                ((StatusLayout) this.layout).setBackgroundResource(R.color.common_status_layout_add_bg);
                break;
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
        switch (this.id) {
            case 0: {
                AppCompatImageView imageView;
                // Only AppCompatImageView children go back to the pool; any other removed child is
                // ignored.
                if (view2 instanceof AppCompatImageView) {
                    imageView = (AppCompatImageView) view2;
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    GiftLazyView.getViewPool((GiftLazyView) this.layout).release(imageView);
                }
                return;
            }
            default:
                ((StatusLayout) this.layout).setBackgroundResource(R.color.transparent);
                return;
        }
    }
}

/*
 * One-shot layout listener: on the first layout change it unregisters itself from the view, then
 * acts on owner and container according to kind. Kind 0 treats them as a list-detail fragment and
 * a sliding pane, and enables the fragment's a only when the pane's e is true and d() returns
 * true. Any other kind calls updateMicPoints on the owner view with the container as a
 * RecyclerView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.AbstractListDetailFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.room.avroom.widget.micro.HotVideoMultiShowMicroView;

public final class ViewLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;
    public final ViewGroup container;

    public ViewLayoutChangeListener(final ViewGroup container, final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final int kind = this.kind;
        final ViewGroup container = this.container;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                // Because removal comes first, later layout passes no longer call this listener,
                // even if the cast below fails.
                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                final androidx.slidingpanelayout.widget.c slidingPane = (androidx.slidingpanelayout.widget.c)container;
                ((AbstractListDetailFragment)owner).a.setEnabled(slidingPane.e && slidingPane.d());
                break;
            }
            default: {
                view.removeOnLayoutChangeListener((View.OnLayoutChangeListener)this);
                ((HotVideoMultiShowMicroView)owner).updateMicPoints((RecyclerView)container);
            }
        }
    }
}

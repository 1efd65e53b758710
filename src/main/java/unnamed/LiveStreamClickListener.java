/*
 * Handles a tap by asking the adapter's listener to open the country or continent choice, passing
 * null.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.adpater.LiveStreamRecyclerAdapter;
import com.caltevio.mobile.ui.home.fragment.HomePageLiveStreamFragment;

public final class LiveStreamClickListener implements View.OnClickListener {
    public final LiveStreamRecyclerAdapter adapter;

    public LiveStreamClickListener(LiveStreamRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        LiveStreamRecyclerAdapter liveStreamRecyclerAdapter = this.adapter;
        // The listener is read through the adapter's first delegated property at click time and
        // cast to HomePageLiveStreamFragment, so any other listener type throws
        // ClassCastException; a null listener makes the tap do nothing.
        LiveStreamAdapterListener listener = (LiveStreamAdapterListener) liveStreamRecyclerAdapter.bannerHelper.getValue(liveStreamRecyclerAdapter, LiveStreamRecyclerAdapter.delegatedProperties[0]);
        if (listener != null) {
            ((HomePageLiveStreamFragment) listener).openCountryOrContinents(null);
        }
    }
}

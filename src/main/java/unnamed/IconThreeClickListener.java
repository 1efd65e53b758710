/*
 * Opens SearchActivity when the icon is tapped, started from the hosting fragment's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caltevio.mobile.ui.home.fragment.HomeTabFragment;
import com.caltevio.mobile.ui.search.SearchActivity;

/** The home page's search icon: opens the search screen. */
public final class IconThreeClickListener implements View.OnClickListener {
    public final View iconView;
    public final HomeTabFragment fragment;

    public IconThreeClickListener(View iconView, HomeTabFragment fragment) {
        this.iconView = iconView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getContext is null while the fragment is not attached to a host, and then the tap does
        // nothing rather than starting the screen.
        Context context = fragment.getContext();
        if (context != null) {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    }
}

/*
 * Click listener whose onClick only reads GiftEffectsView.DEFAULT_FLAG into a local variable.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;

public final class GiftEffectsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int flag = GiftEffectsView.DEFAULT_FLAG;
    }
}

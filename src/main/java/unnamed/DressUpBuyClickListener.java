/*
 * Handles the dress-up mall buy button. It builds a confirmation sentence from the fragment's
 * current item and shows a confirm dialog, whose action is a ClickDispatcher with code 13 that
 * carries the fragment and the item. A click with no selected item does nothing.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.shopping.fragment.DressUpMallItemFragment;
import com.pelridor.xchat_core.user.bean.DressUpInfo;

public final class DressUpBuyClickListener implements View.OnClickListener {
    public final DressUpMallItemFragment fragment;

    public DressUpBuyClickListener(DressUpMallItemFragment dressUpMallItemFragment) {
        this.fragment = dressUpMallItemFragment;
    }

    @Override
    public final void onClick(View view) {
        DressUpMallItemFragment fragment = this.fragment;
        DressUpInfo dressUpInfo = fragment.currentDressUpInfo;
        if (dressUpInfo == null) {
            return;
        }

        String string = fragment.getString(R.string.confirm);
        // An owned item, whether or not it is being worn, gets the renewal wording instead of the
        // buy-for-myself wording.
        boolean renew = dressUpInfo.isPurchased() || dressUpInfo.isPurchasedAndWear();
        int dressType = fragment.dressType;
        // dressType 0 is worded as headwear, 1 as a car, and any other value as a profile
        // decoration.
        String str = string + fragment.getString(renew ? R.string.txt_renewal_fee : R.string.buy_for_myself)
                + " “" + dressUpInfo.getLocalItemName(dressType) + "” "
                + fragment.getString(dressType == 0 ? R.string.headwear : dressType == 1 ? R.string.car : R.string.profile_decoration);

        fragment.getDialogHelper().showConfirmDialog(str, true, new ClickDispatcher(13, fragment, dressUpInfo));
    }
}

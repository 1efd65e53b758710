/*
 * Supplies, on demand, one of two parallel two-item lists for the give-away goods screen. The list
 * depends on the tab type fixed at construction. Type 0 yields the friends and attention fragments
 * wired to the activity's callback. Any other type yields the matching tab labels in the same
 * friend-then-attention order.
 */
package unnamed;

import com.caltevio.mobile.ui.me.shopping.activity.GiveAwayGoodsActivity;
import com.caltevio.mobile.ui.me.shopping.fragment.GiveGoodsAttentionFragment;
import com.caltevio.mobile.ui.me.shopping.fragment.GiveGoodsFriendsFragment;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class GiveAwayTabsProvider implements Function0 {
    /**
     * Chooses the product of invoke: 0 gives fragments, every other value gives TabInfo labels.
     */
    public final int tabType;
    public final GiveAwayGoodsActivity activity;
    public GiveAwayTabsProvider(GiveAwayGoodsActivity giveAwayGoodsActivity, int i) {
        this.tabType = i;
        this.activity = giveAwayGoodsActivity;
    }

    @Override
    public final Object invoke() {
        GiveAwayGoodsActivity giveAwayGoodsActivity = this.activity;
        Object result = null;

        switch (this.tabType) {
            case 0:
                TaskNavigator companion = GiveAwayGoodsActivity.Companion;
                ArrayList arrayList = new ArrayList(2);

                GiveGoodsFriendsFragment friendsFragment = new GiveGoodsFriendsFragment();
                // Both fragments share the activity's one callback object, so selections from
                // either tab reach the same handler.
                friendsFragment.friendSelectListener = giveAwayGoodsActivity.callback;
                arrayList.add(friendsFragment);

                GiveGoodsAttentionFragment attentionFragment = new GiveGoodsAttentionFragment();
                attentionFragment.onAttentionItemListener = giveAwayGoodsActivity.callback;
                arrayList.add(attentionFragment);
                result = arrayList;
                break;
            default:
                companion = GiveAwayGoodsActivity.Companion;
                arrayList = new ArrayList(2);
                // Tab ids 1 and 2 follow list order, so label index 0 pairs with the friends
                // fragment and index 1 with the attention fragment.
                arrayList.add(new TabInfo(1, giveAwayGoodsActivity.getString(com.caltevio.mobile.R.string.friend)));
                arrayList.add(new TabInfo(2, giveAwayGoodsActivity.getString(com.caltevio.mobile.R.string.attention)));
                result = arrayList;
        }
        return result;
    }
}

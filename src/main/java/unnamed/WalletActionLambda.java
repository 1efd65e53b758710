/*
 * Kotlin zero-argument function that runs one of three wallet screen actions, chosen by an integer
 * given at construction, and returns Unit in every case. Action 0 opens the bill activity, and
 * action 1 opens customer service through the chat launcher. Any other value shows a top-up helper
 * fragment for the logged-in user, passing the activity's agent list and agent chat text.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.caltevio.mobile.ui.me.bills.activity.BillActivity;
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.caltevio.mobile.ui.me.wallet.fragment.TopUpHelperFragment;
import com.caltevio.mobile.utils.SocialChatLauncher;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalletActionLambda implements Function0 {
    public final int action;
    public final WalletActivity activity;

    public WalletActionLambda(WalletActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = action;
        WalletActivity activity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(activity, BillActivity.class);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                SocialChatLauncher.openCustomerService(activity, 1);
                return Unit.INSTANCE;
            default:
                // The cached login user comes from the user core; when it is null nothing is shown
                // and Unit is still returned.
                UserInfo userInfo = ((IUserCore) ServiceLocator.getCore(IUserCore.class)).getCacheLoginUserInfo();
                if (userInfo != null) {
                    long uid = userInfo.getUid();
                    ArrayList list = activity.agentList;
                    String content = activity.agentChatText;
                    TopUpHelperFragment fragment = new TopUpHelperFragment();
                    Bundle bundle = new Bundle();
                    // The bundle keys are uid, agents and agentChatText; putParcelableArrayList
                    // requires the list's elements to be Parcelable.
                    bundle.putLong("uid", uid);
                    bundle.putParcelableArrayList("agents", list);
                    bundle.putString("agentChatText", content);
                    fragment.setArguments(bundle);
                    activity.showFragment(fragment);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}

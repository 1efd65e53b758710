/*
 * Reacts to three kinds of event for MeTabFragment, chosen by the type passed in: a home tab
 * click, a boolean result, or an unread penalty count. A click that moves onto position 4 from
 * another tab starts a guild match check. A false result removes the first list entry whose item
 * type is 29. A count is stored in the login user's configuration, saved, and shown as a badge in
 * the header when the header exists.
 */
package unnamed;

import android.util.ArrayMap;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.me.MeTabFragment;
import com.caltevio.mobile.ui.me.adapter.MeTabAdapter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.home.HomeTabClickInfo;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.initial.UserMainConfig;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MeInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeTabCallback implements Function1 {

    /**
     * 0 expects a HomeTabClickInfo, 1 a Boolean, and any other value an Integer.
     */
    public final int type;
    public final MeTabFragment fragment;

    public MeTabCallback(MeTabFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object param1) {
        int kind = this.type;
        MeTabFragment f = this.fragment;
        switch (kind)
        {
        case 0:
            HomeTabClickInfo info = (HomeTabClickInfo) param1;
            info.getClass();
            // Fires only on arriving at position 4, not on a repeated tap of it, and only while
            // the fragment still has its binding.
            if (info.getCurrentClickPosition() == 4 && info.getLastClickPosition() != 4) {
                if (f.binding != null) {
                    LazyValue matchLazy = GuildMatchHelper.matchLazy;
                    GuildMatchHelper helper = GuildMatchHelper.getInstance();
                    FragmentActivity activity = f.requireActivity();
                    activity.getClass();
                    helper.checkGuildMatch(1003, activity);
                }
            }
            return Unit.INSTANCE;
        case 1:
            // Unboxing throws a NullPointerException if the argument is null.
            boolean done = (Boolean) param1;
            Unit result;
            // A true result leaves the list untouched.
            if (done) {
                result = Unit.INSTANCE;
            } else {
                MeTabAdapter adapter = f.adapter;
                if (adapter != null) {
                    List data = adapter.getData();
                    data.getClass();
                    Iterator it = data.iterator();
                    int idx = 0;
                    // Linear search for the first item of type 29: idx ends at its position, or at
                    // -1 when there is none, so types [3, 29, 29] give 1 and only that one item is
                    // removed.
                    while (true) {
                        if (!it.hasNext()) {
                            idx = -1;
                            break;
                        }
                        Object item = it.next();
                        MeInfo meInfo = (MeInfo) item;
                        int itemType = meInfo.getItemType();
                        if (itemType == 29) {
                            break;
                        }
                        idx++;
                    }
                    if (idx >= 0) {
                        adapter.remove(idx);
                    }
                }
                result = Unit.INSTANCE;
            }
            return result;
        default:
            int penaltyCount = ((Integer) param1).intValue();
            MeTabHeadView headerVideo = f.headerView;
            if (headerVideo != null) {
                ArrayMap cacheMap = CacheHolder.cacheMap;
                Object service = ServiceLocator.get(IUserCore.class);
                IUserCore userCore = (IUserCore) service;
                UserConfigure config = userCore.getLoginUserConfig();
                // The configuration update is skipped when there is no login configuration or main
                // config, but the badge below is still updated.
                if (config != null) {
                    UserMainConfig main = config.getUserMainConfig();
                    if (main != null) {
                        main.setUnreadPenaltyCount(penaltyCount);
                        // Saves the changed configuration so the new count is kept.
                        DemoCache.saveUserConfigure(config);
                    }
                }
                UserProfileBinding bind = headerVideo.mBind;
                if (bind != null) {
                    PenaltyRecordBinding penalty = bind.penaltyRecordLayout;
                    if (penalty != null) {
                        AppCompatTextView tv = penalty.badgeText;
                        if (penaltyCount > 0) {
                            // Counts above 99 are capped for display, so 150 shows 99; a count of
                            // 0 or less hides the badge (0 is View.VISIBLE, 8 is View.GONE).
                            int displayCount = Math.min(penaltyCount, 99);
                            String text = String.valueOf(displayCount);
                            tv.setText(text);
                            tv.setVisibility(0);
                        } else {
                            tv.setVisibility(8);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }
}

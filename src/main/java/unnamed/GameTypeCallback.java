/*
 * Kotlin Function1 callback for an AudioListFragment, where the mode given at construction picks
 * the handler that runs. Some handlers react to the received value, while others update the
 * fragment's query state and reload its list. Every branch returns Unit.INSTANCE, and the getClass
 * calls on arguments throw NullPointerException for null input.
 */
package unnamed;

import android.util.ArrayMap;

import com.caltevio.mobile.ui.home.fragment.AudioListFragment;
import com.caltevio.mobile.ui.home.fragment.AudioListFragment$observe$2$1;
import com.caltevio.mobile.ui.home.fragment.AudioTabFragment;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.home.VideoInfoWrap;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameTypeCallback implements Function1 {
    public final int mode;
    public final AudioListFragment fragment;

    public GameTypeCallback(AudioListFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TaggedHolder2 taggedHolder2;
        AudioListFragment audioListFragment = this.fragment;
        switch(this.mode) {
            case 0: {
                // true fades the tab header bar out over 200 ms and false fades it back in over
                // 1000 ms; nothing happens while tabHolder is null.
                boolean booleanValue = (boolean)(((Boolean)obj));
                if(booleanValue) {
                    taggedHolder2 = audioListFragment.tabHolder;
                    if(taggedHolder2 != null) {
                        ((AudioTabFragment)taggedHolder2.target).getBinding().headerBar.root.animate().alpha(0.0f).setDuration(200L);
                    }
                }
                else {
                    taggedHolder2 = audioListFragment.tabHolder;
                    if(taggedHolder2 != null) {
                        ((AudioTabFragment)taggedHolder2.target).getBinding().headerBar.root.animate().alpha(1.0f).setDuration(1000L);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                VideoInfoWrap.GameType gameType = (VideoInfoWrap.GameType)obj;
                gameType.getClass();
                // A new game type filter restarts paging at page 1 before the refresh indicator is
                // shown and the data is loaded.
                audioListFragment.page = 1;
                audioListFragment.requestParams.gameType = gameType.getType();
                audioListFragment.refreshLayout.setRefreshing(true);
                audioListFragment.loadData();
                return Unit.INSTANCE;
            }
            case 2: {
                CountryInfo countryInfo = (CountryInfo)obj;
                countryInfo.getClass();
                String countryShort = countryInfo.getCountryShort();
                countryShort.getClass();
                // The country code is stored before resetList so that the next refresh queries the
                // new country.
                audioListFragment.countryCode = countryShort;
                audioListFragment.resetList();
                // A hidden fragment is only marked for a later refresh, so no request is sent
                // while it is not visible.
                if(!audioListFragment.isVisible()) {
                    audioListFragment.markNeedRefresh();
                    return Unit.INSTANCE;
                }
                audioListFragment.refreshData();
                return Unit.INSTANCE;
            }
            case 3: {
                // The integer value is not used; it only triggers the request.
                int intValue = (int)(((Integer)obj));
                // Only list type 3 reacts here; every other list type returns at once.
                if(audioListFragment.listType != 3) {
                    return Unit.INSTANCE;
                }
                // Builds the query from the auth core's ticket and current uid, and the observe
                // callback receives the response of the GET request.
                ArrayMap params = ParamsFactory.create();
                params.put("ticket", ((IAuthCore)ServiceLocator.getInstance(IAuthCore.class)).getTicket());
                params.put("uid", String.valueOf(((IAuthCore)ServiceLocator.getInstance(IAuthCore.class)).getCurrentUid()));
                AudioListFragment$observe$2$1 callback = new AudioListFragment$observe$2$1(audioListFragment);
                OkHttpManager.getInstance().getRequest(UriProvider.getFamilyJoin(), params, callback);
                return Unit.INSTANCE;
            }
            default: {
                // The Boolean value is unboxed but unused; any mode from 4 upward resets and
                // refreshes in the same way as a country change.
                boolean booleanValue = (boolean)(((Boolean)obj));
                audioListFragment.resetList();
                if(!audioListFragment.isVisible()) {
                    audioListFragment.markNeedRefresh();
                    return Unit.INSTANCE;
                }
                audioListFragment.refreshData();
                return Unit.INSTANCE;
            }
        }
    }
}

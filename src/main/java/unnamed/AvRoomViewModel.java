package unnamed;

import android.util.ArrayMap;

import com.caltevio.mobile.model.gift.AddGiftCallback;
import com.caltevio.mobile.model.gift.CloseSwitchCallback;
import com.caltevio.mobile.model.gift.DeleteGiftCallback;
import com.caltevio.mobile.model.gift.GetGiftMenuConfigCallback;
import com.caltevio.mobile.model.gift.GetRuleCallback;
import com.caltevio.mobile.model.gift.OpenSwitchCallback;
import com.caltevio.mobile.model.gift.UpdateGiftCallback;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.ItemInteractionGiftBean;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.mvi.base.BaseViewModel;
import com.pelridor.xchat_core.rxnet.OkHttpManager;

/**
 * The room's interaction-gift menu (GiftMenuDialog and its pages): the menu's gifts (state), the
 * gift being edited (result), whether the menu is switched on (errorLive), the rule text
 * (loadingLive) and the outcome of an add, update or delete (eventSignal, tagged with modeOne,
 * modeTwo or modeThree).
 */
public final class AvRoomViewModel extends BaseViewModel {

    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;


    /**
     * Builds request params with uid, ticket, room uid and room type; numbers are sent as strings.
     */
    public final static ArrayMap buildCommonParams() {
        ArrayMap signParam = ParamsFactory.createParams();
        // Adds uid to the map and returns the auth service used here for the ticket.
        signParam.put("ticket", UidParams.putUidAndGetCore((IAuthCore) ServiceLocator.get(IAuthCore.class), signParam, "uid", IAuthCore.class).getTicket());
        signParam.put("roomUid", String.valueOf(AvRoomDataManager.get().getRoomUid()));
        signParam.put("roomType", String.valueOf(AvRoomDataManager.get().getCurrentRoomType()));
        return signParam;
    }

    public static ArrayMap defaultParams() {
        return buildCommonParams();
    }

    public final ObjectWrapperBase stateLive = new ObjectWrapperBase();
    /**
     * state and result are the same objects as their backing fields.
     */
    public final ObjectWrapperBase state = stateLive;
    public final ObjectWrapperBase<ItemInteractionGiftBean> resultLive = new ObjectWrapperBase<>();
    public final ObjectWrapperBase<ItemInteractionGiftBean> result = resultLive;
    public final ObjectWrapperBase errorLive = new ObjectWrapperBase();
    /**
     * A single-live event, for signals that should be handled once.
     */
    public final SingleLiveEvent eventSignal = new SingleLiveEvent();
    public final ObjectWrapperBase loadingLive = new ObjectWrapperBase();

    /** The menu's gifts and its switch state for the room. */
    public void getGiftMenuConfig(String roomUid) {
        ArrayMap params = buildCommonParams();
        params.put("roomUid", roomUid);
        OkHttpManager.getInstance().getRequest(UriProvider.interactGiftConfig(), params, new GetGiftMenuConfigCallback(this));
    }

    public void getRule() {
        OkHttpManager.getInstance().getRequest(UriProvider.interactGiftRule(), buildCommonParams(), new GetRuleCallback(this));
    }

    public void openSwitch() {
        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftOpenSwitch(), buildCommonParams(), new OpenSwitchCallback(this));
    }

    public void closeSwitch() {
        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftCloseSwitch(), buildCommonParams(), new CloseSwitchCallback(this));
    }

    /** Adds the gift to the menu, under the gift's name (GiftMenuSelectActivity). */
    public void addCustomMenu(GiftInfo gift) {
        ArrayMap params = buildCommonParams();
        params.put("giftId", String.valueOf(gift.getGiftId()));
        params.put("interactionName", gift.getGiftName());
        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftAdd(), params, new AddGiftCallback(this));
    }

    /** Deletes the menu entry with that record id. */
    public void delCustomMenu(long recordId) {
        ArrayMap params = buildCommonParams();
        params.put("recordId", String.valueOf(recordId));
        OkHttpManager.getInstance().getRequest(UriProvider.interactGiftDelete(), params, new DeleteGiftCallback(this));
    }

    /** Renames the menu entry. */
    public void updateItemInfo(ItemInteractionGiftBean item, String name) {
        ArrayMap params = buildCommonParams();
        params.put("recordId", String.valueOf(item.getRecordId()));
        params.put("interactionName", name);
        params.put("giftId", String.valueOf(item.getGift() != null ? item.getGift().getGiftId() : 0));
        OkHttpManager.getInstance().doPostRequest(UriProvider.interactGiftUpdate(), params, new UpdateGiftCallback(this));
    }
}

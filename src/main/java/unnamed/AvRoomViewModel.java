package unnamed;

import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.mvi.base.BaseViewModel;

/**
 * Holds the room screen's state, result, error, loading and one-shot event streams.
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
        ArrayMap defaults = CommonParams.defaults;
        // attachParam adds uid to the map and returns the auth service used here for the ticket.
        signParam.put("ticket", ((IAuthCore) StringUtils.attachParam((IAuthCore) ServiceLocator.get(IAuthCore.class), signParam, "uid", IAuthCore.class)).getTicket());
        signParam.put("roomUid", String.valueOf(AvRoomDataManager.get().getRoomUid()));
        signParam.put("roomType", String.valueOf(AvRoomDataManager.get().getCurrentRoomType()));
        return signParam;
    }

    public final ObjectWrapperBase stateLive = new ObjectWrapperBase();
    /**
     * state and result are the same objects as their backing fields.
     */
    public final ObjectWrapperBase state = stateLive;
    public final ObjectWrapperBase resultLive = new ObjectWrapperBase();
    public final ObjectWrapperBase result = resultLive;
    public final ObjectWrapperBase errorLive = new ObjectWrapperBase();
    /**
     * A single-live event, for signals that should be handled once.
     */
    public final SingleLiveEvent eventSignal = new SingleLiveEvent();
    public final ObjectWrapperBase loadingLive = new ObjectWrapperBase();
}

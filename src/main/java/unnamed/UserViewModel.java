/*
 * View model that creates its network services through RxNet. It exposes state as a read-only
 * StateFlow over a mutable one, plus a SharedFlow for events. getCommonParams builds a fresh map
 * from the common factory parameters plus the current auth ticket and uid.
 */
package unnamed;

import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import com.pelridor.xchat_core.rxnet.RxNet;
import com.pelridor.xchat_core.service.UserService;

import java.util.HashMap;

public final class UserViewModel extends BaseViewModel {
    public final UserService userService;

    public final kotlinx.coroutines.flow.MutableStateFlow state;

    public final kotlinx.coroutines.flow.StateFlow readOnlyState;

    public final kotlinx.coroutines.flow.MutableSharedFlow events;

    public UserViewModel() {
        userService = (UserService) RxNet.create(UserService.class);
        // Starts as null, so collectors see null until a first state is set.
        state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        readOnlyState = kotlinx.coroutines.flow.FlowKt.asStateFlow(state);
        // No replay and seven buffered slots. When the buffer is full, emit suspends instead of
        // dropping events.
        events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 7, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    public static HashMap getCommonParams() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(ParamsFactory.commonParams());
        ArrayMap arrayMap = CacheHolder.cache;
        IAuthCore iAuthCore = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        String str = "";
        // A missing auth service or ticket becomes an empty string, so the ticket key is always
        // present.
        String ticket = iAuthCore != null ? iAuthCore.getTicket() : null;
        hashMap.put("ticket", ticket == null ? str : ticket);
        IAuthCore iAuthCore2 = (IAuthCore) ServiceLocator.get(IAuthCore.class);
        // The auth service is looked up again here, and the uid is sent as decimal text, or empty
        // when no auth service is found.
        String uid = iAuthCore2 != null ? Long.valueOf(iAuthCore2.getCurrentUid()).toString() : null;
        hashMap.put("uid", uid != null ? uid : str);
        return hashMap;
    }

    @Override
    public final <T> T getService(Class<T> cls) {
        return (T) RxNet.create(cls);
    }
}

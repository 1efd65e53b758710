/*
 * A view model for room requests. It holds a RoomApiService created through RxNet and builds the
 * common request parameter map.
 */
package unnamed;

import android.util.ArrayMap;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import com.pelridor.xchat_core.rxnet.RxNet;

import java.util.HashMap;

public class RoomViewModel extends BaseViewModel {
    public final RoomApiService service = ((RoomApiService) RxNet.create(RoomApiService.class));

    /**
     * Starts from the ParamsFactory defaults, then adds the auth ticket and the current uid as a
     * string. These two keys overwrite any defaults with the same name.
     */
    public final HashMap buildParams() {
        HashMap hashMap = new HashMap();
        hashMap.putAll(ParamsFactory.create());
        ArrayMap arrayMap = ServiceRegistry.services;
        hashMap.put("ticket", ((IAuthCore) ServiceLocator.get(IAuthCore.class)).getTicket());
        hashMap.put("uid", String.valueOf(((IAuthCore) ServiceLocator.get(IAuthCore.class)).getCurrentUid()));
        return hashMap;
    }

    @Override
    public final Object getService(Class cls) {
        // Delegates to RxNet.create for whatever service class is requested.
        return RxNet.create(cls);
    }
}

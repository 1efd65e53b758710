/*
 * View model that creates its PenaltyApi service through RxNet when constructed and builds an
 * event flow with HeaderHelper; getService returns whatever RxNet.create gives for the class
 * passed in.
 */
package unnamed;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import com.pelridor.xchat_core.rxnet.RxNet;

public final class ServiceViewModel extends BaseViewModel {
    public final PenaltyApi service;
    public final kotlinx.coroutines.flow.b0 eventFlow;

    public ServiceViewModel() {
        Object create = RxNet.create(PenaltyApi.class);
        this.service = (PenaltyApi) create;
        this.eventFlow = HeaderHelper.createFlow(0, 7, null);
    }

    @Override // com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
    public final Object getService(Class clazz) {
        Object create = RxNet.create(clazz);
        return create;
    }
}

/*
 * View model holding an event flow with no replay and seven buffer slots; emitters suspend once
 * all seven are full.
 */
package unnamed;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventFlowHolder extends BaseViewModel {
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 7, BufferOverflow.SUSPEND);
}

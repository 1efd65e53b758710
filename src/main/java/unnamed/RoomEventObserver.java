/*
 * Subscribes, for the lifetime of the given owner, to two FlowBus event keys. First-video-frame
 * events go to the callback given at construction, and exit-room button clicks go to the callback
 * passed to observe.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.pelridor.xchat_core.flow.FlowBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomEventObserver {

    public final LifecycleOwner owner;
    public final Function1 callback;

    public RoomEventObserver(LifecycleOwner owner, Function1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void observe(Function1 callback) {
        FlowBus.Companion companion = FlowBus.Companion;
        companion.with("KEY_VIDEO_FIRST_FRAME").observe(owner, (value) -> {
            this.callback.invoke(value);
            return Unit.INSTANCE;
        });
        companion.with("KEY_EXIT_ROOM_BTN_CLICK").observe(owner, (value) -> {
            callback.invoke(value);
            return Unit.INSTANCE;
        });
    }
}

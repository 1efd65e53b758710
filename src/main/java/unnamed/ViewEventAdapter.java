/*
 * One Function1 adapter for AudioMicroView callbacks: kind 0 handles a RoomEvent, 1 a Boolean for
 * the reduced layout, 2 an error by calling attentionRoom, and any other kind a Long contribute
 * click. The argument is cast to the type its kind expects, so a wrong type throws
 * ClassCastException.
 */
package unnamed;

import kotlin.reflect.KProperty;
import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;
import com.pelridor.xchat_core.manager.log.RoomEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewEventAdapter implements Function1 {
    public final int kind;
    public final AudioMicroView view;

    public ViewEventAdapter(AudioMicroView audioMicroView, int i) {
        this.kind = i;
        this.view = audioMicroView;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                return AudioMicroView.handleRoomEvent(this.view, (RoomEvent) p);
            case 1:
                return AudioMicroView.applyReducedLayout(this.view, (Boolean) p);
            case 2:
                Unit unit = Unit.INSTANCE;
                Throwable error = (Throwable) p;
                KProperty[] properties = AudioMicroView.delegatedProperties;
                // getClass() throws NullPointerException on a null error, so attentionRoom only
                // runs for a real one.
                error.getClass();
                this.view.attentionRoom();
                return unit;
            default:
                return AudioMicroView.onContributeClick(this.view, (Long) p);
        }
    }
}

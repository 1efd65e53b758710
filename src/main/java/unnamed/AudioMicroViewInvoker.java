/*
 * A no-argument callback bound to one AudioMicroView, where index picks the action. Index 0
 * returns whatever AudioMicroView.onRoomInfoClick gives for the view; any other index calls the
 * view's roomMicListener.onUpMic and returns Unit.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.micro.AudioMicroView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioMicroViewInvoker implements Function0 {
    public final int index;
    public final AudioMicroView view;

    public AudioMicroViewInvoker(AudioMicroView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        AudioMicroView view = this.view;
        switch (index) {
            case 0:
                return AudioMicroView.onRoomInfoClick(view);
            default:
                kotlin.reflect.KProperty[] propertyArr = AudioMicroView.delegatedProperties;
                RoomMicListener roomMicListener = view.roomMicListener;
                // The listener is read at call time and may be null; in that case nothing is
                // called, but Unit is still returned.
                if (roomMicListener != null) {
                    roomMicListener.onUpMic();
                }
                return Unit.INSTANCE;
        }
    }
}

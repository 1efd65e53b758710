package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The base of the room's mic seat views: holds the seat click listener and the position, and
 * redraws a seat when the room's queue changes it. Subclasses lay their seats out and redraw them.
 */
public abstract class BaseMicroView extends RelativeLayout implements MicroView {
    public RoomMicListener micListener;
    public int position;

    public BaseMicroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setOnMicroItemClickListener(RoomMicListener listener) {
        this.micListener = listener;
    }

    @Override
    public void release() {
    }

    /** Redraws the seat at micPosition. */
    public void refreshMicroView(int micPosition) {
    }

    /** The room screen's redraw: through onMicPositionChanged, which the audio seats override. */
    public void refreshMicro(int micPosition) {
        onMicPositionChanged(micPosition);
    }

    public void onMicPositionChanged(int micPosition) {
        refreshMicroView(micPosition);
    }
}

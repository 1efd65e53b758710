package unnamed;

/**
 * Contract for a view bound to one position that can be released and report clicks to a
 * RoomMicListener.
 */
public interface MicroView {

    void setPosition(int position);
    void release();
    void setOnMicroItemClickListener(RoomMicListener listener);

    /** Redraws the seat at micPosition (the room screen asks when that seat changes); a view bound to one position rebinds there. */
    default void refreshMicro(int micPosition) {
        setPosition(micPosition);
    }
}

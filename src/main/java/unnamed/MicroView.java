package unnamed;

/**
 * Contract for a view bound to one position that can be released and report clicks to a
 * RoomMicListener.
 */
public interface MicroView {

    void setPosition(int position);
    void release();
    void setOnMicroItemClickListener(RoomMicListener listener);
}

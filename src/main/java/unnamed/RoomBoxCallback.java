package unnamed;

/**
 * What the room's game box (BoxView) tells its screen when the box is tapped, before the box info
 * is asked again.
 */
public interface RoomBoxCallback {
    void add();
}

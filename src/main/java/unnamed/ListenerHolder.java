package unnamed;

/**
 * Hears how a viewer's stay in a paid room ends: the room is left (the ticket check said quit), or
 * a penalty is chosen for the room (only the penalty flow answers that).
 */
public interface ListenerHolder {
    void onRoomQuit();

    default void penaltySelected(int penalty) {
    }
}

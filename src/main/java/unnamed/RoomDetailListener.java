package unnamed;

/**
 * What the room screen hands to its lucky-pound view and message list (RoomDetailFragmentRef, the
 * screen itself); they reach the screen through that reference, so the type has no members of its
 * own.
 */
public interface RoomDetailListener {
}

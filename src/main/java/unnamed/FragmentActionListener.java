package unnamed;

/**
 * The listener a combo gift view keeps for the room fragment that shows it (the video master room's
 * MasterDetailFragmentHolder); the view calls nothing on it.
 */
public interface FragmentActionListener {
}

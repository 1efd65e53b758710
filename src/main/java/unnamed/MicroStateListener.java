package unnamed;

/** The listener a PK detail view keeps for its mic state; the room screen that shows the PK gives it. */
public interface MicroStateListener {
}

package unnamed;

/**
 * The video encoder side of a room's stream relay (ImForwardState): the relay manager tells it when
 * a relay to a new room starts, when starting failed, and when stopping failed.
 */
public interface EncoderController {
    /** A relay to at least one new room is about to start: the encoder takes the relay settings. */
    void adjustEncoderForRelay();

    /** The relay could not be started: the encoder goes back to its room settings. */
    void restoreEncoderConfig();

    /** The engine refused to stop the relay, which stays marked as started. */
    void onStopRelayFailed();
}

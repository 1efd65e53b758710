package unnamed;

/**
 * Hears the seat settings saved in MultiMicroApplySettingsDialog: the seat count chosen, the
 * free-mic switch, and whether the seat count changed from the room's.
 */
public interface MultiMicroSettingsListener {
    void onSettingsChanged(int seatCount, boolean freeMicro, boolean seatCountChanged);
}

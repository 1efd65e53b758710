package unnamed;

/**
 * Hears the seat settings the room owner saved in MultiMicroApplySettingsDialog: the seat count,
 * whether free mic is on, and whether the seat count changed.
 */
public interface MultiMicroSettingsListener {
    void onSettingsChanged(int seatCount, boolean freeMicro, boolean seatCountChanged);
}

package unnamed;

/**
 * What a room screen tells the helper of its swipe-to-clear layout: whether one of its panels is
 * open (then the screen is not cleared), that the cleared views are coming back, that a clear
 * ended, and how far the swipe has gone.
 */
public interface ClearScreenCallback {
    boolean hasActiveState();

    void onRecoveryStart();

    void onClearFinished();

    void onClearProgress(int offset);
}

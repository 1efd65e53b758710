package unnamed;

/**
 * Subclasses receive each message as a string; this base holds no state.
 */
public abstract class MessageHandler2 {
    public abstract void onMessage(String message);
}

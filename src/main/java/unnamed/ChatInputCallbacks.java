package unnamed;

/**
 * What a chat input bar (InputMsgView) reports to its screen: a message to send (as a barrage or
 * as plain text), a reset of the picked mentions, and the keyboard going away.
 */
public interface ChatInputCallbacks {
    void sendChatMessage(String text, boolean isBarrage);

    void clearAitState();

    /** The soft keyboard was hidden; screens that don't follow the keyboard ignore it. */
    default void onKeyboardHidden() {
    }
}

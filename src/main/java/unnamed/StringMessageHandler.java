/*
 * A base type for receivers of a single string message.
 */
package unnamed;

public abstract class StringMessageHandler {
    public abstract void onMessage(String message);
}

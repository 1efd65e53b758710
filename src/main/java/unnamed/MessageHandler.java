/*
 * Base type for objects that process one HandlerMessage per call to handle.
 */
package unnamed;

public abstract class MessageHandler {
  public abstract void handle(HandlerMessage message);
}

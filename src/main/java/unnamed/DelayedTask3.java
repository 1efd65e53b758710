package unnamed;

/**
 * Adds nothing to TimedRequest; factory and delay pass through unchanged.
 */
public final class DelayedTask3 extends TimedRequest {
   public DelayedTask3(DatabaseFactory factory, long delay) {
      super(factory, delay);
   }
}

/*
 * A TimedRequest built from a database factory and a delay, adding nothing else.
 */
package unnamed;

public final class DatabaseTimedRequest extends TimedRequest {
   public DatabaseTimedRequest(DatabaseFactory factory, long delay) {
      super(factory, delay);
   }
}

/*
 * Listener type that adds no methods to BaseListener.
 */
package unnamed;

public interface RoomCallback2 extends BaseListener {
}

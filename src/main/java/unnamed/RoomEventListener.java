/*
 * View interface that extends IMvpBaseView without adding methods.
 */
package unnamed;

public interface RoomEventListener extends IMvpBaseView {
}

/*
 * Abstract DelegateBase subtype that declares no members of its own.
 */
package unnamed;

public abstract class RoomBaseDelegate extends DelegateBase {
}

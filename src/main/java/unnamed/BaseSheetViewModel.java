/*
 * An empty abstract base that adds no members to ChatRoomEventObservable.
 */
package unnamed;

public abstract class BaseSheetViewModel extends ChatRoomEventObservable {
}

package unnamed;

/**
 * Only combines the observable base with the two interfaces; it declares no members.
 */
public abstract class AbstractBridge extends ChatRoomEventObservable implements TaskListener, Disposable {
}

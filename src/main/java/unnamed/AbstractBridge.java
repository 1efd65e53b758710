/*
 * Declares no members: subclasses inherit ChatRoomEventObservable and must implement TaskListener
 * and RxJava Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public abstract class AbstractBridge extends ChatRoomEventObservable implements TaskListener, Disposable {
}

/*
 * Abstract base that types a class as both a MicroStateSource and an RxJava Disposable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public abstract class AbstractListenerBase implements MicroStateSource, Disposable {
}

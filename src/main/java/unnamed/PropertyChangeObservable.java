/*
 * Observable that adds and removes EventDispatcher callbacks for property changes.
 */
package unnamed;

public interface PropertyChangeObservable {
    void addOnPropertyChangedCallback(EventDispatcher eventDispatcher);

    void removeOnPropertyChangedCallback(EventDispatcher eventDispatcher);
}

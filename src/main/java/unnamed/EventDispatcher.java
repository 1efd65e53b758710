/*
 * Base type that dispatches an integer-coded event with a property-change observable.
 */
package unnamed;

public abstract class EventDispatcher {
    public abstract void dispatchEvent(int i, PropertyChangeObservable propertyChangeObservable);
}

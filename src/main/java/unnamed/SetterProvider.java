/*
 * A property reference interface that also exposes a setter as a CompositeListener.
 */
package unnamed;

public interface SetterProvider extends CallableRef, PropertyRef {
    CompositeListener getSetter();
}

/*
 * Posts each dispatched event to the context's bus under the class fixed at construction, whatever
 * the event's own runtime class.
 */
package unnamed;

public final class TypedEventDispatcher extends CloseUtils {
    public final Class type;

    public TypedEventDispatcher(Class type) {
        this.type = type;
    }

    @Override // unnamed.CloseUtils
    public final void dispatch(EventContext context, Object event) {
        Class type = this.type;
        context.bus.post(type, event);
    }
}

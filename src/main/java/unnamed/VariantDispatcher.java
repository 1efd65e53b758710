/*
 * Routes a dispatch call by variant: variant 0 hands obj2 to a MessageHandler, and every other
 * variant forwards code i and obj2 to an EventDispatcher.
 */
package unnamed;

public final class VariantDispatcher extends DispatchBase {
    public final int variant;

    public VariantDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final void dispatch(Object obj, int i, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                MessageHandler messageHandler = (MessageHandler) obj;
                EventSubscriber eventSubscriber = (EventSubscriber) obj2;
                // Codes 1 to 4 go through the ObservableSink2 view of the handler, so obj must be
                // one for them; any other code calls the handler directly.
                switch (i) {
                    case 1:
                        ((ObservableSink2) messageHandler).handle(eventSubscriber);
                        return;
                    case 2:
                        ((ObservableSink2) messageHandler).handle(eventSubscriber);
                        return;
                    case 3:
                        ((ObservableSink2) messageHandler).handle(eventSubscriber);
                        return;
                    case 4:
                        ((ObservableSink2) messageHandler).handle(eventSubscriber);
                        return;
                    default:
                        messageHandler.handle(eventSubscriber);
                        return;
                }
            default:
                ((EventDispatcher) obj).dispatchEvent(i, (PropertyChangeObservable) obj2);
                return;
        }
    }
}

/*
 * Firebase component factory whose create() goes to one of three static creation helpers. The
 * helper is picked by the kind fixed at construction, and the stored target and container are
 * passed along.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

public final class ComponentFactoryAdapter implements ComponentFactory {
    public final Object target;
    public final int kind;

    public ComponentFactoryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final Object create(ComponentContainer componentContainer) {
        // Kinds 0 and 1 go to the Component helpers. Every other kind value is passed as a
        // CrashlyticsRegistrar, so the target must be one for the cast to hold.
        switch (this.kind) {
            case 0:
                return Component.d(this.target, componentContainer);
            case 1:
                return Component.a(this.target, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, componentContainer);
        }
    }
}

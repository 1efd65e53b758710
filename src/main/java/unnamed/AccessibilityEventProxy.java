/*
 * Implements a dynamic-proxy InvocationHandler that intercepts one void method whose first
 * argument is an AccessibilityEvent and drops the call when the event type shares a bit with the
 * shared mask in EventTypeMask.blockedEventTypes. Non-blocked events and all other calls are
 * forwarded by reflection to the object held in delegate.
 */
package unnamed;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class AccessibilityEventProxy implements InvocationHandler {
    /**
     * Name of the intercepted method, produced by ViewUtils.decodeString at class load; when it is
     * empty, no call is ever intercepted.
     */
    public static final String eventMethodName = ViewUtils.decodeString(ViewUtils.encodedMethodName);
    /**
     * Target of forwarded calls, held in an AtomicReference so another thread can swap it; while
     * it is null, every call returns null.
     */
    public final AtomicReference delegate = new AtomicReference();

    // Drops events whose type is in the blocked mask; every other call goes to the delegate.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // All checks must pass before the cast, so an unrelated method or a missing or differently
        // typed first argument falls through to plain forwarding.
        if (!TextUtils.isEmpty(eventMethodName) && eventMethodName.equals(method.getName()) && void.class.equals(method.getReturnType()) && args != null && args.length > 0 && (args[0] instanceof AccessibilityEvent)) {
            AccessibilityEvent event = (AccessibilityEvent) args[0];
            int eventType = event.getEventType();
            // Type 0 has no bits, so it can never match the mask and skips the lookup.
            if (eventType != 0) {
                AtomicInteger blockedEventTypes = EventTypeMask.blockedEventTypes;
                int blocked;
                synchronized (blockedEventTypes) {
                    blocked = blockedEventTypes.get();
                }
                // Any overlapping bit blocks the call: with a mask of 0x21, an event of type 0x20
                // returns null here and never reaches the delegate.
                if ((eventType & blocked) != 0) {
                    AccessibilityEvent.obtain(event);
                    return null;
                }
            }
            AccessibilityEvent.obtain(event);
        }
        Object obj = this.delegate.get();
        if (obj != null) {
            return method.invoke(obj, args);
        }
        return null;
    }
}

/*
 * Serves two roles depending on the constructor. Built from an executor, it keeps three
 * insertion-ordered listener sets guarded by one lock object, plus a CompositeStateCallback that
 * receives this instance; snapshotActive and snapshotAll copy the sets under that lock so callers
 * can iterate outside it. Built from six reflected values, it treats executor and lock as classes
 * and the three set fields plus observer as methods, and invokeChain calls those methods in
 * sequence.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;

// The fields hold listener state (first constructor) or reflected classes and methods (second constructor).
public final class InAppPurchaseBridge {

    public static final DefaultSink defaultSink = new DefaultSink(0);
    public static InAppPurchaseBridge instance;
    public final Object observer;
    public final Object executor;
    public final Object lock;
    public final Object activeListeners;
    public final Object pendingListeners;
    public final Object closingListeners;

    public InAppPurchaseBridge(androidx.camera.core.impl.utils.executor.b executor) {
        this.lock = new Object();
        this.activeListeners = new LinkedHashSet();
        this.pendingListeners = new LinkedHashSet();
        this.closingListeners = new LinkedHashSet();
        this.observer = new CompositeStateCallback(this);
        this.executor = executor;
    }

    public final ArrayList snapshotActive() {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList((LinkedHashSet) this.activeListeners);
        }
        return arrayList;
    }

    public final ArrayList snapshotAll() {
        ArrayList arrayList;
        synchronized (this.lock) {
            // Holding the lock across both copies makes the result one consistent snapshot, with
            // active listeners first and closing ones after them. The nested synchronized blocks
            // re-enter the same monitor, which Java allows.
            arrayList = new ArrayList();
            arrayList.addAll(snapshotActive());
            ArrayList closing;
            synchronized (this.lock) {
                closing = new ArrayList((LinkedHashSet) this.closingListeners);
            }
            arrayList.addAll(closing);
        }
        return arrayList;
    }

    /**
     * Returns null at once for an instance that CrashReporter has already recorded. Otherwise each
     * call feeds its result into the next: first a static call on the executor class, then calls
     * on the lock class that pass the product type's getType() value and then the list, then a
     * final call. A null at any step ends the chain with null, and any Throwable is recorded with
     * CrashReporter before null is returned.
     */
    public final Object invokeChain(InAppPurchaseUtils.IAPProductType productType, ArrayList list) {
        Class replayFiFo = (Class) this.lock;
        boolean contains = CrashReporter.reportedObjects.contains(this);
        try {
            if (contains) {
                return null;
            }
            productType.getClass();
            Object invokeMethodSafely = RouteUtils.invokeMethodSafely((Class) this.executor, null, (Method) this.activeListeners);
            if (invokeMethodSafely == null) {
                return null;
            }
            Object invokeMethodSafely2 = RouteUtils.invokeMethodSafely(replayFiFo, invokeMethodSafely, (Method) this.pendingListeners, productType.getType());
            if (invokeMethodSafely2 == null) {
                return null;
            }
            Object invokeMethodSafely3 = RouteUtils.invokeMethodSafely(replayFiFo, invokeMethodSafely2, (Method) this.closingListeners, list);
            if (invokeMethodSafely3 == null) {
                return null;
            }
            return RouteUtils.invokeMethodSafely(replayFiFo, invokeMethodSafely3, (Method) this.observer);
        } catch (Throwable th) {
            CrashReporter.recordCrash(this, th);
            return null;
        }
    }

    public InAppPurchaseBridge(Object executor, Object lock, Object activeListeners, Object pendingListeners, Object closingListeners, Object observer) {
        this.executor = executor;
        this.lock = lock;
        this.activeListeners = activeListeners;
        this.pendingListeners = pendingListeners;
        this.closingListeners = closingListeners;
        this.observer = observer;
    }
}

/*
 * Forwards onStart, onStop and onDestroy to a set of listeners held only by weak keys, so an
 * unreferenced listener drops out without being removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements k03 {
    public final Set listeners;

    public LifecycleDispatcher() {
        // A set backed by a WeakHashMap. Membership uses equals and hashCode, and an entry
        // disappears once its key is garbage-collected.
        this.listeners = Collections.newSetFromMap(new WeakHashMap());
    }

    public final void onDestroy() {
        // Iterates the list that iv5.s returns for the set, not the set itself.
        for (ek5 mvp : (ArrayList<ek5>) iv5.s(this.listeners)) {
            mvp.onDestroy();
        }
    }

    public final void onStart() {
        for (ek5 mvp : (ArrayList<ek5>) iv5.s(this.listeners)) {
            mvp.onStart();
        }
    }

    public final void onStop() {
        for (ek5 mvp : (ArrayList<ek5>) iv5.s(this.listeners)) {
            mvp.onStop();
        }
    }
}

/*
 * Saves and restores state for the SavedStateHandles held by a lazily built holder. performRestore
 * runs its merge once: it combines the pending savedState with the registry's bundle under the
 * "androidx.lifecycle.internal.SavedStateHandlesProvider" key. saveState returns that pending
 * state plus each handle's non-empty bundle under the handle's key, and clears the restored flag
 * so the next performRestore merges again.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateHandleProvider implements BundleProvider {
    public final PlaybackController registry;
    /**
     * Built lazily from the ViewModelStoreSource; its handles map is walked in saveState.
     */
    public final LazyValue savedStateHandles;
    /**
     * Set by performRestore and cleared by saveState; while it is set, performRestore returns at
     * once.
     */
    public boolean restored;
    public Bundle savedState;

    public SavedStateHandleProvider(PlaybackController savedStateRegistry, ViewModelStoreSource viewModelStoreOwner) {
        savedStateRegistry.getClass();
        this.registry = savedStateRegistry;
        this.savedStateHandles = kotlin.a.b(new SwitchFunction2(viewModelStoreOwner, 12));
    }

    @Override
    public final Bundle saveState() {
        Map map = kotlin.collections.b.c();
        Pair[] pairs;
        // An empty map yields zero pairs, so the bundle built below starts empty.
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList list = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                PairListUtils.addPair((String) entry.getKey(), entry.getValue(), list);
            }
            pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        // Layers are applied in order: the pairs built above, then the pending savedState, then
        // the handle bundles. A handle bundle therefore replaces a savedState entry with the same
        // key.
        Bundle bundleOf = CharProgressionUtils.createBundle(Arrays.copyOf(pairs, pairs.length));
        Bundle bundle = this.savedState;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((ListUtils) this.savedStateHandles.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle saveState = ((SavedStateHandleEntry) entry.getValue()).handle.getBundleProvider().saveState();
            // Handles whose saved bundle is empty are skipped, so their keys are absent from the
            // result.
            if (!TabInfoFactory.isEmpty(saveState)) {
                key.getClass();
                bundleOf.putBundle(key, saveState);
            }
        }
        this.restored = false;
        return bundleOf;
    }

    public final void performRestore() {
        if (this.restored) {
            return;
        }
        // May be null, which the check below handles by merging nothing from the registry.
        Bundle restoredState = this.registry.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
        Map map = kotlin.collections.b.c();
        Pair[] pairs;
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList list = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                PairListUtils.addPair((String) entry.getKey(), entry.getValue(), list);
            }
            pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        Bundle bundle = CharProgressionUtils.createBundle(Arrays.copyOf(pairs, pairs.length));
        Bundle bundle2 = this.savedState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        if (restoredState != null) {
            // Registry values are applied after the earlier savedState, so they win on duplicate
            // keys.
            bundle.putAll(restoredState);
        }
        this.savedState = bundle;
        this.restored = true;
        // Forces the lazily created handles holder to initialize.
        this.savedStateHandles.getValue();
    }
}

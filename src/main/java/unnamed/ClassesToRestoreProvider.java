/*
 * Saves a Bundle for the saved-state registry under the key androidx.savedstate.Restarter, listing
 * the class names recorded with registerClass under classes_to_restore. The constructor registers
 * this provider with the given registry. The LinkedHashSet keeps each name once, in insertion
 * order.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ClassesToRestoreProvider implements BundleProvider {

    public final LinkedHashSet restoredClasses;

    public ClassesToRestoreProvider(PlaybackController registry) {
        this.restoredClasses = new LinkedHashSet<>();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Map entries = kotlin.collections.b.c();
        Pair[] pairs;
        // An empty map gives a zero-length pair array; otherwise each entry is turned into a pair
        // through LogFormatter.addPair.
        if (entries.isEmpty()) {
            pairs = new Pair[0];
        } else {
            ArrayList pairList = new ArrayList(entries.size());

            for (Object entry : entries.entrySet()) {
                LogFormatter.addPair((String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue(), pairList);
            }

            pairs = (Pair[]) pairList.toArray(new Pair[0]);
        }

        Bundle bundle = CharProgressionUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
        DensityUtils.putStringList("classes_to_restore", bundle, CollectionsKt.V(this.restoredClasses));
        return bundle;
    }

    /**
     * Registering the same name twice stores it only once.
     */
    public final void registerClass(String className) {
        this.restoredClasses.add(className);
    }
}

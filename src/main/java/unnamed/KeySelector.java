/*
 * Maps observed key indices to key names and passes the matching names to a KeySetObserver. The
 * two arrays are parallel, so keyIndices[i] pairs with keyNames[i], and the handler is called only
 * when at least one index is observed.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.builders.SetBuilder;

public final class KeySelector {
    public final KeySetObserver handler;
    public final int[] keyIndices;
    public final String[] keyNames;
    public final Set singleNames;


    public KeySelector(KeySetObserver handler, final int[] keyIndices, final String[] keyNames) {
        super();
        handler.getClass();
        keyIndices.getClass();
        keyNames.getClass();
        this.handler = handler;
        this.keyIndices = keyIndices;
        this.keyNames = keyNames;
        // Arrays of different length fail the check.
        if (keyIndices.length != keyNames.length) {
            SdkToggleTask.throwIllegalStateMessage("Check failed.");
            throw null;
        } else {
            boolean empty = keyNames.length == 0;
            // Precomputes the one-name set used by the single-key path in dispatchSelection.
            this.singleNames = empty ? EmptySet.INSTANCE : SetUtils.singleton(keyNames[0]);
        }
    }

    public final void dispatchSelection(final Set observedIndices) {
        observedIndices.getClass();
        Set matched;
        if (this.keyIndices.length == 0) {
            matched = EmptySet.INSTANCE;
        } else if (this.keyIndices.length != 1) {
            // Example: indices [3, 7] with names [a, b] and observed {7} produce {b}.
            SetBuilder builder = new SetBuilder();
            int index = 0;
            for (int key : this.keyIndices) {
                if (observedIndices.contains(key)) {
                    builder.add(this.keyNames[index]);
                }
                index++;
            }
            matched = builder.build();
        } else {
            // With one key the cached singleNames set is reused instead of building a new set.
            matched = observedIndices.contains(this.keyIndices[0]) ? this.singleNames : EmptySet.INSTANCE;
        }
        if (!matched.isEmpty()) {
            this.handler.onKeysChanged(matched);
        }
    }

    public final int[] getKeyIndices() {
        return this.keyIndices;
    }
}

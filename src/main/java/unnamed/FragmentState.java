/*
 * Mutable record for one fragment operation: the fragment, a target index, four animation ints, a
 * replace flag, and old and new maximum lifecycle states.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentState {
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int targetIndex;
    public Fragment fragment;
    public boolean replaceExisting;
    public Lifecycle.State oldMaxState;
    public Lifecycle.State maxState;

    /**
     * This form leaves replaceExisting false, and both maximum states start at RESUMED.
     */
    public FragmentState(Fragment fragment, int i) {
        this.targetIndex = i;
        this.fragment = fragment;
        this.replaceExisting = false;
        Lifecycle.State lifecycle$State = Lifecycle.State.RESUMED;
        this.oldMaxState = lifecycle$State;
        this.maxState = lifecycle$State;
    }

    /**
     * The third argument is ignored; choosing this overload is what sets replaceExisting to true.
     */
    public FragmentState(Fragment fragment, int targetIndex, int unused) {
        this.targetIndex = targetIndex;
        this.fragment = fragment;
        this.replaceExisting = true;
        Lifecycle.State lifecycle$State = Lifecycle.State.RESUMED;
        this.oldMaxState = lifecycle$State;
        this.maxState = lifecycle$State;
    }

    /**
     * Every field keeps its default: animations and index are 0, the fragment and both states are
     * null, and the flag is false.
     */
    public FragmentState() {
    }
}

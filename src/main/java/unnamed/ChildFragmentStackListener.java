package unnamed;

/** Marks the app's base screens and dialogs that hold child fragments (no calls of its own). */
public interface ChildFragmentStackListener {
}

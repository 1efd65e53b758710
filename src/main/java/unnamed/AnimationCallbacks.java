package unnamed;

/** Callbacks for an animation's lifecycle. */
public interface AnimationCallbacks {
    /**
     * Lifecycle callbacks for start, cancel and end.
     */
    void onAnimationStart();

    void onAnimationCancel();

    void onAnimationEnd();
}

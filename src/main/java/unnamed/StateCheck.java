package unnamed;

/**
 * A single-method contract that reports whether something is ready.
 */
public interface StateCheck {
    boolean isReady();
}

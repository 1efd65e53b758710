package unnamed;

/**
 * Adds nothing to ActionCallback3; it only gives that contract its own type.
 */
public interface CallbackListener extends ActionCallback3 {
}

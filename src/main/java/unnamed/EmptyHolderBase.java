package unnamed;

/**
 * Base of the empty holder; holds nothing of its own.
 */
public abstract class EmptyHolderBase {
}

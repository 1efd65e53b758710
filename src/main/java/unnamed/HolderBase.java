package unnamed;

/**
 * Base of the holders; holds nothing of its own.
 */
public abstract class HolderBase {
}

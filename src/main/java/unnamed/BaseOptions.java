package unnamed;

/**
 * Base of the option, state and code holders; holds nothing of its own.
 */
public abstract class BaseOptions {
}

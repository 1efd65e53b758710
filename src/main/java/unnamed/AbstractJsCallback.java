package unnamed;

/**
 * Base class with no members of its own; subclasses supply ActionCallback3.
 */
public abstract class AbstractJsCallback implements ActionCallback3 {
}

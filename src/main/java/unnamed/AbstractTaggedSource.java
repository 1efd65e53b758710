package unnamed;

/**
 * Abstract base with no members; it only ties the type to ActionCallback3.
 */
public abstract class AbstractTaggedSource implements ActionCallback3 {
}

package unnamed;

/**
 * Marker base with no members of its own.
 */
public abstract class AbstractConfigHolder implements ActionCallback3 {}

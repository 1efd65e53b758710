/*
 * Marker interface that adds no members to BaseCoreListener.
 */
package unnamed;

public interface CoreListener extends BaseCoreListener {}

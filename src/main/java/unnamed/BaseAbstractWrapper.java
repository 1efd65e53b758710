/*
 * Abstract subclass of SurfaceRenderer with no members of its own.
 */
package unnamed;

public abstract class BaseAbstractWrapper extends SurfaceRenderer {}

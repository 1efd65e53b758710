/*
 * Abstract subclass of BaseComponent that adds no members of its own.
 */
package unnamed;

public abstract class BaseRoomComponent extends BaseComponent {}

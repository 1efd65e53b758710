/*
 * Abstract RouteUtils subclass that declares no members of its own.
 */
package unnamed;

public abstract class LinkedNodeHead extends RouteUtils {
}

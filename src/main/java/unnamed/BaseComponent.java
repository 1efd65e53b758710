/*
 * Abstract class adding no members to RouteUtils, so subclasses get RouteUtils unchanged.
 */
package unnamed;

public abstract class BaseComponent extends RouteUtils {
}

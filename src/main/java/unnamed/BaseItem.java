/*
 * Abstract base that adds nothing to RouteUtils.
 */
package unnamed;

public abstract class BaseItem extends RouteUtils {

}

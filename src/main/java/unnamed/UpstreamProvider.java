/*
 * Interface joining the coroutine context provider and upstream element roles that also exposes
 * its upstream element.
 */
package unnamed;

public interface UpstreamProvider extends CoroutineContextProvider, UpstreamElement {
    UpstreamElement getUpstream();
}

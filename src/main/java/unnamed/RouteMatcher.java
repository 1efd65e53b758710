/*
 * Abstract matcher that tests a RouteInput and resolves it to an array of continuations.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RouteMatcher {
    public abstract Continuation[] resolve(RouteInput input);

    public abstract boolean matches(RouteInput input);
}

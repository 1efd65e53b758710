package unnamed;

/**
 * Decides whether an input matches and resolves it into continuations.
 */
public abstract class RouteMatcher {
    public abstract Continuation2[] resolve(RouteInput input);

    public abstract boolean matches(RouteInput input);
}

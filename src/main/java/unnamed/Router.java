package unnamed;

/**
 * Holds the activity that starts the app, set by the application at start-up.
 */
public final class Router {

    private static final Router INSTANCE = new Router();

    public Class<?> launchActivity;

    public static Router getInstance() {
        return INSTANCE;
    }
}

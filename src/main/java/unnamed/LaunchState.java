package unnamed;

/**
 * The launch state of this process: mode is -1 until a splash screen has run in the process,
 * then SplashActivity sets it to 1 (it reads the old value first to tell a cold start apart).
 */
public final class LaunchState {
    private static final LaunchState INSTANCE = new LaunchState();

    public int mode = -1;

    public static LaunchState getInstance() {
        return INSTANCE;
    }
}

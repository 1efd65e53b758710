/*
 * Class initialisation registers StartupCallback(2) once as a config listener on the provided
 * executor.
 */
package unnamed;

public abstract class StartupHolder {
    public static volatile QuirkSource sharedInstance;

    static {
        ConfigSource.INSTANCE.listeners.addListener(ExecutorProvider.get(), new ListenerEntry(new StartupCallback(2), 0));
    }
}

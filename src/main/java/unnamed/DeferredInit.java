package unnamed;

/**
 * A deferred start-up step of {@link NetworkConfigManager}, made when the manager is created: kind 0
 * sends the start-up config requests (which the manager sends at most once while they are pending).
 */
public final class DeferredInit implements Runnable {
    public final NetworkConfigManager manager;
    public final int kind;

    public DeferredInit(NetworkConfigManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            manager.fetchInitConfig();
        }
    }
}

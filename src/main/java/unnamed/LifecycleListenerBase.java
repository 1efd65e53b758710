package unnamed;

/**
 * Base type of the lifecycle observers; declares nothing, as the observers declare their own callbacks.
 */
public interface LifecycleListenerBase {
}

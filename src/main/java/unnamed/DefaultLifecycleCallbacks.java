/*
 * Lifecycle callback interface whose six hooks all default to empty bodies, so implementers
 * override only the events they need.
 */
package unnamed;

public interface DefaultLifecycleCallbacks extends LifecycleListenerBase {
    default void onCreate(LifecycleHost owner) {
    }

    default void onStart(LifecycleHost owner) {
    }

    default void onResume(LifecycleHost owner) {
    }

    default void onPause(LifecycleHost owner) {
    }

    default void onStop(LifecycleHost owner) {
    }

    default void onDestroy(LifecycleHost owner) {
    }
}

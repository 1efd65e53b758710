/*
 * Callback interface for animation updates: offset and progress changes, plus start and stop
 * notifications.
 */
package unnamed;

public interface AnimationListener {
    void onOffsetChanged(float offset);

    void onProgressChanged(float progress);

    void onStart();

    void onStop();
}

/*
 * Marker type that adds nothing to ActionCallback beyond a distinct name.
 */
package unnamed;

public interface PlatformActionCallback extends ActionCallback {
}

package unnamed;

/**
 * What the room's loading transition view tells its screen when its switch group (the anchor
 * switch tips) is shown or hidden: View.VISIBLE or another visibility.
 */
public interface SwitchGroupVisibilityListener {
    void onSwitchGroupVisibilityChanged(int visibility);
}

/*
 * Defines the contract for a popup that can be shown, dismissed and checked for visibility, and
 * that exposes its ListPopupView host.
 */
package unnamed;

public interface PopupDisplay {
    void dismiss();

    ListPopupView getHostView();

    boolean isShowing();

    void show();
}

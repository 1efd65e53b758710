/*
 * Stand-in for XPopup's PopupInfo (the popup options the app's dialogs are given before show();
 * XPopup is not served). Only the options the app sets.
 */
package unnamed;

public class PopupInfo {
    /** The night theme was asked for (the dialogs keep their own colours here). */
    public boolean isDarkTheme;
    /** The back key closes the popup. */
    public boolean dismissOnBack = true;
    /** A touch outside the popup's content closes it. */
    public boolean dismissOnTouchOutside = true;
    /** The popup's lifecycle ends (DESTROYED) when it closes; else it may be shown again. */
    public boolean destroyOnDismiss;
    /** The popup's window takes focus (key events and the keyboard); false lets them pass to the screen behind. */
    public boolean focusable = true;
    /** The soft keyboard opens with the popup. */
    public boolean autoOpenSoftInput;
    /** The show/hide animation; -1 for none. */
    public int animStyle;
}

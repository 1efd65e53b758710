/*
 * Runs one of two actions on a PopupOwner's drop-down list, chosen by mode: mode 0 hides the list
 * selection and requests a new layout, while any other mode may show the popup again.
 */
package unnamed;

import android.view.View;

public final class ListPopupRunnable
    implements Runnable
{
    public final int mode;
    public final PopupOwner owner;

    public ListPopupRunnable(PopupOwner popupowner, int i)
    {
        mode = i;
        owner = popupowner;
    }

    @Override
    public final void run() {
        int i;
        PopupOwner popupowner;
        i = mode;
        popupowner = owner;

        switch (i) {
            default:
                // Show the popup again when the list holds more items than it currently displays
                View view = popupowner.dropDownList;
                // For example, a list of 10 items shown by 4 child views with a maximum of 5
                // re-shows the popup; with 6 child views, or with a null or detached list, nothing
                // happens.
                if (view != null && view.isAttachedToWindow()
                        && popupowner.dropDownList.getCount() > popupowner.dropDownList.getChildCount()
                        && popupowner.dropDownList.getChildCount() <= popupowner.listItemExpandMaximum) {
                    popupowner.popup.setInputMethodMode(2);
                    popupowner.show();
                }
                return;

            case 0:
                ListPopupView lpv = popupowner.dropDownList;
                if (lpv != null) {
                    lpv.setListSelectionHidden(true);
                    lpv.requestLayout();
                }
                return;
        }
    }
}

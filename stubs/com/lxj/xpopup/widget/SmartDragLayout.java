// Stand-in for XPopup (com.lxj.xpopup), not served by the registry: the drag layout of bottom
// popups; the callers use its listener type.
package com.lxj.xpopup.widget;

public class SmartDragLayout {
    public interface OnCloseListener {
        void onClose();

        void onDrag(int y, float percent, boolean isScrollUp);

        void onOpen();
    }
}

// Stand-in for XPopup's PhotoView (com.lxj.xpopup.photoview), not served by the registry: told of each
// step of a one-finger drag over the picture, in pixels.
package com.lxj.xpopup.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}

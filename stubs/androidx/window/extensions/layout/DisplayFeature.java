/*
 * Stand-in for androidx.window.extensions.layout.DisplayFeature (a device-side window extensions API,
 * supplied by the OS on devices that have it): a feature of the display, with its bounds.
 */
package androidx.window.extensions.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}

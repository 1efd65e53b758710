/*
 * Stand-in for androidx.window.extensions.layout.WindowLayoutInfo (a device-side window extensions API,
 * supplied by the OS on devices that have it): the display features that cross a window.
 */
package androidx.window.extensions.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindowLayoutInfo {

    private final List<DisplayFeature> displayFeatures;

    public WindowLayoutInfo(List<DisplayFeature> displayFeatures) {
        this.displayFeatures = Collections.unmodifiableList(new ArrayList<>(displayFeatures));
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return displayFeatures;
    }
}

/*
 * Sets a window up for edge-to-edge drawing. It makes both system bars transparent and sets
 * navigation bar contrast enforcement from the navigation style. It then picks a system-bar
 * controller by API level and passes it the two flags, inverted.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeController extends EdgeToEdgeBase {
    @Override
    public void setupSystemBars(androidx.activity.g statusStyle, androidx.activity.g navigationStyle, Window window, View view, boolean z, boolean z2) {
        FutureUtils.prepareWindow(window);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        WindowHelper.configureWindow(window);
        window.setNavigationBarContrastEnforced(navigationStyle.a == 0);
        // API 30 and up uses SystemBarsControllerApi30, API 26 to 29 uses
        // SystemBarsControllerApi26, and anything older uses the base controller.
        SystemBarsController controller = Build.VERSION.SDK_INT >= 30 ? new SystemBarsControllerApi30(window) : Build.VERSION.SDK_INT >= 26 ? new SystemBarsControllerApi26(window) : new SystemBarsControllerBase(window);
        controller.setState(!z);
        controller.resetState(!z2);
    }
}

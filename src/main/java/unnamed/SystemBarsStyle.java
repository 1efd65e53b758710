/*
 * Makes the status and navigation bars fully transparent on a window. It then chooses a
 * bar-appearance controller by API level (30 and up, 26 and up, or older) and passes each bar's
 * dark flag to it inverted.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

public class SystemBarsStyle extends AppLog {

    @Override
    public void onWindowReady(SystemBarStyle systemBarStyle, SystemBarStyle systemBarStyle2, Window window, View decorView, boolean isStatusBarDark, boolean isNavigationBarDark) {
        // Neither style is read afterwards; getClass only makes a null style throw
        // NullPointerException.
        systemBarStyle.getClass();
        systemBarStyle2.getClass();
        FutureUtils.requireNonNull(window);
        // 0 is a fully transparent colour, so content behind the bars shows through.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        int windowInsetsController = Build.VERSION.SDK_INT;
        RouteUtils lightStatusBarController;
        if (windowInsetsController >= 30) {
            lightStatusBarController = new LightStatusBarControllerApi30(window);
        } else if (windowInsetsController >= 26) {
            lightStatusBarController = new LightStatusBarControllerApi26(window);
        } else {
            lightStatusBarController = new LightStatusBarController(window);
        }
        // The dark flags are inverted here, so a bar that is not dark gets true.
        lightStatusBarController.setState(!isStatusBarDark);
        lightStatusBarController.resetState(!isNavigationBarDark);
    }
}

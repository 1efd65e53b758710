/*
 * Turns the light status bar look on or off for one window by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on its decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LightStatusBarController extends RouteUtils {
    public final Window window;

    public LightStatusBarController(Window window) {
        this.window = window;
    }


    @Override
    public final void setState(boolean isLight) {
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Turning it on also clears translucent status and adds the flag that lets the window draw
        // system bar backgrounds, which the light flag needs to take effect. Turning it off clears
        // only the light flag and leaves the window flags as they are.
        if (isLight) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            // OR when setting, and AND with the complement when clearing, keep every other system
            // UI flag the decor view already has.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
            return;
        }
        View decorView2 = window.getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (~flags));
    }
}

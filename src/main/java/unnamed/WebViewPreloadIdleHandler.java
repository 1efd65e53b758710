/*
 * Runs once when the main message queue goes idle. It builds and then destroys a WebView, then
 * reapplies the app language to the application context. Each step has its own try block, so a
 * failing WebView preload still lets the language step run.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.CaltevioApplication;

public final class WebViewPreloadIdleHandler implements android.os.MessageQueue.IdleHandler {
    public final CaltevioApplication application;

    public WebViewPreloadIdleHandler(CaltevioApplication caltevioApplication) {
        this.application = caltevioApplication;
    }

    @Override // android.os.MessageQueue.IdleHandler
    public final boolean queueIdle() {
        android.content.Context context = this.application;
        java.util.Stack stack = CaltevioApplication.activityStack;
        try {
            // Only creating the WebView matters here; it is destroyed at once to release its
            // resources.
            new android.webkit.WebView(context).destroy();
        } catch (Throwable e) {
            MiscUtils.logMessage("preload WebView failed:", e.getMessage(), "CaltevioApplication");
        }
        try {
            android.content.Context applicationContext = context.getApplicationContext();
            // Reapplies the language to the application context after creating the WebView.
            ToastUtils.resetLanguage(applicationContext);
        } catch (Throwable e) {
            MiscUtils.logMessage("reapply language after WebView preload failed:", e.getMessage(), "CaltevioApplication");
        }
        LogUtil.d("CaltevioApplication", "deferred WebView preload for locale executed");
        // Returning false removes this handler from the queue, so the work runs only once.
        return false;
    }
}

/*
 * Click listener that forwards a navigation bar right-item tap to the web page shown through a
 * JSInterface.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.caltevio.mobile.ui.web.js.JSInterface;

public final class WebNavigationClickListener implements View.OnClickListener {
   public final JSInterface jsInterface;

   public WebNavigationClickListener(JSInterface jsInterface) {
      this.jsInterface = jsInterface;
   }

   @Override
   public final void onClick(View view) {
      WebView webView = this.jsInterface.webView;
      // If there is no WebView yet, the tap is ignored.
      if (webView != null) {
         // A javascript: URL runs the page's onNavigationBarRightItemDidClicked function in the
         // current page.
         webView.loadUrl("javascript:onNavigationBarRightItemDidClicked()");
      }

   }
}

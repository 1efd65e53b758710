/*
 * Thin subclass of the browser library's service connection whose only constructor hands an
 * existing service binder and its component name to the base class.
 */
package unnamed;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.ICustomTabsService;

/**
 * Client for an already bound custom tabs service.
 */
public final class CustomTabsConnection extends CustomTabsServiceConnection {
  public CustomTabsConnection(ICustomTabsService customTabsService, ComponentName customTabsServiceComponentName) {
    super(customTabsService,customTabsServiceComponentName);
  }
}

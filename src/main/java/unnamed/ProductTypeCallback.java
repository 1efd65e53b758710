/*
 * Receives an in-app purchase product type along with a Runnable.
 */
package unnamed;

import com.facebook.appevents.iap.InAppPurchaseUtils;

public interface ProductTypeCallback {
    void onSuccess(InAppPurchaseUtils.IAPProductType productType, Runnable runnable);
}

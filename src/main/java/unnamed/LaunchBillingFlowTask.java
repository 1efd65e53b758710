package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.zzbj;
import com.google.android.gms.internal.play_billing.zzbw;
import com.lanvovo.core.billing.manager.BillingManager;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class LaunchBillingFlowTask implements Runnable {
    public final BillingManager billingManager;
    public final FragmentActivity activity;
    public final BillingLaunchRequest params;
    public final BaseMvpBillingActivity billingView;
    public final SubscriptionOffer purchaseInfo;
    public final ProductDetail productDetails;
    public final String productId;

    public LaunchBillingFlowTask(BillingManager billingManager, FragmentActivity fragmentActivity, BillingLaunchRequest launchBillingFlowTaskParams, BaseMvpBillingActivity baseMvpBillingActivity, SubscriptionOffer purchaseInfoWithType, ProductDetail productDetails, String productId) {
        this.billingManager = billingManager;
        this.activity = fragmentActivity;
        this.params = launchBillingFlowTaskParams;
        this.billingView = baseMvpBillingActivity;
        this.purchaseInfo = purchaseInfoWithType;
        this.productDetails = productDetails;
        this.productId = productId;
    }

    @Override
    public final void run() {
        ProductDetail productDetail = this.productDetails;
        String title = productDetail.title;
        String type = productDetail.type;
        String price = productDetail.price;
        String currencyCode = productDetail.currencyCode;
        // When the manager has no client, billing stays null and the flow reports failure code -1
        // below instead of launching.
        MultiCallbackAdapter billingClient = billingManager.billingClient;
        BillingDetails billing = null;
        if (billingClient != null) {
            ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(7, false);
            BillingLaunchRequest params = this.params;
            ProductDetail requestProduct = params.productDetails;
            paramsBuilder.productDetails = requestProduct;
            // The one-time offer token is only a default; a non-null offerToken on the request,
            // checked next, overrides it.
            if (requestProduct.getOneTimeOffer() != null) {
                requestProduct.getOneTimeOffer().getClass();
                String defaultOfferToken = requestProduct.getOneTimeOffer().offerToken;
                if (defaultOfferToken != null) {
                    paramsBuilder.offerToken = defaultOfferToken;
                }
            }
            String offerToken = params.offerToken;
            if (offerToken != null) {
                // A non-null but empty request token is rejected; a null token keeps whatever
                // default was set above.
                if (TextUtils.isEmpty(offerToken)) {
                    SdkToggleTask.throwIllegalArgumentMessage("offerToken can not be empty");
                    return;
                }
                paramsBuilder.offerToken = offerToken;
            }
            zzbj.zzc((ProductDetail) paramsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            List productParams = kotlin.collections.a.b(new ProductParams(paramsBuilder));
            ArrayList<ProductParams> paramsList = new ArrayList<>();
            paramsList.addAll(productParams);
            String accountId = params.obfuscatedAccountId;
            String profileId = params.obfuscatedProfileId;
            BillingClient client = (BillingClient) billingClient.target;
            // An empty list or a null entry stops the launch before the flow request is built.
            boolean empty = paramsList.isEmpty();
            if (empty) {
                SdkToggleTask.throwIllegalArgumentMessage("Details of the products must be provided.");
                return;
            }
            for (ProductParams productParam : paramsList) {
                if (productParam == null) {
                    SdkToggleTask.throwIllegalArgumentMessage("ProductDetailsParams cannot be null.");
                    return;
                }
            }
            BillingFlowRequest flowRequest = new BillingFlowRequest();
            // productKeyPresent is true only when the list is non-empty and the product key of its
            // first entry is non-empty.
            flowRequest.productKeyPresent = !empty && !((ProductParams) paramsList.get(0)).productDetails.getProductKey().isEmpty();
            flowRequest.obfuscatedAccountId = accountId;
            flowRequest.obfuscatedProfileId = profileId;
            // TextUtils.isEmpty(null) returns true, so both flags are true and the condition below
            // is false; the old-purchase versus external-transaction conflict cannot be raised
            // with these inputs.
            boolean noOldPurchase = TextUtils.isEmpty(null);
            boolean noExternalTransaction = TextUtils.isEmpty(null);
            if ((true ^ noOldPurchase) && !noExternalTransaction) {
                SdkToggleTask.throwIllegalArgumentMessage("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return;
            }
            flowRequest.updateParams = new DialogUtil(5);
            flowRequest.extraList = new ArrayList();
            flowRequest.productParamsList = zzbw.zzj(paramsList);
            billing = client.launchBillingFlow(this.activity, flowRequest);
        }
        BaseMvpBillingActivity baseMvpBillingActivity = this.billingView;
        // A null result means there was no client; it is reported with code -1 and a fixed
        // message.
        if (billing == null) {
            baseMvpBillingActivity.onLaunchBillingFailed(-1, "Google Play Billing client is unavailable.");
            return;
        }
        int responseCode = billing.responseCode;
        // Code -2 only shows the "service not available" toast; no failure callback reaches the
        // activity.
        if (responseCode == -2) {
            ToastUtils.showToast(0, baseMvpBillingActivity.getString(R.string.google_play_service_not_available));
            return;
        }
        if (responseCode == 0) {
            SubscriptionOffer subscriptionOffer = this.purchaseInfo;
            PayDetails details = null;
            // Without a subscription offer, the one-time offer supplies the charged amount and
            // currency; if that offer is absent, the amount is 0 and the currency "", giving
            // PayDetails(currencyCode, price, type, "", 0, title).
            if (subscriptionOffer == null) {
                OneTimeOffer oneTimeOffer = productDetail.getOneTimeOffer();
                long amountMicros = oneTimeOffer != null ? oneTimeOffer.priceAmountMicros : 0L;
                String offerCurrency = oneTimeOffer != null ? oneTimeOffer.priceCurrencyCode : null;
                if (offerCurrency == null) {
                    offerCurrency = "";
                }
                // requireNonNull throws NullPointerException if the product's currency code,
                // price, type or title is null.
                details = new PayDetails(Objects.requireNonNull(currencyCode), Objects.requireNonNull(price), Objects.requireNonNull(type), offerCurrency, amountMicros, Objects.requireNonNull(title));
            } else {
                // On the subscription path, the charged amount and currency come from an entry
                // taken from the offer's pricing phase list.
                ProductPriceInfo productPriceInfo = (ProductPriceInfo) CollectionsKt.E((ArrayList) subscriptionOffer.pricingPhases.phaseList);
                details = new PayDetails(Objects.requireNonNull(currencyCode), Objects.requireNonNull(price), Objects.requireNonNull(type), Objects.requireNonNull(productPriceInfo.priceCurrencyCode), productPriceInfo.priceAmountMicros, Objects.requireNonNull(title));
            }
            baseMvpBillingActivity.onBillingFlowLaunched(this.productId, details);
            return;
        }
        // Code 7 falls through both branches and returns with no callback or toast; 8 shows the
        // consume-failure toast; any other code goes to onLaunchBillingFailed with the debug
        // message.
        if (responseCode != 7) {
            if (responseCode != 8) {
                baseMvpBillingActivity.onLaunchBillingFailed(responseCode, billing.debugMessage);
                return;
            } else {
                ToastUtils.showToast(0, baseMvpBillingActivity.getString(R.string.consume_failue));
                return;
            }
        }
    }
}

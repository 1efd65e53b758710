/*
 * Holds up to six untyped arguments in a Runnable whose mode picks one of five actions when run()
 * is called. Mode 0, set by the billing constructor, checks a product id and type and wraps them
 * in a one-product query. It then hands that query, with a new ProductPurchaseListener, to the
 * BillingManager's client. The other modes only cast the stored slots back to their types and
 * forward them to ImageSaveCallbackHolder.handleEntry or to the NIM calls f0, d and e. Each
 * constructor must fill the slots that the matching case reads, because run() relies on position
 * alone.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbw;
import com.lanvovo.core.billing.manager.BillingManager;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageRevokeType;
import com.netease.nimlib.sdk.v2.utility.option.V2NIMExportMessageOption;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BillingTask implements Runnable {
    /**
     * Selects the branch in run(), and every value other than 0 to 3 takes the default branch.
     */
    public final int mode;

    /**
     * What each slot holds depends on mode, and run() casts the slots back, so a wrong type only
     * fails with ClassCastException when the task actually runs.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    /**
     * In this general constructor the last argument is the mode, and the six objects fill first to
     * sixth in order.
     */
    public BillingTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i13) {
        this.mode = i13;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    /**
     * Fixes mode 2 and stores the arguments out of order (message in fifth, revoke type in sixth,
     * str4 in fourth). Case 2 then reads them back in exactly this constructor's argument order
     * for f0.
     */
    public BillingTask(com.netease.nimlib.v2.l.a.a messageBase, String str, String str2, String str3, V2NIMMessageRevokeType v2NIMMessageRevokeType, String str4) {
        this.mode = 2;
        this.fifth = messageBase;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.sixth = v2NIMMessageRevokeType;
        this.fourth = str4;
    }

    /**
     * Fixes mode 0: billingManager goes to fifth and the activity to sixth, while str3 and str4
     * sit in third and fourth for the purchase listener.
     */
    public BillingTask(String str, String str2, BillingManager billingManager, BaseMvpBillingActivity baseMvpBillingActivity, String str3, String str4) {
        this.mode = 0;
        this.first = str;
        this.second = str2;
        this.fifth = billingManager;
        this.sixth = baseMvpBillingActivity;
        this.third = str3;
        this.fourth = str4;
    }

    @Override
    public final void run() {
        ProductPurchaseListener productPurchaseListener;
        int mode = this.mode;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                String str = (String) first;
                String str2 = (String) second;
                BillingManager billingManager = (BillingManager) fifth;
                BaseMvpBillingActivity baseMvpBillingActivity = (BaseMvpBillingActivity) sixth;
                String str3 = (String) third;
                String str4 = (String) fourth;
                // getClass() on a null id or type throws NullPointerException here, before any
                // query object is built.
                str.getClass();
                str2.getClass();
                ShellResult productBuilder = new ShellResult(1);
                productBuilder.productId = str;
                productBuilder.productType = str2;
                // A "first_party" type is refused before the id is examined, and its error sits on
                // the outer else branch.
                if (!"first_party".equals(productBuilder.productType)) {
                    if (productBuilder.productId == null) {
                        // Each failed check in this chain goes to
                        // SdkToggleTask.throwIllegalArgumentMessage, and the nested else structure
                        // means no query is started after one.
                        SdkToggleTask.throwIllegalArgumentMessage("Product id must be provided.");
                    } else {
                        ProductRequest product = new ProductRequest(productBuilder);
                        ThirdLoginResultCallback paramsBuilder = new ThirdLoginResultCallback(24);
                        List productList = kotlin.collections.a.b(product);
                        if (productList == null || productList.isEmpty()) {
                            SdkToggleTask.throwIllegalArgumentMessage("Product list cannot be empty.");
                        } else {
                            HashSet hashSet = new HashSet();
                            Iterator it = productList.iterator();
                            while (it.hasNext()) {
                                ProductRequest productItem = (ProductRequest) it.next();
                                // "play_pass_subs" products are left out of the type set, so they
                                // can sit beside one other type without tripping the size check
                                // below.
                                if (!"play_pass_subs".equals(productItem.productType)) {
                                    hashSet.add(productItem.productType);
                                }
                            }
                            if (hashSet.size() > 1) {
                                SdkToggleTask.throwIllegalArgumentMessage("All products should be of the same product type.");
                            } else {
                                paramsBuilder.products = zzbw.zzj(productList);
                                if (paramsBuilder.products == null) {
                                    SdkToggleTask.throwIllegalArgumentMessage("Product list must be set to a non empty list.");
                                } else {
                                    // The query's parameters are the builder's product list.
                                    Object remoteManager = paramsBuilder.products;
                                    MultiCallbackAdapter billingClientWrapper = billingManager.billingClient;
                                    // Without a billing client the task ends quietly, with no
                                    // query sent and no listener created.
                                    if (billingClientWrapper != null) {
                                        // A fresh listener is built on each run from the activity,
                                        // manager, str3, str4 and product id, then passed with the
                                        // product list to the client's e().
                                        productPurchaseListener = new ProductPurchaseListener(baseMvpBillingActivity, billingManager, str3, str4, str);
                                        ((BillingClient) billingClientWrapper.target).e(remoteManager, productPurchaseListener);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    SdkToggleTask.throwIllegalArgumentMessage("Serialized doc id must be provided for first party products.");
                }
                break;
            case 1:
                ((ImageSaveCallbackHolder) first).handleEntry((RoomPlayerContract) second, (RoomPlayerContract) third, (ServiceOwner) fourth, (ServiceOwner) fifth, (Map.Entry) sixth);
                break;
            case 2:
                com.netease.nimlib.i.c.f0((com.netease.nimlib.v2.l.a.a) fifth, (String) first, (String) second, (String) third, (V2NIMMessageRevokeType) sixth, (String) fourth);
                break;
            case 3:
                com.netease.nimlib.v2.q.p.d((com.netease.nimlib.v2.q.p) first, (File) second, (com.netease.nimlib.i.l) third, (V2NIMSuccessCallback) fourth, (V2NIMFailureCallback) fifth, (V2NIMProgressCallback) sixth);
                break;
            // Mode 4 and any unknown mode land here, calling e with the same slot layout that mode
            // 3 passes to d.
            default:
                com.netease.nimlib.v2.q.p.e((com.netease.nimlib.v2.q.p) first, (V2NIMExportMessageOption) second, (com.netease.nimlib.i.l) third, (V2NIMSuccessCallback) fourth, (V2NIMFailureCallback) fifth, (V2NIMProgressCallback) sixth);
                break;
        }
    }
}

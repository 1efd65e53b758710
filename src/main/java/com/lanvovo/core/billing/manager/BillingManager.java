/*
 * Runs a billing client for one activity. The constructor builds the client from the weakly held
 * activity, registers for lifecycle events and purchase updates, and starts connecting on the UI
 * thread. Purchase updates, purchase queries and consume or acknowledge calls are each posted to
 * that activity's UI thread, and their outcomes go to the BaseMvpBillingActivity kept in
 * listenerDelegate. Synchronized sets stop duplicate work: settlingPurchaseTokens holds tokens
 * being settled, and queriedProductTypes coalesces repeated cached queries. onDestroy drops the
 * client and empties every set, after which the methods here see a null client.
 */
package com.lanvovo.core.billing.manager;

import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.caltevio.mobile.ui.me.wallet.activity.BaseMvpBillingActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.PropertyReference1Impl;

import unnamed.BillingDetails;
import unnamed.BillingLogger;
import unnamed.BillingLogs;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import unnamed.PurchaseDispatchTask;
import unnamed.QueryPurchasesTask;

public final class BillingManager implements androidx.lifecycle.DefaultLifecycleObserver, PurchasesUpdatedListener {
  /**
   * Describes the delegated billingUpdatesListener property by name and getter signature; nothing
   * in this class reads it.
   */
  public static final KProperty[] $$delegatedProperties;

  /**
   * queryPurchases, settlePurchase and onPurchasesUpdated re-read it and log through
   * logUnavailable once it has been cleared.
   */
  public final WeakReference<FragmentActivity> activityRef;

  /**
   * Null if the activity was gone at construction, and again after onDestroy; the methods here
   * check for null before each use.
   */
  public BillingClient billingClient;

  /**
   * Set once in the constructor; getActivity unwraps it to reach the activity that receives setup
   * and settle results.
   */
  public final AtomicReference<WeakReference<BaseMvpBillingActivity>> listenerDelegate;

  public final ArrayList<Purchase> queuedPurchases;

  /**
   * Tokens with a consume or acknowledge in flight. settlePurchase adds them, and they are removed
   * when the call completes or cannot start.
   */
  public final Set<String> settlingPurchaseTokens;

  /**
   * Product types already queried with checkOrderCache; a failed add marks a repeat.
   */
  public final Set<String> queriedProductTypes;

  /**
   * Copied and emptied in one locked step by drainPendingPurchases.
   */
  public final Set<Purchase> pendingPurchases;

  public final AtomicInteger queryIdCounter;

  public final AtomicInteger purchaseUpdateCounter;

  /**
   * True only after a setup result of OK, and false again after a disconnect or onDestroy.
   */
  public boolean connected;

  static {
    $$delegatedProperties = new KProperty[]{
            new PropertyReference1Impl(BillingManager.class,
                    "billingUpdatesListener",
                    "getBillingUpdatesListener()Lcom/lanvovo/core/billing/manager/BillingManagerDelegate;",
                    0)};
  }

  public BillingManager(WeakReference activityRef, Lifecycle lifecycle, BaseMvpBillingActivity listener) {
    this.activityRef = activityRef;
    FragmentActivity activity = (FragmentActivity) activityRef.get();
    BillingClient client;
    if (activity != null) {
      // setListener(this) routes every purchase update to onPurchasesUpdated.
      client = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    } else {
      client = null;
    }
    this.billingClient = client;
    this.listenerDelegate = new AtomicReference<>();
    this.queuedPurchases = new ArrayList<>();
    this.settlingPurchaseTokens = Collections.synchronizedSet(new LinkedHashSet<>());
    this.queriedProductTypes = Collections.synchronizedSet(new LinkedHashSet<>());
    this.pendingPurchases = Collections.synchronizedSet(new LinkedHashSet<>());
    this.queryIdCounter = new AtomicInteger();
    this.purchaseUpdateCounter = new AtomicInteger();
    this.listenerDelegate.set(new WeakReference<>(listener));
    // Registered so that onDestroy runs when the owner is destroyed and ends the connection.
    lifecycle.addObserver(this);
    FragmentActivity current = (FragmentActivity) activityRef.get();
    if (current == null) {
      logUnavailable("startServiceConnection");
      return;
    }
    // Connects the billing service on the UI thread
    current.runOnUiThread(this::startServiceConnection);
  }

  /** Connects the client; the activity hears how the setup went. */
  public final void startServiceConnection() {
    BillingClient client = this.billingClient;
    if (client == null) {
      return;
    }
    client.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult result) {
        // Any code other than OK leaves connected false, and the activity still hears the result.
        connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
        BaseMvpBillingActivity activity = getActivity();
        if (activity != null) {
          activity.onBillingClientSetupFinished(result);
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        // Nothing here reconnects; a new startServiceConnection call is needed.
        connected = false;
      }
    });
  }

  /**
   * For example, "queryPurchases" logs "queryPurchases: activity is unavailable."
   */
  public static void logUnavailable(String function) {
    BillingLogger.logWarning(
            BillingLogs.logger, function.concat(": activity is unavailable."));
  }

  public static String toDiagnosticString(List purchases) {
    // A null list is formatted as an empty one.
    return PurchaseDiagnosticFormatterKt.toDiagnosticString(purchases == null ? EmptyList.INSTANCE : purchases);
  }

  public final List drainPendingPurchases() {
    Set pendingPurchases = this.pendingPurchases;
    List drained;
    // The set's own monitor is the lock Collections.synchronizedSet uses, so no add can slip
    // between the copy and the clear and be lost.
    synchronized (pendingPurchases) {
      drained = CollectionsKt.toList(this.pendingPurchases);
      this.pendingPurchases.clear();
    }
    return drained;
  }

  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    BillingDetails result = new BillingDetails(billingResult.getResponseCode(), billingResult.getDebugMessage());
    BillingLogger logger = BillingLogs.logger;
    int responseCode = result.responseCode;
    // A null purchases list is logged as purchaseCount=0.
    int purchaseCount = purchases != null ? purchases.size() : 0;
    String diagnostics = toDiagnosticString(purchases);
    String message = (new StringBuilder()).append("onPurchasesUpdated received: responseCode=").append(responseCode)
            .append(", purchaseCount=").append(purchaseCount).append(", purchases=").append(diagnostics)
            .toString();
    BillingLogger.logInfo(logger, message);
    FragmentActivity activity = (FragmentActivity) this.activityRef.get();
    if (activity == null) {
      logUnavailable("onPurchasesUpdated");
      return;
    }
    // Taken after the activity check, so only posted updates are numbered: the first posted update
    // gets 1.
    int updateId = this.purchaseUpdateCounter.incrementAndGet();
    activity.runOnUiThread(new PurchaseDispatchTask(updateId, "PURCHASE_UPDATED", null, result, true, purchases, this));
  }

  public final boolean isConnected() {
    return connected;
  }

  public final BaseMvpBillingActivity getActivity() {
    Reference reference = this.listenerDelegate.get();
    return (BaseMvpBillingActivity) (reference != null ? reference.get() : null);
  }

  /**
   * With checkOrderCache, only the first call per productType runs; for example, a second
   * queryPurchases("inapp", true) is just logged as coalesced. Without checkOrderCache every call
   * runs. A call made while the activity is gone records nothing, so a later call still runs.
   */
  public final void queryPurchases(String productType, boolean checkOrderCache) {
    FragmentActivity activity = (FragmentActivity) this.activityRef.get();
    if (activity == null) {
      logUnavailable("queryPurchases");
    } else if (checkOrderCache && !this
              .queriedProductTypes.add(productType)) {
      // A query for this product type is already pending
      BillingLogger logger = BillingLogs.logger;
      String message = "queryPurchases coalesced: productType=" + productType + ", checkOrderCache=true";
      BillingLogger.logInfo(logger, message);
    } else {
      int queryId = this
              .queryIdCounter.incrementAndGet();
      BillingLogger logger = BillingLogs.logger;
      StringBuilder builder =
              (new StringBuilder()).append("queryPurchases request: queryId=").append(queryId)
                      .append(", productType=").append(productType).append(", checkOrderCache=")
                      .append(checkOrderCache).append(", connectionState=");
      BillingClient directService = this.billingClient;
      // Logged as null once the client is gone, such as after onDestroy.
      Integer val = directService != null
              ? Integer.valueOf(directService.getConnectionState()) : null;
      String message = builder.append(val).toString();
      BillingLogger.logInfo(logger, message);
      Runnable runnable = new QueryPurchasesTask(queryId, this, productType, checkOrderCache);
      activity.runOnUiThread(runnable);
    }
  }

  public final void settlePurchase(Purchase purchase, boolean checkOrderCache) {
    String token = purchase.getPurchaseToken();
    // The add doubles as a guard: a purchase whose token is already being settled is ignored
    // without a log.
    if (this.settlingPurchaseTokens.add(token)) {
      FragmentActivity activity = (FragmentActivity) this.activityRef.get();
      if (activity == null) {
        // Releases the token so that a later call can try again.
        this.settlingPurchaseTokens.remove(token);
        logUnavailable("settlePurchase");
      } else {
        activity.runOnUiThread(() -> settleNow(token, checkOrderCache, purchase));
      }
    }
  }

  /**
   * A one-time product (checkOrderCache) is consumed, a subscription acknowledged; the activity
   * hears the answer and the token is free again.
   */
  private void settleNow(String token, boolean checkOrderCache, Purchase purchase) {
    BillingClient client = this.billingClient;
    if (client == null) {
      // Frees the token when onDestroy ran between posting and running.
      this.settlingPurchaseTokens.remove(token);
      return;
    }
    if (checkOrderCache) {
      client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), (result, purchaseToken) -> {
        // Removed before the activity is told, so a retry made from its callback is not ignored.
        this.settlingPurchaseTokens.remove(token);
        BaseMvpBillingActivity activity = getActivity();
        if (activity != null) {
          activity.onConsumeFinished(purchaseToken, result, purchase);
        }
      });
    } else {
      // The acknowledge listener supplies only a result, so the captured token is the one
      // reported.
      client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(), result -> {
        this.settlingPurchaseTokens.remove(token);
        BaseMvpBillingActivity activity = getActivity();
        if (activity != null) {
          activity.onAcknowledgeFinished(token, result, purchase);
        }
      });
    }
  }

  @Override
  public final void onDestroy(LifecycleOwner owner) {
    // The field is cleared before the connection ends, so later calls see a null client.
    BillingClient client = this.billingClient;
    this.billingClient = null;
    this.connected = false;
    this.settlingPurchaseTokens.clear();
    this.queriedProductTypes.clear();
    this.pendingPurchases.clear();
    // Closes the client unless it is already closed. The first clause is always true when client
    // is non-null.
    if ((client == null || client.getConnectionState() != BillingClient.ConnectionState.CLOSED) && client != null) {
      client.endConnection();
    }
  }
}

/*
 * Binds a result callback to a lifecycle under one key. On start it stores the callback with its
 * contract in the registry's map e, then delivers any result already waiting for that key: first a
 * value held in f, then a pending result kept in bundle g and parsed through the contract. On stop
 * the callback is dropped from e, and on destroy the registry's f(key) is called.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultLifecycleObserver implements LifecycleEventCallback {
    public final BillingResultListener callback;
    public final ResultContract contract;
    public final String key;
    public final androidx.activity.result.a registry;

    public ActivityResultLifecycleObserver(androidx.activity.result.a aVar, String str, BillingResultListener billingResultListener, ResultContract resultContract) {
        this.registry = aVar;
        this.key = str;
        this.callback = billingResultListener;
        this.contract = resultContract;
    }

    @Override // unnamed.LifecycleEventCallback
    public final void onStateChanged(LifecycleSource lifecycleSource, Lifecycle.Event lifecycle$Event) {
        Lifecycle.Event lifecycle$Event2 = Lifecycle.Event.ON_START;
        androidx.activity.result.a aVar = this.registry;
        String str = this.key;
        if (lifecycle$Event2 == lifecycle$Event) {
            Map map = aVar.e;
            BillingResultListener billingResultListener = this.callback;
            map.put(str, new CallbackAndContract(this.contract, billingResultListener));
            LinkedHashMap linkedHashMap = aVar.f;
            // The stored value is removed before the callback runs, so each waiting result is
            // delivered only once.
            if (linkedHashMap.containsKey(str)) {
                Object obj = linkedHashMap.get(str);
                linkedHashMap.remove(str);
                billingResultListener.onActivityResult(obj);
            }
            Bundle bundle = aVar.g;
            PendingResult pendingResult = (PendingResult) Checks.getParcelable(bundle, str);
            // Only the pending result is parsed; the value taken from f is handed over as it was
            // stored.
            if (pendingResult != null) {
                bundle.remove(str);
                billingResultListener.onActivityResult(this.contract.parseResult(pendingResult.getResultCode(), pendingResult.getData()));
            }
        } else if (Lifecycle.Event.ON_STOP == lifecycle$Event) {
            aVar.e.remove(str);
        } else if (Lifecycle.Event.ON_DESTROY == lifecycle$Event) {
            aVar.f(str);
        }
    }
}

/*
 * ServiceConnection shared by two kinds of caller, chosen by kind: 0 for a
 * MultiInstanceInvalidationClient and any other value for a BillingClientTestingImpl, with target
 * cast to the matching type. On connect, the invalidation case obtains an InvalidationService for
 * the binder and registers the client's callback to get a client id. The billing case stores the
 * override service and sets its connection state to 2. On disconnect, each case clears its stored
 * service, and the billing case resets the state to 0.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzax;
import com.google.android.gms.internal.play_billing.zzc;

public final class MultiServiceConnection implements ServiceConnection {

    public final Object target;
    public final int kind;

    public MultiServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        InvalidationService service;
        IInterface localInterface;
        switch(this.kind) {
            case 0:
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient)this.target;
                int defaultValue = InvalidationServiceConstants.DEFAULT_VALUE;
                // A binder from the same process returns its local interface directly; otherwise
                // the binder is wrapped in a RemoteServiceProxy.
                localInterface = binder.queryLocalInterface(InvalidationService.DESCRIPTOR);
                if (localInterface != null && localInterface instanceof InvalidationService) {
                    service = (InvalidationService)localInterface;
                } else {
                    RemoteServiceProxy proxy = new RemoteServiceProxy();
                    service = proxy;
                    proxy.remote = binder;
                }

                // The service is stored before registration, so it stays set even when registering
                // the callback fails.
                client.service = service;

                try {
                    client.clientId = service.registerCallback(client.callback, client.name);
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            default:
                zzc.zzn("BillingClientTesting", "Billing Override Service connected.");
                ((BillingClientTestingImpl)this.target).overrideService = zzax.zzb(binder);
                ((BillingClientTestingImpl)this.target).overrideConnectionState = 2;
                ((BillingClientTestingImpl)this.target).recordConnectionEvent(26);
                return;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch(this.kind) {
            case 0:
                ((MultiInstanceInvalidationClient)this.target).service = null;
                return;
            default:
                zzc.zzo("BillingClientTesting", "Billing Override Service disconnected.");
                ((BillingClientTestingImpl)this.target).overrideService = null;
                ((BillingClientTestingImpl)this.target).overrideConnectionState = 0;
                return;
        }
    }
}

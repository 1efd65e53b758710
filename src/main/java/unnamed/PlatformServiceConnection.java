/*
 * Binds to an installed platform service whose package passes a signature check, asks it over a
 * Messenger for a seamless login token, and stores the reply in the callback's SeamlessLoginInfo.
 * tryBind chooses the service and starts the bind. onServiceConnected then sends the request with
 * replyHandler as the reply target, and handleResult ends the round by unbinding and storing any
 * result. pendingConnect is the shared state: it is set when a bind starts and cleared on failure
 * or in handleResult. As a result, tryBind refuses a second bind while one is pending, and a
 * repeated handleResult call does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class PlatformServiceConnection implements ServiceConnection {
    public final Context    context;
    public final String     applicationId; //The developer's Facebook applicationId.
    /**
     * Wrapped in the Messenger sent as replyTo, so replies from the service are delivered to this
     * handler.
     */
    public final MultiTypeHandler replyHandler;

    /**
     * Set when the service connects and cleared when it disconnects.
     */
    public Messenger messenger;
    /**
     * Its target must be a SeamlessLoginInfo, because handleResult casts it to that type and fills
     * it in.
     */
    public MultiCallbackAdapter callback;
    public boolean pendingConnect;

    public PlatformServiceConnection(
            final Context context,
            final String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
        this.replyHandler = new MultiTypeHandler(this, 15);
    }

    public final void handleResult(final Bundle result) {
        // Only the first call after a bind does any work; clearing the flag first makes any later
        // call a no-op.
        if (pendingConnect) {
            pendingConnect = false;
            try {
                // unbindService throws IllegalArgumentException when this connection is no longer
                // bound, for example after onServiceDisconnected has already unbound it, so that
                // exception is swallowed.
                context.unbindService(this);
            } catch (IllegalArgumentException ignore) {}
            MultiCallbackAdapter callback = this.callback;
            if (callback != null) {
                SeamlessLoginInfo loginInfo = (SeamlessLoginInfo) callback.target;
                if (result != null) {
                    // The value arrives in seconds and is multiplied by 1000 to get milliseconds,
                    // so 3,600 becomes 3,600,000. A missing key reads as 0, and a null result
                    // leaves loginInfo unchanged.
                    loginInfo.expiresAtMillis = result.getLong("com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH") * 1000L;
                    loginInfo.seamlessLoginToken = result.getString("com.facebook.platform.extra.SEAMLESS_LOGIN_TOKEN");
                }
            }
        }
    }

    public final boolean isPending() {
        return pendingConnect;
    }

    public final void setCallback(final MultiCallbackAdapter callback) {
        this.callback = callback;
    }

    public final boolean tryBind() {

        // If a bind is already pending, the method returns false and leaves that bind alone.
        if (!pendingConnect) {

            PlatformServiceInfo serviceInfo = null;

            // First pass: version lists are loaded lazily, and the entry found here serves only to
            // confirm that some ready service exists.
            for (final Object entry : PlatformRegistry.serviceInfos) {
                PlatformServiceInfo serviceInfoIter = (PlatformServiceInfo) entry;
                if (serviceInfoIter.versions == null) {
                    serviceInfoIter.loadVersions(false);
                }
                if (serviceInfoIter.ready) {
                    //Found a Facebook app
                    serviceInfo = serviceInfoIter;
                    break;
                }
            }

            //No Facebook service installed?
            if (serviceInfo == null) {
                return false;
            }

            // Second pass: at least one entry must list this protocol version, the same value that
            // onServiceConnected puts in arg1.
            final Integer protocolVersion = 20161017;
            boolean protocolSupported = false;
            for (final Object entry : PlatformRegistry.serviceInfos) {
                PlatformServiceInfo serviceInfoIter = (PlatformServiceInfo) entry;
                if (serviceInfoIter.versions == null) {
                    serviceInfoIter.loadVersions(false);
                }
                if (serviceInfoIter.versions.contains(protocolVersion)) {
                    protocolSupported = true;
                    break;
                }
            }

            if (!protocolSupported) {
                return false;
            }

            //Bind the service
            Intent serviceIntent = null;
            // Third pass: the bind target is the first entry whose DEFAULT-category intent
            // resolves and passes the signature check. Entries that do not resolve, or whose
            // package cannot be found, are skipped.
            for (final Object entry : PlatformRegistry.serviceInfos) {
                PlatformServiceInfo serviceInfoIter = (PlatformServiceInfo) entry;
                Intent candidateIntent = serviceInfoIter.createIntent().addCategory("android.intent.category.DEFAULT");
                final ResolveInfo resolveInfo = context.getPackageManager().resolveService(candidateIntent, 0);
                if (resolveInfo != null) {
                    // Go through the whole signatures list to verify connect target's signature hash
                    final String packageName = resolveInfo.serviceInfo.packageName;

                    // lookup signatures
                    boolean passed;

                    String brand = Build.BRAND;
                    int flags = context.getApplicationInfo().flags;
                    if (brand.startsWith("generic") && (flags & 2) != 0) {
                        // Debuggable app on an emulator: the signature check is skipped
                        passed = true;
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                        } catch (PackageManager.NameNotFoundException e) {
                            continue;
                        }

                        passed = false;
                        Signature[] signatures = packageInfo.signatures;
                        // A package with null or empty signatures fails. Otherwise every
                        // signature's hash must appear in PlatformServiceInfo.signatureHashes, and
                        // the first miss fails the whole package.
                        if (signatures != null && signatures.length > 0) {
                            passed = true;
                            for (Signature sig : signatures) {
                                byte[] signatureBytes = sig.toByteArray();
                                ScheduledThreadPoolExecutor executor = AccountKitUtils.executor;
                                String signatureHash = null;
                                try {
                                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                                    digest.update(signatureBytes);
                                    byte[] hashBytes = digest.digest();
                                    StringBuilder builder = new StringBuilder();
                                    for (byte b : hashBytes) {
                                        // Each byte becomes two lowercase hex digits, high nibble
                                        // first; masking with 0xf keeps negative bytes correct.
                                        // For 0xA5 (-91), -91 >> 4 & 0xf gives 10, written "a",
                                        // and -91 & 0xf gives 5, so the pair is "a5". A SHA-1
                                        // digest produces 40 characters.
                                        builder.append(Integer.toHexString(b >> 4 & 0xf));
                                        builder.append(Integer.toHexString(b & 0xf));
                                    }
                                    signatureHash = builder.toString();
                                } catch (NoSuchAlgorithmException e) {
                                    signatureHash = null;
                                }
                                if (!PlatformServiceInfo.signatureHashes.contains(signatureHash)) {
                                    passed = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (passed) {
                        serviceIntent = candidateIntent;
                        break;
                    }
                }
            }

            if (serviceIntent == null) {
                return false;
            }

            // The flag is set before bindService so the connection counts as pending from the
            // start, and it is reset if the system refuses the bind.
            pendingConnect = true;

            if (!context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
                pendingConnect = false;
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void onServiceConnected(final ComponentName className, final IBinder service) {
        messenger = new Messenger(service);

        Bundle data = new Bundle();
        data.putString("com.facebook.platform.extra.APPLICATION_ID", applicationId);

        // The message uses what 65544, carries the protocol version in arg1 and the application ID
        // in its data bundle, and sets replyTo so the service answers through replyHandler.
        Message request = Message.obtain(null, 65544);
        request.arg1 = 20161017;
        request.setData(data);
        request.replyTo = new Messenger(replyHandler);
        try {
            messenger.send(request);
        } catch (RemoteException e) {
            // A failed send ends the round at once: handleResult(null) unbinds and leaves the
            // login info unset.
            handleResult(null);
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName className) {
        // Clearing the messenger, unbinding and calling handleResult(null) ends any pending round
        // without a result.
        messenger = null;
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ignore) {}
        handleResult(null);
    }
}

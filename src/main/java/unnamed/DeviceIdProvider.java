/*
 * Gets an identifier string from a bound service over a raw Binder call. fetchId binds to a
 * service named by decoded strings and waits up to one second for the binder reference to be
 * filled. It then starts a ServiceResultThread with the result reference, which starts as "" and
 * stays "" on any failure. queryDeviceId sends the package name, a SHA-1 hex of the first signing
 * certificate and a decoded query string.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;

public final class DeviceIdProvider implements IdSupplier {
    public static final String DESCRIPTOR = ViewUtils.decode(ViewUtils.descriptorData);

    /**
     * Returns -100 if bindService refuses, and -105 if the first reference is still null after the
     * wait. Otherwise it returns 0. The lock object and both references are passed to
     * DeviceIdConnection.
     */
    public static int bindService(Context context, AtomicReference atomicReference, AtomicReference atomicReference2) {
        Object obj = new Object();
        Intent intent = new Intent(ViewUtils.decode(ViewUtils.actionData));
        intent.setComponent(new ComponentName(ViewUtils.decode(ViewUtils.packageData), ViewUtils.decode(ViewUtils.classData)));
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
        // running.
        if (!context.bindService(intent, new DeviceIdConnection(atomicReference, atomicReference2, obj), 1)) {
            return -100;
        }
        // If the reference is already filled, the one-second wait is skipped.
        if (atomicReference.get() == null) {
            synchronized (obj) {
                try {
                    // Waits at most 1000 ms and ignores interrupts; the null check below decides
                    // the result either way.
                    obj.wait(1000L);
                } catch (Throwable unused) {
                }
            }
        }
        return atomicReference.get() == null ? -105 : 0;
    }

    /**
     * RoomHelper.appContext is read under the RoomHelper class lock. If it is null, getPackageName
     * throws.
     */
    public static String queryDeviceId(IBinder iBinder) throws RemoteException {
        Context context;
        synchronized (RoomHelper.class) {
            context = RoomHelper.appContext;
        }
        String packageName = context.getPackageName();
        String str = null;
        Signature[] signatureArr = null;
        try {
            // 64 is PackageManager.GET_SIGNATURES. If the lookup fails, no hash is computed and
            // null is written in its place.
            signatureArr = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
        } catch (Throwable unused) {
        }
        if (signatureArr != null && signatureArr.length > 0) {
            byte[] byteArray = signatureArr[0].toByteArray();
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA1");
                if (instance != null) {
                    byte[] digest = instance.digest(byteArray);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        // The & 255 maps a signed byte to the range 0..255. The | 256 forces three
                        // hex digits, so substring(1, 3) always keeps two, for example 0x0A gives
                        // "10a", then "0a".
                        sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                    }
                    str = sb.toString();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        String query = ViewUtils.decode(ViewUtils.queryData);
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // The order is token, package name, hash (possibly null), then query. Parcels are read
            // by position, so this order must match what the service expects.
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeString(packageName);
            obtain.writeString(str);
            obtain.writeString(query);
            // Transaction code 1 with flags 0 makes a synchronous call. readException rethrows any
            // exception the remote side wrote before the reply string is read.
            iBinder.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readString();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    /**
     * Starts ServiceResultThread with a status holder preset to 0, then waits up to one second on
     * the shared lock. It returns whatever Integer the holder contains then, which is 0 if nothing
     * replaced it.
     */
    public final int bindWithTimeout(Context context, AtomicReference atomicReference, AtomicReference atomicReference2, AtomicReference atomicReference3) {
        Object obj = new Object();
        AtomicReference atomicReference4 = new AtomicReference(0);
        new ServiceResultThread(this, atomicReference, atomicReference4, atomicReference3, context, atomicReference2, obj).start();
        synchronized (obj) {
            try {
                obj.wait(1000L);
            } catch (Throwable unused) {
            }
        }
        return ((Integer) atomicReference4.get()).intValue();
    }

    @Override
    public final IdResult fetchId(Context context) {
        AtomicReference atomicReference = new AtomicReference();
        atomicReference.set("");
        try {
            AtomicReference atomicReference2 = new AtomicReference();
            AtomicReference atomicReference3 = new AtomicReference();
            // The second step runs only when binding returned 0. Any throwable from either step is
            // swallowed, so an IdResult is still returned.
            if (bindService(context, atomicReference2, atomicReference3) == 0) {
                bindWithTimeout(context, atomicReference2, atomicReference3, atomicReference);
            }
        } catch (Throwable unused) {
        }
        return new IdResult((String) atomicReference.get());
    }
}

/*
 * Finds broadcast receivers declared in the app's own package for an intent action, creates those
 * whose class extends the given type, and returns the first. The list is built by reflection on
 * the first getReceiver call and kept for later calls.
 */
package com.netease.nimlib.mixpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.netease.nimlib.log.LogSwitch;

import java.util.ArrayList;
import java.util.List;

public class PushReceiverFinder<T extends BroadcastReceiver> {

    private List<T> receivers;

    /**
     * Any failure while loading or creating a class stops the scan and keeps the receivers found
     * so far.
     */
    private void findReceivers(Context context, String action, Class<?> receiverClass) {
        receivers = new ArrayList<>();
        // A null context leaves an empty list, so getReceiver returns null.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(action);
        // Restricting the intent to this package, plus the package check below, keeps only the
        // app's own receivers.
        intent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        try {
            List<ResolveInfo> infos = pm.queryBroadcastReceivers(intent, PackageManager.GET_SIGNATURES);
            if (infos != null) {
                for (ResolveInfo info : infos) {
                    if (info.activityInfo == null) {
                        continue;
                    }
                    if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                        continue;
                    }

                    String name = info.activityInfo.name;
                    // Class.forName needs the class to be loadable; newInstance needs an
                    // accessible no-argument constructor.
                    if (!receiverClass.isAssignableFrom(Class.forName(name))) {
                        continue;
                    }
                    T receiver = (T) Class.forName(name).newInstance();
                    receivers.add(receiver);
                }
            }
        } catch (Throwable e) {
            LogSwitch.error("findNIMPushReceiverInner error " + e);
            return;
        }
    }

    public T getReceiver(Context context, String action, Class<?> receiverClass) {
        // The lookup runs only once; later calls reuse the cached list whatever action or class
        // they pass.
        if (receivers == null) {
            findReceivers(context, action, receiverClass);
        }

        // When several receivers match, the first in PackageManager's order is returned.
        if (receivers.size() > 0) {
            return receivers.get(0);
        }

        return null;
    }
}

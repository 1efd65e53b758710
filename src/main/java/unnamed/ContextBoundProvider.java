/*
 * Firebase Provider that holds a Context and a string key and builds its value only when get is
 * called. Type 0 calls DefaultHeartBeatController.b, and any other type calls StorageHelper.a.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.appcheck.internal.StorageHelper;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ContextBoundProvider implements Provider {
    public final int type;
    public final Context context;
    public final String key;

    public ContextBoundProvider(Context context, String key, int i) {
        this.type = i;
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object get() {
        int i = this.type;
        String str = this.key;
        Context context = this.context;
        switch (i) {
            case 0:
                return DefaultHeartBeatController.b(context, str);
            // Any nonzero type lands here. get makes a new call on each invocation, and this class
            // keeps no cached result.
            default:
                return StorageHelper.a(context, str);
        }
    }
}

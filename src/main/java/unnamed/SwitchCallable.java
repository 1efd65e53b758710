/*
 * Defers one of three two-argument calls until call() runs, chosen by kind: 0, 1, or any other
 * value. The two stored objects are cast to the types that call needs. A wrong pairing therefore
 * fails with ClassCastException only when call() runs, not at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.pelridor.xchat_core.faceu.api.FaceUnityBeautyAPIImpl;

import java.util.concurrent.Callable;

/** Callable wrapper for task composition. */
public final class SwitchCallable implements Callable {
    public final int kind;
    public final Object first$;
    public final Object second$;

    public SwitchCallable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first$ = obj;
        this.second$ = obj2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return Callables.c((Supplier) first$, (Callable) second$);
            case 1:
                return FaceUnityBeautyAPIImpl.applyConfig((com.faceunity.core.faceunity.a) first$, (BeautyConfig) second$);
            default:
                return FcmBroadcastProcessor.b((Context) first$, (Intent) second$);
        }
    }
}

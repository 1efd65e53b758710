package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's handling of an RxJava error that reached the global handler: it is logged, and the
 * app goes on.
 */
public final class HandlerAction implements Function1<Throwable, Unit> {
    public final int kind;

    public HandlerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Log.e("RxJava", "undeliverable error", throwable);
        return Unit.INSTANCE;
    }
}

package unnamed;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * End points of fire-and-forget Rx chains: the result is logged, an error is logged with its
 * stack. The id names the call site (26 and 27 are the splash picture's success and error).
 */
public final class RxCallbacks implements Consumer<Object> {

    public final int id;

    public RxCallbacks(int id) {
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        if (value instanceof Throwable) {
            Log.w("RxCallbacks", "chain " + id + " failed", (Throwable) value);
        } else {
            Log.i("RxCallbacks", "chain " + id + " done: " + value);
        }
    }
}

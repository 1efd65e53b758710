package unnamed;

import callback.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a request's outcome to a block as a status: 200 once the server took it, else its error code. */
public final class CallbackWrapper implements ResultCallback<Boolean> {
    public final Function1<Integer, Unit> block;

    public CallbackWrapper(Function1<Integer, Unit> block) {
        this.block = block;
    }

    @Override
    public void onSuccess(Boolean result) {
        block.invoke(200);
    }

    @Override
    public void onFail(int code, String msg) {
        block.invoke(code);
    }
}

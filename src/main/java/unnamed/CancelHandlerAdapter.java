/*
 * Adapts either a callback function or a disposable handle to CancelHandler, chosen by kind. Kind
 * 0 calls the function with the cancellation cause; any other kind disposes the handle and ignores
 * the cause. toString names which wrapper is in use.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerAdapter implements CancelHandler {
    public final int kind;

    /**
     * Must be a Function1 when kind is 0 and a DisposableHandle otherwise. A mismatch only shows
     * up as ClassCastException in invoke or toString.
     */
    public final Object handle;

    public CancelHandlerAdapter(Object handle, int kind) {
        super();
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final void invoke(Throwable it) {
        switch (this.kind) {
            case 0:
                ((Function1) this.handle).invoke(it);
                break;
            default:
                ((DisposableHandle) this.handle).dispose();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "CancelHandler.UserSupplied[" + (((Function1) this.handle).getClass().getSimpleName() + '@' + DensityUtils.hexAddress(this)) + ']';
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) this.handle) + ']';
        }
    }
}

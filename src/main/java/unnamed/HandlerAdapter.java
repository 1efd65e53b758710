package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Hands what an RxJava Consumer receives to a Kotlin function.
 */
public final class HandlerAdapter implements Consumer<Throwable> {
    public final Function1<Throwable, ?> action;
    public final int kind;

    public HandlerAdapter(Function1<Throwable, ?> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        action.invoke(throwable);
    }
}

/*
 * Stateless Kotlin one-argument function, shared through INSTANCE, that ignores its argument and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplicationInitializer implements Function1 {
    public static final ApplicationInitializer INSTANCE = new ApplicationInitializer();

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

/**
 * One class backs the initialisers of several lazy values, chosen by variant: variant 8 is the
 * empty body that SigningInterceptor puts on answers that came without one.
 */
public final class SingletonFactory implements Function0<Object> {
    public final int variant;

    public SingletonFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 8:
                return ResponseBody.create("", null);
            default:
                throw new IllegalStateException("no initialiser for variant " + variant);
        }
    }
}

/*
 * A Kotlin predicate that returns true when the given name is absent from the provider's names.
 * Both mode values run the same check, and getNames() is queried on every call, so later changes
 * to the names are seen.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NotContainedPredicate implements Function1 {
    public final int mode;
    public final NameSetProvider container;

    public NotContainedPredicate(NameSetProvider nameSetProvider, int i) {
        this.mode = i;
        this.container = nameSetProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        String str = (String) obj;
        switch (this.mode) {
            case 0:
                // getClass() makes a null input throw NullPointerException before the lookup.
                str.getClass();
                z = this.container.getNames().contains(str);
                break;
            default:
                str.getClass();
                z = this.container.getNames().contains(str);
                break;
        }
        return Boolean.valueOf(z ^ true);
    }
}

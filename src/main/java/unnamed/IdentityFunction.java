/*
 * Function that returns its argument unchanged, null included.
 */
package unnamed;

public final class IdentityFunction implements Function {
    @Override
    public final Object apply(Object t) {
        return t;
    }
}

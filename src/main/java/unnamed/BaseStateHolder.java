/*
 * Abstract BaseOptions subclass whose only addition is the DEFAULT_FLAGS constant, fixed at zero.
 */
package unnamed;

public abstract class BaseStateHolder extends BaseOptions {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}

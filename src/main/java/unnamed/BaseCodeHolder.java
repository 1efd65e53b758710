/*
 * Extends BaseOptions with one constant, CODE_OK, which is set to 0 when the class loads.
 */
package unnamed;

public abstract class BaseCodeHolder extends BaseOptions {
    public static final int CODE_OK;

    static {
        CODE_OK = 0;
    }
}

/*
 * Abstract holder of the constant NONE, which is zero.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int NONE = 0;

    static {
        new ThreadLocal();
    }
}

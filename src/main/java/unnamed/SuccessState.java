/*
 * A ToastUtils subclass that prints as "SUCCESS" and adds nothing else.
 */
package unnamed;

public final class SuccessState extends ToastUtils {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}

/*
 * Always passes 0 to IndexBase; the int constructor ignores its argument.
 */
package unnamed;

public class ZeroIndexBase extends IndexBase {
    public ZeroIndexBase() {
        super(0);
    }

    public ZeroIndexBase(int i) {
        super(0);
    }
}

/*
 * Abstract popup dialog base that passes a null argument to BasePopupDialog and exposes the
 * constant DEFAULT_VALUE, which is 0.
 */
package unnamed;

public abstract class BaseDefaultValueHolder extends BasePopupDialog {
    public static final int DEFAULT_VALUE;

    static {
        int DEFAULT_VALUE1;
        DEFAULT_VALUE1 = 0;
        DEFAULT_VALUE = DEFAULT_VALUE1;
    }
    protected BaseDefaultValueHolder() {
        super(null);
    }
}

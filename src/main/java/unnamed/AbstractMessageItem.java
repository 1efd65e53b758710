/*
 * Abstract dialog base that passes null to the BasePopupDialog constructor and defines
 * TYPE_DEFAULT as 0.
 */
package unnamed;

public abstract class AbstractMessageItem extends BasePopupDialog {
    public static final int TYPE_DEFAULT = 0;

    protected AbstractMessageItem() {
        super(null);
    }
}

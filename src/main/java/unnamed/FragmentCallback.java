/*
 * Adapts a two-argument function call into setting a tab title on a SingerMemberDialog. The first
 * argument is cast to an Integer tab index and the second to a String title. All three kind values
 * run the same code, and the result is always Unit.
 */
package unnamed;

import kotlin.reflect.KProperty;
import com.caltevio.mobile.room.avroom.widget.dialog.SingerMemberDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentCallback implements Function2 {
    public final int kind;
    public final SingerMemberDialog dialog;

    public FragmentCallback(SingerMemberDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final Object invoke(Object index, Object tabTitle) {
        // Either cast throws ClassCastException if the caller passes other types.
        int intValue = ((Integer)index).intValue();
        String title = (String)tabTitle;
        switch (kind) {
            case 0: {
                KProperty[] properties = SingerMemberDialog.delegatedProperties;
                dialog.setTabTitle(intValue, title);
                break;
            }
            case 1: {
                KProperty[] properties = SingerMemberDialog.delegatedProperties;
                dialog.setTabTitle(intValue, title);
                break;
            }
            default: {
                KProperty[] properties = SingerMemberDialog.delegatedProperties;
                dialog.setTabTitle(intValue, title);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

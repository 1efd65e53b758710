/*
 * Function0 that yields a colour from the dialog's context each time it is invoked: variant 0
 * resolves common_text_primary3 and any other variant resolves color_9a44fd. The int is returned
 * boxed as an Integer, so callers must unbox it.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.micromode.MicroModelSwitchDialog;

import kotlin.jvm.functions.Function0;

/**
 * 麦克风模式颜色供给函数。
 * <p>
 * 按索引返回麦克风模式切换弹窗中使用的颜色。
 * </p>
 */
public final class MicroModeColorSupplier implements Function0 {
    public final int variant;
    public final MicroModelSwitchDialog dialog;

    public MicroModeColorSupplier(MicroModelSwitchDialog microModelSwitchDialog, int i) {
        this.variant = i;
        this.dialog = microModelSwitchDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int color;
        switch (this.variant) {
            case 0:
                color = ColorUtils.getColor(this.dialog.context, R.color.common_text_primary3);
                break;
            default:
                color = ColorUtils.getColor(this.dialog.context, R.color.color_9a44fd);
                break;
        }
        return color;
    }
}

/*
 * Flow collector tied to a recharge-reminder float view. Each emitted number stops the view's
 * countdown, but only while the view is attached to a window. Both type values run the same steps.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.room.RechargeRemindFloatView;

import kotlin.Unit;

public final class RechargeRemindCollector implements ls1 {
    public final int type;
    public final RechargeRemindFloatView view;

    public RechargeRemindCollector(RechargeRemindFloatView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object emit(Object v, pp0 cn) {
        RechargeRemindFloatView floatView = this.view;
        switch (type) {
            case 0:
                // The emitted value must be a Number. It is unboxed but has no other effect.
                v = ((Number) v).intValue();
                // A view that is not attached is left alone, and Unit is returned in either case.
                if (!floatView.isAttachedToWindow()) return Unit.INSTANCE;
                floatView.stopCountDown();
                return Unit.INSTANCE;

            default:
                v = ((Number) v).intValue();
                if (!floatView.isAttachedToWindow()) return Unit.INSTANCE;
                floatView.stopCountDown();
                return Unit.INSTANCE;
        }
    }
}

package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.ui.me.wallet.adapter.WeeklyRechargeAdapter;
import com.pelridor.erban.databinding.ViewWeeklyRechargeHeadBinding;

import org.jetbrains.annotations.Nullable;

/**
 * ConstraintLayout that keeps a weekly recharge header binding and an adapter in public fields,
 * also reachable through getters and setters. The constructor sets neither, so both stay null
 * until a caller assigns them.
 */
public final class WeeklyRechargeLayout extends ConstraintLayout {

    public ViewWeeklyRechargeHeadBinding binding;
    public WeeklyRechargeAdapter adapter;

    @Nullable
    public final WeeklyRechargeAdapter getMAdapter() {
        return this.adapter;
    }

    @Nullable
    public final ViewWeeklyRechargeHeadBinding getMBind() {
        return this.binding;
    }

    public final void setMAdapter(WeeklyRechargeAdapter weeklyRechargeAdapter) {
        this.adapter = weeklyRechargeAdapter;
    }

    public final void setMBind(ViewWeeklyRechargeHeadBinding weeklyRechargeHeadBinding) {
        this.binding = weeklyRechargeHeadBinding;
    }

    /**
     * Only the Context constructor exists, so layout inflation from XML, which calls the (Context,
     * AttributeSet) form, cannot create this view.
     */
    public WeeklyRechargeLayout(Context context) {
        super(context);
    }
}

package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.ui.me.wallet.adapter.WeeklyRechargeAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * A header layout that holds its binding and adapter. Both are null until they are set from
 * outside.
 */
public final class WeeklyRechargeLayout extends ConstraintLayout {

    public WeeklyRechargeHeadBinding binding;
    public WeeklyRechargeAdapter adapter;

    @Nullable
    public final WeeklyRechargeAdapter getMAdapter() {
        return this.adapter;
    }

    @Nullable
    public final WeeklyRechargeHeadBinding getMBind() {
        return this.binding;
    }

    public final void setMAdapter(WeeklyRechargeAdapter weeklyRechargeAdapter) {
        this.adapter = weeklyRechargeAdapter;
    }

    public final void setMBind(WeeklyRechargeHeadBinding weeklyRechargeHeadBinding) {
        this.binding = weeklyRechargeHeadBinding;
    }

    public WeeklyRechargeLayout(Context context) {
        super(context);
    }
}

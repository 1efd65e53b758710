/*
 * Abstract data binding for a weekly recharge header layout, exposing its list and two text views.
 * The static bind and inflate methods both call the shared base class with the
 * view_weekly_recharge_head layout. Each casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class WeeklyRechargeHeadBinding extends BaseViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The second and third views become titleText and subtitleText in that order; the parent
     * receives 0 and null.
     */
    public WeeklyRechargeHeadBinding(View view, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(view, 0, null);
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static WeeklyRechargeHeadBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // A view from a different layout would fail the cast with ClassCastException.
        return (WeeklyRechargeHeadBinding) BaseViewDataBinding.bind(null, view, R.layout.view_weekly_recharge_head);
    }

    @NonNull
    public static WeeklyRechargeHeadBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflated with no parent and not attached, using the same layout as bind.
        return (WeeklyRechargeHeadBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.view_weekly_recharge_head, null, false, null);
    }
}

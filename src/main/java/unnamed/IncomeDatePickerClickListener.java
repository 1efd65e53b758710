package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment;

final public class IncomeDatePickerClickListener implements View.OnClickListener {
    public final IncomeBaseMvpFragment fragment;

    public IncomeDatePickerClickListener(IncomeBaseMvpFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        IncomeBaseMvpFragment fragment = this.fragment;
        // The screen's day picker (its lazy datePicker) holds the day shown and who hears the pick.
        // The picker is shown on the fragment's child manager so that it is tied to this fragment's
        // lifecycle.
        ((IncomeDatePicker) fragment.getDatePicker()).show(fragment.getChildFragmentManager());
    }
}

package unnamed;

import android.view.View;

import com.jzxiang.pickerview.TimePickerDialog;
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeBaseMvpFragment;

final public class IncomeDatePickerClickListener implements View.OnClickListener {
    public final IncomeBaseMvpFragment fragment;

    public IncomeDatePickerClickListener(IncomeBaseMvpFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        IncomeBaseMvpFragment fragment = this.fragment;
        // This assumes the LiveData-style holder already has a value; if it is null, the next line
        // throws before any dialog is created.
        IncomeDatePickerState state = (IncomeDatePickerState) fragment.datePickerState.getValue();
        DatePickerConfig pickerConfig = state.pickerConfig;
        TimePickerDialog pickerDialogFragment = new TimePickerDialog();
        // The config is handed over before show() so that the dialog already has it when it is
        // first displayed.
        pickerDialogFragment.a = pickerConfig;
        // The tag lets the child fragment manager identify this dialog, and it is shown on the
        // fragment's child manager so that it is tied to this fragment's lifecycle.
        pickerDialogFragment.show(fragment.getChildFragmentManager(), "year_month_day");
    }
}

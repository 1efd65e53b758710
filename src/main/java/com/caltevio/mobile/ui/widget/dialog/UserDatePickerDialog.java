/*
 * Date picker dialog with a static factory and a show override that catches any exception from
 * showing and prints it.
 */
package com.caltevio.mobile.ui.widget.dialog;

import androidx.fragment.app.FragmentManager;

import com.fourmob.datetimepicker.date.DatePickerDialog;

public class UserDatePickerDialog extends DatePickerDialog {

    /**
     * 创建实例
     */
    public static UserDatePickerDialog createInstance(
            OnDateSetListener callBack,
            int year, int monthOfYear, int dayOfMonth,
            boolean is24HourMode
    ) {
        UserDatePickerDialog ret = new UserDatePickerDialog();
        // Builds through the no-argument constructor, then passes the callback, date and 24-hour
        // flag to initialize unchanged.
        ret.initialize(callBack, year, monthOfYear, dayOfMonth, is24HourMode);
        return ret;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A failure while showing is printed and dropped, so the caller never receives the
        // exception.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

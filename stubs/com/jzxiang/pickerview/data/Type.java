// Stand-in for TimePickerDialog (com.jzxiang.pickerview), not served by the registry: which
// columns the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN, HOURS_MINS
}

package unnamed;

import android.view.View;

import com.caltevio.mobile.R;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.Calendar;

/**
 * The wheels of timepicker_layout as one date: years from the config's first to its last, months
 * 1 to 12, the days of the chosen month, hours and minutes; it starts on today (within the years).
 */
public class TimePickerHelper {
    public final WheelView yearWheel;
    public final WheelView monthWheel;
    public final WheelView dayWheel;
    public final WheelView hourWheel;
    public final WheelView minuteWheel;
    public final TimeRepository timeRepository;

    public TimePickerHelper(View view, PickerConfig config) {
        timeRepository = new TimeRepository(config.minYear, config.maxYear);
        yearWheel = view.findViewById(R.id.year);
        monthWheel = view.findViewById(R.id.month);
        dayWheel = view.findViewById(R.id.day);
        hourWheel = view.findViewById(R.id.hour);
        minuteWheel = view.findViewById(R.id.minute);
        Calendar now = Calendar.getInstance();
        yearWheel.setItemCount(config.maxYear - config.minYear + 1);
        yearWheel.setCurrentItem(now.get(Calendar.YEAR) - config.minYear);
        monthWheel.setItemCount(12);
        monthWheel.setCurrentItem(now.get(Calendar.MONTH));
        updateDays();
        dayWheel.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel.setItemCount(24);
        minuteWheel.setItemCount(60);
        // A month or year of fewer days keeps the day within it.
        WheelView.OnWheelChangedListener daysFollow = (wheel, oldValue, newValue) -> updateDays();
        yearWheel.addChangingListener(daysFollow);
        monthWheel.addChangingListener(daysFollow);
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        dayWheel.setItemCount(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getCurrentYear() {
        return timeRepository.minYear + yearWheel.getCurrentItem();
    }

    /** 1 to 12. */
    public int getCurrentMonth() {
        return monthWheel.getCurrentItem() + 1;
    }

    public int getCurrentDay() {
        return dayWheel.getCurrentItem() + 1;
    }

    public int getCurrentHour() {
        return hourWheel.getCurrentItem();
    }

    /** The years the wheels offer, and the first minute of an hour (the minute wheel counts from it). */
    public static class TimeRepository {
        public final int minYear;
        public final int maxYear;

        public TimeRepository(int minYear, int maxYear) {
            this.minYear = minYear;
            this.maxYear = maxYear;
        }

        public int getMinMinute(int year, int month, int day, int hour) {
            return 0;
        }
    }
}

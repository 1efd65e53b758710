/*
 * Lets the user pick a birth date on three linked wheels (year, month and day) in a dialog at the
 * bottom of the screen, and hands the pick to a callback on confirm. onCreateView reads today's
 * date and uses it to bound the start values and the wheel ranges, then wires the listeners. A
 * year change narrows the month wheel and then calls updateDayWheel, and a month change calls
 * updateDayWheel directly. updateDayWheel uses getMaxDayOfMonth to cut the day wheel. The selected
 * fields carry the pick between the listeners and the confirm button, and no day after today is
 * offered.
 */
package com.caltevio.mobile.ui.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseDialogFragment
import com.caltevio.mobile.ui.widget.WheelView

import java.util.Calendar
import java.util.Date

import unnamed.BirthdayOptionsProvider
import unnamed.DialogBirthdaySelectBinding
import unnamed.MathUtils
import unnamed.ThreeArgFunction

/**
 * @description: 出生日期选择器dialog
 */
class BirthdaySelectDialog constructor(
    private val initialYear: Int?,
    private val initialMonth: Int?,
    private val initialDay: Int?,
    callback: ThreeArgFunction?
) : BaseDialogFragment() {

    /**
     * No-argument form: every start value falls back to today, and because callback is null,
     * confirming only closes the dialog.
     */
    constructor() : this(null, null, null, null)

    val callback: ThreeArgFunction? = callback

    lateinit var yearAdapter: BirthdayOptionsProvider
    lateinit var monthAdapter: BirthdayOptionsProvider
    lateinit var dayAdapter: BirthdayOptionsProvider

    /**
     * Today's date, with a 1-based month, filled in onCreateView; getMaxDayOfMonth compares
     * against these to cut off days after today.
     */
    var currentYear: Int = 0
    var currentMonth: Int = 0
    var currentDay: Int = 0

    private val calendar: Calendar = Calendar.getInstance()

    /**
     * The date shown on the wheels, written by each listener and read by updateDayWheel and the
     * confirm button.
     */
    var selectedYear: Int = 0
    var selectedMonth: Int = 0
    var selectedDay: Int = 0
    /**
     * Returns the last day the day wheel may offer for a year and 1-based month: the month's
     * length, or today's day when it is the present month. For example, February of a leap year
     * gives 29, and the present month on the 12th gives 12.
     */
    fun getMaxDayOfMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar.MONTH counts from 0, so 1-based month 3 is set as 2.
        calendar.set(Calendar.MONTH, month - 1)
        // The day is set to 1 first so that today's day (say 31) cannot carry the calendar into
        // the next month before the maximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return if (year == currentYear && month == currentMonth && currentDay <= maxDay) currentDay else maxDay
    }
    /**
     * Call after selectedYear or selectedMonth changes. It resizes the day range and pulls
     * selectedDay back to the new last day before moving the wheel; for example, 31 becomes 30
     * when moving to April.
     */
    fun updateDayWheel(dayWheel:WheelView){
        val maxDay = getMaxDayOfMonth(selectedYear, selectedMonth)
        val dayAdapter = dayWheel.adapter as BirthdayOptionsProvider
        dayAdapter.minValue = 1
        dayAdapter.maxValue = maxDay
        if (selectedDay > maxDay) selectedDay = maxDay
        dayWheel.currentItem = this.dayAdapter.indexOf(selectedDay)
        dayWheel.invalidate()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogBirthdaySelectBinding.inflate(inflater)

        /* 获取当前时间，计算对应的 日 月 年 */
        val personalDate = Date(System.currentTimeMillis())
        calendar.time = personalDate
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // The year wheel covers the last 100 years up to and including the present one.
        yearAdapter = BirthdayOptionsProvider(currentYear - 100, currentYear)
        selectedYear = initialYear ?: currentYear
        selectedYear = MathUtils.clamp(selectedYear, currentYear - 100, currentYear)

        selectedMonth = initialMonth ?: currentMonth
        // Months after today's are cut off only when the year is the present one.
        selectedMonth = MathUtils.clamp(selectedMonth, 1, if (selectedYear == currentYear) currentMonth else 12)

        selectedDay = initialDay ?: currentDay
        // The day bound depends on the year and month settled above, so these three steps must run
        // in this order.
        selectedDay = MathUtils.clamp(selectedDay, 1, getMaxDayOfMonth(selectedYear, selectedMonth))

        monthAdapter = BirthdayOptionsProvider(1, if (selectedYear == currentYear) currentMonth else 12)
        dayAdapter = BirthdayOptionsProvider(1, getMaxDayOfMonth(selectedYear, selectedMonth))

        binding.apply {
            yearWheel.adapter = yearAdapter
            yearWheel.currentItem = yearAdapter.indexOf(selectedYear)
            // Position is turned into a year by counting from minValue. Moving into the present
            // year lowers the month cap and may pull selectedMonth down; the day wheel is then
            // refit for the new year and month.
            yearWheel.setOnItemSelectedListener { position ->
                selectedYear = yearAdapter.minValue + position
                val maxMonth = if (selectedYear == currentYear) currentMonth else 12
                monthAdapter.maxValue = maxMonth
                if (selectedMonth > maxMonth) selectedMonth = maxMonth
                monthWheel.currentItem = monthAdapter.indexOf(selectedMonth)
                updateDayWheel(dayWheel)
            }

            monthWheel.adapter = monthAdapter
            monthWheel.currentItem = monthAdapter.indexOf(selectedMonth)
            monthWheel.setOnItemSelectedListener { position ->
                selectedMonth = monthAdapter.minValue + position
                updateDayWheel(dayWheel)
            }
            dayWheel.adapter = dayAdapter
            dayWheel.currentItem = dayAdapter.indexOf(selectedDay)
            dayWheel.setOnItemSelectedListener { position ->
                selectedDay = dayAdapter.minValue + position
            }
        }

        binding.apply {
            val layoutParams = selectedBar.layoutParams
            layoutParams.height = yearWheel.itemHeight.toInt()
            selectedBar.layoutParams = layoutParams

            // The chosen date (year, 1-based month, day) goes to the callback and the dialog closes.
            confirmButton.setOnClickListener {
                callback?.invoke(selectedYear, selectedMonth, selectedDay)
                dismiss()
            }
        }
        return binding.root
    }


    /**
     * The window spans the screen width, gets a see-through background and is pinned to the bottom
     * with the slide style. This is done in onStart because the dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.WindowBottomAnimationStyle)
            }
        }
    }
}

/*
 * Shows a date and time picker dialog with a custom layout, pinned to the bottom of the screen.
 * onCreateDialog inflates the layout and takes its texts and toolbar color from pickerConfig,
 * creating a default config if none was set. It applies tintColor, then builds a TimePickerHelper
 * over the layout. Confirm makes onClick build a time from the helper's wheels, store it in
 * selectedTimeMillis, pass it to the config's dateSetListener and dismiss. onResume sets the
 * window's size and position.
 */
package com.caltevio.mobile.ui.widget.dialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.wheel.WheelView
import com.caltevio.mobile.R

import java.util.Calendar

import unnamed.PickerConfig
import unnamed.TimePickerHelper
import unnamed.ViewUtils

class TimePickerNewDialog : TimePickerDialog(),View.OnClickListener {
    /**
     * The caller may set this before the dialog is created; otherwise onCreateDialog creates a
     * default.
     */
    lateinit var pickerConfig: PickerConfig
    /**
     * 0 means no tint, so the wheels and bottom bar keep their layout colors.
     */
    var tintColor:Int = 0
    /**
     * Stays 0 until confirm is tapped; after that it holds the chosen time in epoch milliseconds.
     */
    var selectedTimeMillis:Long = 0L
    /**
     * Assigned at the end of onCreateDialog; onClick reads it when confirm is tapped.
     */
    lateinit var pickerHelper: TimePickerHelper

    override fun onClick(view: View) {
        when(view.id){
            R.id.tv_cancel-> dismiss()
            R.id.tv_sure->{
                val calendar = Calendar.getInstance()
                // clear() zeroes every field, including seconds and milliseconds, so the result
                // depends only on the fields set below.
                calendar.clear()
                with(pickerHelper) {
                    calendar.set(Calendar.YEAR, getCurrentYear())
                    calendar.set(Calendar.MONTH, getCurrentMonth() - 1) // 0 对应 January，1 对应 February，以此类推
                    calendar.set(Calendar.DAY_OF_MONTH, getCurrentDay())
                    calendar.set(Calendar.HOUR_OF_DAY, getCurrentHour())
                    // The minute wheel's index is an offset from the earliest minute allowed for
                    // that hour: for example, index 5 with a minimum of 30 gives minute 35.
                    val minutes = pickerHelper.minuteWheel.currentItem + pickerHelper.timeRepository.getMinMinute(getCurrentYear(),getCurrentMonth(),getCurrentDay(),getCurrentHour())
                    calendar.set(Calendar.MINUTE, minutes)                }
                // The milliseconds are computed in the Calendar's default time zone.
                selectedTimeMillis = calendar.getTimeInMillis()
                if(pickerConfig.dateSetListener!=null){
                    pickerConfig.dateSetListener.onDateSet(selectedTimeMillis)
                }
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle ?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden while the picker is shown.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    override fun onCreateDialog(savedInstanceState: Bundle ?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_NoTitle).apply {
            // requestFeature() 必须在设置属性前
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        val layContent = LayoutInflater.from(context).inflate(R.layout.timepicker_layout,null)

        val tv_cancel = layContent.findViewById<TextView>(R.id.tv_cancel)
        tv_cancel.setOnClickListener(this)
        val tv_sure = layContent.findViewById<TextView>(R.id.tv_sure)
        tv_sure.setOnClickListener(this)
        val tv_title = layContent.findViewById<TextView>(R.id.tv_title)
        val view_toolbar = layContent.findViewById<View>(R.id.toolbar)
        val bottomBar = layContent.findViewById<ViewGroup>(R.id.linear_wheel)

        val year = layContent.findViewById<WheelView>(R.id.year)
        val month = layContent.findViewById<WheelView>(R.id.month)
        val day = layContent.findViewById<WheelView>(R.id.day)

        // A default config is stored in pickerConfig so that onClick can read it later.
        val config = if(this::pickerConfig.isInitialized) {
            pickerConfig
        } else {
            PickerConfig().also {
               pickerConfig = it
            }
        }

        tv_title.text = config.titleText?:ViewUtils.getString(R.string.date_choice)
        tv_cancel.text = config.cancelText?:ViewUtils.getString(R.string.cancel)
        tv_sure.text = config.sureText?:ViewUtils.getString(R.string.confirm)
        view_toolbar.setBackgroundColor(if(this::pickerConfig.isInitialized) pickerConfig.toolbarColor else Color.parseColor("#ffcccccc"))

        // The tint is applied to each of the three date wheels and to the bottom bar.
        if (tintColor != 0) {
            val colorStateList: ColorStateList = ColorStateList.valueOf(tintColor)
            year.backgroundTintList = colorStateList
            month.backgroundTintList = colorStateList
            day.backgroundTintList = colorStateList
            bottomBar.setBackgroundColor(tintColor)
        }

        // The helper is built only after the config has been resolved, because it is given that
        // config.
        pickerHelper = TimePickerHelper(layContent, config)
        dialog.setContentView(layContent)
        return dialog
    }

    override fun onResume() {
        super.onResume();

        // The window exists here, so it is set to full width and picker_height tall, anchored to
        // the bottom.
        var height = resources.getDimensionPixelSize(R.dimen.picker_height)
        val window = dialog!!.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)

    }

}

/*
 * Shows a full-screen birthday picker with year, month and day wheels, and moves on to the next
 * screen once the user-info update reports back. onCreate reads today's date, limits the year
 * wheel to between 18 and 100 years back, and presets a year 26 years back with today's month and
 * day. The wheel listeners write the pick into defaultBirthYear, currentMonth and currentDay, and
 * fitDayWheel, which shares the calendar field, resizes the day wheel after each year or month
 * change. The two CoreEvent methods handle success, which navigates by loginType, and failure,
 * which shows the error.
 */
package com.caltevio.mobile.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.pelridor.erban.databinding.ActivityBirthdayBinding
import com.caltevio.mobile.ui.MainActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.bean.UserInfo

import java.util.Calendar
import java.util.Date

import kotlin.LazyThreadSafetyMode

import unnamed.BirthdayClickListener
import unnamed.BirthdayOptionsProvider
import unnamed.CoreEvent
import unnamed.LoginView
import unnamed.ToastUtils

/**
 * @description: 生日选择界面
 */
@CreatePresenter(PhoneLoginPresenter::class)
class BirthdayActivity : BaseMvpActivity<LoginView, PhoneLoginPresenter>(), LoginView {

    lateinit var _binding: ActivityBirthdayBinding
    lateinit var yearAdapter: BirthdayOptionsProvider
    lateinit var monthAdapter: BirthdayOptionsProvider
    lateinit var dayAdapter: BirthdayOptionsProvider
    /**
     * Despite their names, these three hold the picked year, 1-based month and day; they start at
     * DEFAULT_VALUE and are set in onCreate.
     */
    @JvmField var defaultBirthYear = DEFAULT_VALUE
    @JvmField var currentMonth = DEFAULT_VALUE
    @JvmField var currentDay = DEFAULT_VALUE
    // The gender picked on the screen before; 1 when the intent has no GENDER extra.
    val actionDialog by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra("GENDER", 1) }

    /**
     * Shared by onCreate and fitDayWheel; each set() moves it to day 1 of the month being
     * measured.
     */
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Login way taken from the intent; "login_way_phone" sends a successful update to the password
     * screen.
     */
    var loginType = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBirthdayBinding.inflate(getLayoutInflater())
        setContentView(_binding.root)

        back(_binding.toolbar)
        // 获取当前时间，计算对应的 日 月 年
        val personalDate = Date(System.currentTimeMillis())
        calendar.setTime(personalDate)
        currentDay = calendar[Calendar.DATE]
        // The +1 turns Calendar's 0-based month into the 1-based value the wheels show.
        currentMonth = calendar[Calendar.MONTH] + 1
        val currentYear = calendar[Calendar.YEAR]

        // Years run from 100 to 18 years before the present one, so the newest year that can be
        // picked is 18 years back.
        yearAdapter = BirthdayOptionsProvider(currentYear - 100, currentYear - 18)
        monthAdapter = BirthdayOptionsProvider(1, 12)
        // The day wheel starts sized to the preselected month's days in the default year.
        calendar.set(currentYear - 26, currentMonth - 1, 1)
        dayAdapter = BirthdayOptionsProvider(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // Today's day may not exist in that month of the default year: the 29th of February
        // against a non-leap year gives 28.
        if (currentDay > dayAdapter.maxValue) currentDay = dayAdapter.maxValue

        // Set after the day check above, which has already measured this same year.
        defaultBirthYear = currentYear - 26

        _binding.apply {

            // The day wheel is narrowed to the picked month's days (of the picked year), and a
            // day past the new end moves back to it.
            fun fitDayWheel() {
                calendar.set(defaultBirthYear, currentMonth - 1, 1)
                dayAdapter.maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (currentDay > dayAdapter.maxValue) currentDay = dayAdapter.maxValue
                dayWheel.currentItem = dayAdapter.indexOf(currentDay)
                dayWheel.invalidate()
            }

            yearWheel.adapter = yearAdapter
            yearWheel.currentItem = yearAdapter.indexOf(defaultBirthYear)
            // The wheels keep the picked date in the fields the confirm button reads.
            yearWheel.setOnItemSelectedListener { index ->
                defaultBirthYear = yearAdapter.getItem(index)
                fitDayWheel()
            }

            monthWheel.adapter = monthAdapter
            monthWheel.currentItem = monthAdapter.indexOf(currentMonth)
            monthWheel.setOnItemSelectedListener { index ->
                currentMonth = monthAdapter.getItem(index)
                fitDayWheel()
            }

            dayWheel.adapter = dayAdapter
            dayWheel.setCurrentItem(
                dayAdapter.indexOf(currentDay)
            )
            dayWheel.setOnItemSelectedListener { index -> currentDay = dayAdapter.getItem(index) }

            val layoutParams = wheelRectView.layoutParams
            layoutParams.height = yearWheel.itemHeight.toInt()
            wheelRectView.layoutParams = layoutParams
        }

        _binding.confirmButton?.let { it.setOnClickListener(BirthdayClickListener(it, this)) }

        loginType = intent.getStringExtra("COMPLETE_INFO_LOGIN_TYPE") ?: ""

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * On success, a phone login goes to RegisterSetPwActivity. Any other login way returns to
     * MainActivity with CLEAR_TOP and SINGLE_TOP, which drops the screens above an existing
     * MainActivity and reuses it. Either way, the progress dialog is dismissed and this screen
     * finishes.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdate(userInfo: UserInfo?) {
        if (loginType == "login_way_phone") {
            startActivity(Intent(this, RegisterSetPwActivity::class.java))
        } else {
            Intent(this@BirthdayActivity, MainActivity::class.java).also {
                it.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                startActivity(it)
            }
        }
        dismissDialog()
        finish()
    }

    /**
     * On failure, the progress dialog is closed and the error text is shown, leaving the user on
     * this screen to try again.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfoUpdateError(error: String?) {
        dismissDialog()
        ToastUtils.showToast(0, error)
    }

    override fun showLoading(progressDialog: View?) {
    }
}

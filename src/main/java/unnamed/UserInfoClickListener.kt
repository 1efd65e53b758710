/*
 * Handles taps on the user-info editing screen, with action choosing what a tap does. 0 calls
 * launchImagePicker, 1 either shows a message dialog or opens SelectCountryActivity, 2 shows a
 * date picker for the birth date, 3 edits the nickname and any other value edits the signature.
 * The region action checks userInfo.fortune first, and a positive value shows the dialog in place
 * of the country screen. The text actions start ModifyInfoActivity with a title and a request code
 * that tells their results apart.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity
import com.caltevio.mobile.ui.me.user.activity.ModifyInfoActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity
import com.caltevio.mobile.ui.widget.dialog.TimePickerNewDialog
import java.util.Calendar

class UserInfoClickListener(
    activity: UserInfoModifyKtActivity,
    val action: Int
) : ClickListenerBase() {
    val activity: UserInfoModifyKtActivity;

    init {
        this.activity = activity;
    }

    override fun onClickAction(view: View) {
        var l: Long? = null;
        var l1 = 0L;
        when (action) {
            0 -> {
                val i = UserInfoModifyKtActivity.NO_OPERATION;
                activity.launchImagePicker(true);
            }

            1 -> {
                var i = activity.userInfo;
                if (i != null) {
                    val fortune = i.fortune;
                    var l2: Long? = fortune;
                    // A fortune of zero or less counts as none, leaving l null so the country
                    // screen opens; a null userInfo does the same.
                    if (fortune <= 0L) {
                        l2 = null;
                    }
                    if (l2 != null) {
                        var dialogManager = activity.getDialogManager();
                        val string = activity.getString(R.string.switch_region_fail);
                        var i1 = activity.userInfo;
                        if (i1 != null) {
                            l = i1.fortune;
                        }
                        val longValue: Long = l!!;
                        val dateFormat = DateUtils.dateFormat;
                        // remaining time in milliseconds converted to whole days, rounded up
                        val str2 = Math.ceil((longValue / 8.64E07f).toDouble()).toInt().toString();
                        // Example: 90,000,000 gives about 1.04 days, which rounds up to "2" in the
                        // switch_region_fail text.
                        val str = String.format(string, str2);
                        val s = activity.getString(R.string.iknow);
                        // With an invalid activity nothing is shown, yet l is still set below, so
                        // the country screen stays closed.
                        if (!dialogManager.isActivityValid()) {
                            LogUtil.d("DialogManager", "showOkDialog ActivityInvalid..");
                        } else {
                            // A dialog still showing is dismissed before the field is replaced, so
                            // no old dialog is left on screen without a reference.
                            if (dialogManager.dialog.isShowing) {
                                dialogManager.dialog.dismiss();
                            }
                            dialogManager.dialog = dialogManager.builder.create();
                            dialogManager.dialog.setCancelable(true);
                            dialogManager.dialog.setCanceledOnTouchOutside(true);
                            try {
                                dialogManager.dialog.show();
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                            // The window content is set after show, replacing the builder's
                            // layout, and it is set even when show threw.
                            var localObject = dialogManager.dialog.window;
                            localObject.setContentView(R.layout.layout_ok_dialog);
                            localObject.findViewById<TextView>(R.id.tv_msg).setText(str);
                            var button = localObject.findViewById<TextView>(R.id.btn_ok);
                            button.setText(s);
                            button.setOnClickListener(CancelClickListener(dialogManager));
                        }
                        l = l2;
                    }
                }
                // l is non-null only when a positive fortune was found, which blocks the country
                // screen; request code 10001 marks its result.
                if (l == null) {
                    var intent = Intent(activity, SelectCountryActivity::class.java as Class<SelectCountryActivity>);
                    intent.putExtra("MODIFY", true);
                    activity.startActivityForResult(intent, 10001);
                }
            }

            2 -> {
                val i = UserInfoModifyKtActivity.NO_OPERATION;
                var calendar1 = activity.calendar;
                var calendar3 = Calendar.getInstance();
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, giving 1 January 1970 at the
                // current time of day as the lower bound.
                calendar3.set(1, 1970);
                calendar3.set(2, 0);
                calendar3.set(5, 1);
                var calendar2 = Calendar.getInstance();
                var userInfo = activity.userInfo;
                if (userInfo != null) {
                    l1 = userInfo.birth;
                }
                var l2: Long = l1;
                var l4 = calendar3.timeInMillis;
                // A birth date outside the range from that bound to now is ignored: a birth in
                // 1965, or one after now, makes the picker start at the current time.
                if (l1 <= calendar2.timeInMillis && l4 <= l1) {
                    l = l2;
                }
                calendar1.timeInMillis = l ?: calendar2.timeInMillis;
                var lazyhelper = activity.lazyHelper.value;
                var l5 = calendar2.timeInMillis;
                // dThreshold and d1 are the same config object, so it receives both the maximum
                // date of now and the selected date.
                var dThreshold = lazyhelper.config;
                var d1 = lazyhelper.config;
                dThreshold.maxDate = LevelTable(l5);
                d1.selectedDate = LevelTable(calendar1.timeInMillis);
                var tint = lazyhelper.tintColor;
                var timePickerNew = TimePickerNewDialog();
                timePickerNew.pickerConfig = d1;
                timePickerNew.tintColor = tint;
                timePickerNew.show(activity.supportFragmentManager, "year_month_day");
            }

            3 -> {
                val i = UserInfoModifyKtActivity.NO_OPERATION;
                var str = activity.getString(R.string.nick);
                var intent = Intent(activity, ModifyInfoActivity::class.java as Class<ModifyInfoActivity>);
                intent.putExtra("title", str);
                // Request code 3 for the nickname and 4 for the signature let the activity tell
                // the two results apart.
                activity.startActivityForResult(intent, 3);
            }

            else -> {
                val i = UserInfoModifyKtActivity.NO_OPERATION;
                var str = activity.getString(R.string.signature);
                var intent = Intent(activity, ModifyInfoActivity::class.java as Class<ModifyInfoActivity>);
                intent.putExtra("title", str);
                activity.startActivityForResult(intent, 4);
            }
        }
    }
}

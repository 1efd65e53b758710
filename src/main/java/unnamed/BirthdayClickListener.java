/*
 * Handles a tap on the birthday screen's confirm view. It builds a yyyy-MM-dd string from the
 * activity's year, month and day fields, then uses the activity's shared Calendar to check whether
 * the 18th birthday is still ahead. It then either shows an underage toast or sends a new-register
 * UserInfo to the user core. The tapped view is disabled for the tap and handed to a runnable
 * posted 500 ms later.
 */
package unnamed;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.login.activity.BirthdayActivity;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Calendar;

public final class BirthdayClickListener implements View.OnClickListener {
    public final TextView dateView;
    public final BirthdayActivity activity;

    public BirthdayClickListener(TextView dateView, BirthdayActivity activity) {
        this.dateView = dateView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView dv = this.dateView;
        // Disabled first so further taps on this view are ignored until the runnable posted at the
        // end runs.
        dv.setEnabled(false);
        BirthdayActivity act = this.activity;

        Calendar calendar = act.calendar;
        // Calendar months are zero-based, so currentMonth 3 becomes 2 here.
        calendar.set(act.defaultBirthYear, act.currentMonth - 1, act.currentDay);

        String dateStr = act.defaultBirthYear + "-";
        int month = act.currentMonth;
        // Month and day are zero-padded by hand: year 2000, month 3, day 7 gives "2000-03-07", and
        // month 12, day 25 gives "2000-12-25".
        if (month < 10) {
            dateStr += "0" + month;
        } else {
            dateStr += String.valueOf(month);
        }

        dateStr += "-";
        int day = act.currentDay;
        if (day < 10) {
            dateStr += "0" + day;
        } else {
            dateStr += String.valueOf(day);
        }

        // same calendar moved forward 18 years to check the minimum age
        Calendar cal18 = act.calendar;
        // This changes the same calendar object, so the date set above
        // is now 18 years later.
        cal18.set(Calendar.YEAR, act.defaultBirthYear + 18);
        // A positive diff means the 18th birthday is still in the future: birth 2000-03-07 checked
        // on 2018-03-06 lands one day ahead, so only the toast is shown and no update is sent.
        long diff = cal18.getTimeInMillis() - System.currentTimeMillis();
        if (diff > 0L) {
            String msg = act.getString(R.string.underage_not_allow);
            ToastUtils.showToast(0, msg);
        } else {
            UserInfo userInfo = new UserInfo();
            // the gender picked on the screen before (the GENDER extra).
            userInfo.setGender(act.getActionDialog());
            userInfo.setBirthStr(dateStr);
            userInfo.setUid(act.getMvpPresenter().getCurrentUserId());
            userInfo.setNewRegister(true);
            ArrayMap coreCache = CacheHolder.cache;
            Object coreObj = ((IUserCore) ServiceLocator.get(IUserCore.class));
            IUserCore userCore = (IUserCore) coreObj;
            userCore.requestUpdateUserInfo(userInfo);
        }

        dv.postDelayed(new ViewEnableRunnable(dv, 0), 500L);
    }
}

/*
 * Each test opens one screen through SignedIn, with the rule's server answering its requests. The
 * two password-reset tests share commit and signIn. commit saves a country code, loads the
 * account's user info through the user core, and only then opens the reset screen and submits it.
 * signIn then tries the new password against the server, so the test learns whether the reset
 * actually took effect. The remaining tests capture the intents a screen starts, or the toasts it
 * shows, through Robolectric's shadows and ShadowToast.
 */
package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.setting.activity.FloatWindowPermissionActivity;
import com.caltevio.mobile.ui.me.setting.activity.ResetPwdActivity;
import com.caltevio.mobile.ui.me.wallet.activity.BinderPhoneActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.CryptoUtils;
import unnamed.ServiceLocator;

/**
 * Screens of the settings rows. Resetting the login password (ResetPwdActivity, through SmsCodeViewModel and
 * MinePresenter): the account's own phone is shown, the SMS code checked by the server, the new password set; the
 * account then signs in with it; a wrong code is refused with the server's message. The call notification's floating
 * window (FloatWindowPermissionActivity): off without the overlay permission; its switch opens the system's overlay
 * page for the app. The bound phone (BinderPhoneActivity as the phone row opens it once a phone is bound): shown, not
 * editable; a code request goes through the Firebase stand-in, which fails with the screen's refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingScreensTest {
    /**
     * Pairs IUserCore with UserCoreImpl, so the tests can fetch the signed-in account's info
     * through that core.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class});

    /**
     * Returns right after the click without waiting, so each caller waits for its own outcome: the
     * screen finishing, or a toast.
     */
    private ResetPwdActivity commit(String code) throws Exception {
        CountryInfo china = new CountryInfo();
        china.setCountryCode("86");
        // Saved before the screen opens. signIn uses the same 86 prefix in its phone value.
        DemoCache.saveSelectCountryInfo(china); // the country picked before
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        // The screen is opened only after the info is cached, because the phone assertion below
        // expects the account's number to be filled in.
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        ResetPwdActivity screen = SignedIn.open(ResetPwdActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ResetPwdActivity.class).putExtra("isNewPassword", false));
        assertEquals("13800000002", ((TextView) screen.findViewById(R.id.phone_edt)).getText().toString());
        ((EditText) screen.findViewById(R.id.code_edt)).setText(code);
        ((EditText) screen.findViewById(R.id.input_new_pwd_edt)).setText("abc12345");
        ((EditText) screen.findViewById(R.id.input_pwd_ensure_edt)).setText("abc12345");
        screen.findViewById(R.id.commit_btn).performClick();
        return screen;
    }

    /**
     * Sends a password grant with the phone as "86-" plus the number, and the password encrypted
     * by CryptoUtils. It returns the first value of the "uid" field, or the refusal text when the
     * server rejects the login.
     */
    private String signIn() throws Exception {
        return OkHttpManagerTest.post(me.server.baseUrl() + "/oauth/token", Map.of("grant_type", "password",
                "phone", "86-13800000002", "password", CryptoUtils.encrypt("abc12345")), "uid").get(0);
    }

    @Test
    public void theNewPasswordSignsIn() throws Exception {
        ResetPwdActivity screen = commit("123456");
        SignedIn.waitFor(screen::isFinishing);
        // The uid comes back in double form, so the expected string goes through (double). For
        // example, a uid of 7 becomes "7.0".
        assertEquals(String.valueOf((double) me.uid), signIn());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        ResetPwdActivity screen = commit("000000");
        // Any toast ends the wait; the next assertion then requires it to carry the server's
        // message.
        SignedIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Signing in with the new password still fails, which shows the password was left
        // unchanged.
        assertEquals("1402 wrong account or password", signIn());
    }

    /** A country picked in the list stays on the reset screen when it shows again (its code goes with the SMS code). */
    @Test
    public void theCountryPickedStaysOnTheResetScreen() {
        // Built directly rather than through SignedIn.open, so that the controller stays available
        // to pause and resume around the returned result, the way a real return from the picker
        // arrives.
        ActivityController<ResetPwdActivity> controller = Robolectric.buildActivity(ResetPwdActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ResetPwdActivity.class).putExtra("isNewPassword", false));
        // The layout is inflated during setup, so the theme has to be in place before setup runs.
        controller.get().setTheme(R.style.AppTheme);
        ResetPwdActivity screen = controller.setup().get();
        screen.findViewById(R.id.dt_country_item).performClick();
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        CountryInfo vietnam = new CountryInfo();
        vietnam.setCountryName("Vietnam");
        vietnam.setCountryShort("VN");
        vietnam.setCountryCode("84");
        controller.pause();
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("selectedCountry", vietnam));
        // The label is checked after resume, so whatever the screen does on resume must not reset
        // it to an older country.
        controller.resume();
        assertEquals("+84", ((TextView) screen.findViewById(R.id.tv_phone_county_code)).getText().toString());
    }

    @Test
    public void theFloatWindowSwitchOpensTheOverlayPage() {
        FloatWindowPermissionActivity screen = SignedIn.open(FloatWindowPermissionActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FloatWindowPermissionActivity.class));
        CheckBox box = screen.findViewById(R.id.permission_switch);
        // A fresh Robolectric app has no overlay permission, so the switch starts off.
        assertFalse(box.isChecked());
        box.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        // The "package:" URI points the system page at this app's own entry.
        assertEquals("package:" + screen.getPackageName(), next.getDataString());
        assertEquals(screen.getString(R.string.float_permission_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoundPhoneShowsAndACodeRequestFailsAtFirebase() throws Exception {
        IUserCore users = ServiceLocator.getCore(IUserCore.class);
        users.requestUserInfo(me.uid);
        // As in commit, the user info must be cached before the screen opens, or the phone field
        // has nothing to show.
        SignedIn.waitFor(() -> users.getCacheLoginUserInfo() != null);
        BinderPhoneActivity screen = SignedIn.open(BinderPhoneActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), BinderPhoneActivity.class).putExtra("hasBand", 1));
        TextView phone = screen.findViewById(R.id.phone_edt);
        assertEquals("13800000002", phone.getText().toString());
        assertFalse(phone.isFocusable());
        assertEquals(screen.getString(R.string.ensure_change), ((TextView) screen.findViewById(R.id.btn_binder_request)).getText().toString());
        TextView send = screen.findViewById(R.id.code_get_tv);
        send.performClick();
        // showedToast looks at every toast shown so far, not only the latest one.
        SignedIn.waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.phone_format_error)));
    }
}

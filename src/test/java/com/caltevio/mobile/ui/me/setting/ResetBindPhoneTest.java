/*
 * Drives the bind-phone screen without ever running the country picker. The shadow records the
 * picker intent the screen starts for a result, and receiveResult hands a hand-made CountryInfo
 * straight back to the screen. Afterwards the test checks that the pick reached both the code
 * label and DemoCache. It then taps the code button with the number field still empty and reads
 * the resulting toast.
 */
package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.me.setting.activity.ResetBindPhoneActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.home.CountryInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The bind-phone form (ResetBindPhoneActivity): it shows the saved country's code (the default one when none is saved),
 * takes the country picked in the country list and keeps it, and refuses to ask for a code without a number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResetBindPhoneTest {
    @Rule
    public final SignedIn me = new SignedIn();

    @Test
    public void theFormTakesThePickedCountryAndRefusesAnEmptyNumber() {
        ResetBindPhoneActivity screen = SignedIn.open(ResetBindPhoneActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ResetBindPhoneActivity.class));
        TextView code = screen.findViewById(R.id.tv_phone_county_code);
        // Nothing has been saved yet, so this is the default country's code. The label puts "+" in
        // front of the code.
        assertEquals("+62", code.getText().toString());

        // performClick would still fire on a hidden view, so this first checks that the row is
        // actually shown.
        Drawn.assertShows(screen.findViewById(R.id.dt_country_item));
        screen.findViewById(R.id.dt_country_item).performClick();
        // Reusing this recorded intent in receiveResult ties the result to the request code the
        // screen used.
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectCountryActivity.class.getName(), toPicker.getComponent().getClassName());
        CountryInfo vietnam = new CountryInfo();
        vietnam.setCountryName("Vietnam");
        vietnam.setCountryShort("VN");
        vietnam.setCountryCode("84");
        // The country goes back under the "selectedCountry" extra. The label then shows "+"
        // followed by "84", giving "+84".
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("selectedCountry", vietnam));
        assertEquals("+84", code.getText().toString());
        // The pick is also stored, not only displayed.
        assertEquals("84", DemoCache.readSelectCountryInfo().getCountryCode());

        // The phone number field was never filled in, so the request is made with an empty number.
        screen.findViewById(R.id.code_get_tv).performClick();
        assertEquals(screen.getString(R.string.phoneform_error_tips), ShadowToast.getTextOfLatestToast());
    }
}

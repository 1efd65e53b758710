/*
 * Opens SettingActivity through SignedIn, with user and versions cores registered. Most tests
 * click a row and read the class of the activity the shadow recorded, without running that
 * activity. About and Language are the exceptions: they are opened from the recorded intents and
 * inspected. The rating dialog is found by its fragment tag and is usable only after the paused
 * main looper has run. The logout test registers a real AuthCoreImpl, fed by a server login, so
 * the settings screen's logout runs against real account state.
 */
package com.caltevio.mobile.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.qualerix.androidx.international.utils.LocaleUtils;
import com.caltevio.mobile.ui.me.SignedIn;
import com.caltevio.mobile.ui.message.activity.BlackListActivity;
import com.caltevio.mobile.ui.me.setting.activity.AboutActivity;
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity;
import com.caltevio.mobile.ui.me.setting.activity.LanguageActivity;
import com.caltevio.mobile.ui.me.setting.activity.MsgNotifyActivity;
import com.caltevio.mobile.ui.me.setting.activity.NetworkAnalysisActivity;
import com.caltevio.mobile.ui.me.setting.activity.PrivacySettingActivity;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.caltevio.mobile.ui.me.setting.activity.WithdrawPwSetActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.AuthCoreImpl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.rxnet.OkHttpManagerTest;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.UserCoreImpl;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import unnamed.LanguageItem;
import unnamed.ServiceLocator;

/**
 * The settings (SettingActivity): its rows open their screens, About shows the app's version (the manifest's), and
 * logout signs the account out here (AuthCoreImpl) and on the server, and closes the screen. A language tapped on the
 * language screen goes to the server; its answer makes it the app's language, stored and checked in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingTest {
    /**
     * Registers IUserCore and VersionsCore, each paired with its implementation.
     */
    @SuppressWarnings("unchecked")
    @Rule
    public final SignedIn me = new SignedIn(new Class[]{IUserCore.class, UserCoreImpl.class},
            new Class[]{VersionsCore.class, VersionsCoreImpl.class});

    private static SettingActivity open() {
        return SignedIn.open(SettingActivity.class, new Intent(ApplicationProvider.getApplicationContext(), SettingActivity.class));
    }

    /**
     * getNextStartedActivity removes the intent it returns. Calling this once per row therefore
     * gives each row its own intent, as long as each click starts exactly one activity.
     */
    private static String opens(SettingActivity screen, int row) {
        screen.findViewById(row).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndAboutShowsTheVersion() {
        SettingActivity screen = open();
        // The settings screen and About show the same version in two formats: "V1.0" here and
        // "Version 1.0" on About.
        assertEquals("V1.0", ((TextView) screen.findViewById(R.id.version_tv)).getText().toString());
        assertEquals(LanguageActivity.class.getName(), opens(screen, R.id.tv_language));
        assertEquals(PrivacySettingActivity.class.getName(), opens(screen, R.id.tv_privacy_settings));
        assertEquals(MsgNotifyActivity.class.getName(), opens(screen, R.id.binding_msg_notify));
        assertEquals(WithdrawPwSetActivity.class.getName(), opens(screen, R.id.tv_withdraw_pw));
        assertEquals(NetworkAnalysisActivity.class.getName(), opens(screen, R.id.tv_network_analysis));

        screen.findViewById(R.id.about_me_ll).performClick();
        // About is opened from the very intent the row sent, so it receives whatever extras the
        // row put on it.
        AboutActivity about = SignedIn.open(AboutActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versions)).getText().toString());
    }

    @Test
    public void rowsAreNamedForWhatTheyOpen() throws Exception {
        SettingActivity screen = open();
        // The row ids do not match what these rows show or open: tv_theme is the black-list row,
        // binding_ll is feedback and clear_cache_ll is rating. The assertions pin that mapping.
        assertEquals(screen.getString(R.string.black_list), ((TextView) screen.findViewById(R.id.tv_theme)).getText().toString());
        assertEquals(BlackListActivity.class.getName(), opens(screen, R.id.tv_theme));
        assertEquals(screen.getString(R.string.setting_feedback), ((TextView) screen.findViewById(R.id.binding_ll)).getText().toString());
        assertEquals(FeedbackActivity.class.getName(), opens(screen, R.id.binding_ll));
        TextView rating = screen.findViewById(R.id.clear_cache_ll);
        rating.performClick();
        // With the looper paused, the dialog's fragment transaction runs later. The test first
        // waits for the tag to appear and then for the view to exist before reading from it.
        SignedIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("EvaluateAppDialog") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EvaluateAppDialog");
        SignedIn.waitFor(() -> dialog.getView() != null);
        // The rating row's text must match the dialog's title.
        assertEquals(((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString(), rating.getText().toString());
    }

    @Test
    public void aRatingGivenOpensTheFeedbackBox() throws Exception {
        SettingActivity screen = open();
        screen.findViewById(R.id.clear_cache_ll).performClick();
        SignedIn.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("EvaluateAppDialog") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("EvaluateAppDialog");
        SignedIn.waitFor(() -> dialog.getView() != null);
        // Once arbEvaluate is clicked, the input and send views show and bltvOpenGp is hidden.
        dialog.requireView().findViewById(R.id.arbEvaluate).performClick();
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.bletInput).getVisibility());
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.tvSendFeedback).getVisibility());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.bltvOpenGp).getVisibility());
    }

    /** The login password row keeps its name beside the state the screen fills in (the account's phone is bound). */
    @Test
    public void thePasswordRowKeepsItsNameBesideTheBindState() throws Exception {
        SettingActivity screen = open();
        TextView state = screen.findViewById(R.id.tv_password_set);
        // The state text is filled in after the screen loads, so the test waits for the reset
        // string.
        SignedIn.waitFor(() -> screen.getString(R.string.reset).equals(state.getText().toString()));
        // The row's first child holds its label.
        assertEquals(screen.getString(R.string.label_login_password),
                ((TextView) ((ViewGroup) screen.findViewById(R.id.rly_password)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aLanguageTappedBecomesTheAppsLanguage() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.tv_language).performClick();
        LanguageActivity screen = SignedIn.open(LanguageActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.rv_base_list);
        // Lays the list out so that getChildAt returns rows. The explanation row sits at child 0,
        // so child 2 is data index 1, Arabic, and child 1 is data index 0, English.
        SignedIn.layOut(list);
        list.getChildAt(2).performClick(); // below the explanation: English, then Arabic
        // LocaleUtils reports "ar" only after the server has answered.
        SignedIn.waitFor(() -> "ar".equals(LocaleUtils.getLanguageCode()));
        assertEquals("ar", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Mode 0 is MODE_PRIVATE. The language is kept in "internal_share_data" under the
        // "userLanguage" key.
        assertEquals("ar", screen.getSharedPreferences("internal_share_data", 0).getString("userLanguage", ""));
        assertTrue(((LanguageItem) screen.adapter.getData().get(1)).getSelect());
        assertFalse(((LanguageItem) screen.adapter.getData().get(0)).getSelect());
    }

    /** The Google row's sign-in, cancelled by the user: the settings stay open. */
    @Test
    public void aCancelledGoogleSignInLeavesTheSettingsOpen() {
        SettingActivity screen = open();
        screen.findViewById(R.id.binding_google_ac).performClick();
        // The sign-in intent the screen recorded is sent back cancelled, with no data.
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logoutSignsOutHereAndOnTheServer() throws Exception {
        // A real phone login supplies a server token, so the logout can be checked on the server
        // side.
        String token = OkHttpManagerTest.post(me.server.baseUrl() + "/acc/phone/login",
                Map.of("phone", "86-13800000002", "smsCode", "123456"), "access_token").get(0);
        AccountInfo account = new AccountInfo();
        account.setUid(me.uid);
        account.setAccess_token(token);
        DemoCache.saveCurrentAccountInfo(account); // as a login leaves it; the auth core reads it at start
        IAuthCore auth = new AuthCoreImpl();
        // Registered in ServiceLocator so that the settings screen's logout reaches this auth
        // core.
        ServiceLocator.instanceCache.put(IAuthCore.class, auth);
        // The test waits until the core has picked up the saved account.
        SignedIn.waitFor(() -> auth.getCurrentAccount().getUid() == me.uid);

        SettingActivity screen = open();
        screen.findViewById(R.id.logout_tv).performClick();

        SignedIn.waitFor(screen::isFinishing);
        assertFalse(auth.isLogin());
        // A uid of 0 shows that the stored account was cleared.
        assertEquals(0, DemoCache.readCurrentAccountInfo().getUid());
        // Sending the old token to logout again gets "1401 access token invalid", which shows the
        // server dropped the token.
        assertEquals("1401 access token invalid", OkHttpManagerTest.post(me.server.baseUrl() + "/acc/logout",
                Map.of("access_token", token), "x").get(0));
    }
}

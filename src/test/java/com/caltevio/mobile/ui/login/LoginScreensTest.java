package com.caltevio.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltevio.mobile.R;
import com.caltevio.mobile.start.BackendFirst;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.caltevio.mobile.ui.Drawn;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.example.VerificationLoginAuthDebugActivity;
import com.caltevio.mobile.ui.login.activity.CompleteInfoActivity;
import com.caltevio.mobile.ui.login.activity.ForgetPasswordActivity;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity;
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity;
import com.caltevio.mobile.ui.login.activity.RegisterSetPwActivity;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity;
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.PersonalChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.constant.BaseUrl;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.CountryInfo;

import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.FacebookLoginHelper;
import unnamed.ServiceLocator;

/**
 * The login screens' jobs with the backend stand-in answering: phone and password login (the login hub's phone
 * entry, the number, the password, signed in, the main screen) and the screens' refusals; the SMS code; the country list; a new
 * account's profile; Facebook sign-in; an account signed in again back in its IM chat; the reset form; the debug code
 * login; the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends BackendFirst {
    @Before
    public void setUp() throws Exception {
        // an account of +1 5550100 with the password "secret1", as an earlier registration left it
        JSONObject account = post("/acc/phone/login", "phone", "1-5550100", "smsCode", "123456");
        JSONObject tickets = post("/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        post("/acc/register/set/pwd", "uid", account.getString("uid"),
                "ticket", tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "pwd", "secret1");
    }

    @After
    public void tearDown() {
        ServiceLocator.getCore(IAuthCore.class).logout();
    }

    @Test
    public void numberThenPasswordSignsInAndOpensTheMainScreen() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Drawn.assertShows(hub.findViewById(R.id.iv_login_phone));
        hub.findViewById(R.id.iv_login_phone).performClick();
        Intent phoneIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), phoneIntent.getComponent().getClassName());

        PwdLoginActivity pwd = passwordScreen(phoneIntent);
        ((TextView) pwd.findViewById(R.id.et_pwd_input)).setText("secret1");
        pwd.findViewById(R.id.tv_next_step).performClick();
        Intent next = nextScreen(pwd);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        assertTrue(auth.getCurrentUid() > 0);
        assertEquals(auth.getCurrentAccount().getUid(), auth.getCurrentUid());
        assertFalse(auth.getTicket().isEmpty());
    }

    /** A number's password mistyped, then another number's password: that other number signs in. */
    @Test
    public void afterAMistypedPasswordAnotherNumbersPasswordSignsThatNumberIn() throws Exception {
        JSONObject other = post("/acc/phone/login", "phone", "1-5550199", "smsCode", "123456");
        post("/acc/register/set/pwd", "uid", other.getString("uid"), "ticket", post("/oauth/ticket", "access_token",
                other.getString("access_token"), "issue_type", "multi").getJSONArray("tickets").getJSONObject(0).getString("ticket"), "pwd", "secret2");
        PwdLoginActivity first = passwordScreen(new Intent());
        ((TextView) first.findViewById(R.id.et_pwd_input)).setText("wrong12");
        first.findViewById(R.id.tv_next_step).performClick();
        waitFor(() -> ((TextView) first.findViewById(R.id.iv_toast)).getText().length() > 0);

        PhoneLoginActivity phone = phoneScreen(new Intent());
        ((TextView) phone.findViewById(R.id.et_content)).setText("5550199");
        phone.findViewById(R.id.tv_phone_code).performClick();
        PwdLoginActivity second = Robolectric.buildActivity(PwdLoginActivity.class, nextScreen(phone)).setup().get();
        ((TextView) second.findViewById(R.id.et_pwd_input)).setText("secret2");
        second.findViewById(R.id.tv_next_step).performClick();
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        waitFor(() -> auth.getCurrentUid() > 0 || ((TextView) second.findViewById(R.id.iv_toast)).getText().length() > 0);
        assertEquals(other.getLong("uid"), auth.getCurrentUid());
    }

    /** A number without a password gets the server's SMS code; its six digits sign a new account in, its profile opens. */
    @Test
    public void aNumberWithoutPasswordSignsInWithTheSmsCode() {
        PhoneLoginActivity phone = phoneScreen(new Intent());
        ((TextView) phone.findViewById(R.id.et_content)).setText("5550122");
        phone.findViewById(R.id.tv_phone_code).performClick();
        Intent codeIntent = nextScreen(phone);
        assertEquals(VerifyCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, codeIntent).setup().get();
        ((TextView) code.findViewById(R.id.et_content)).setText("123456");
        Intent next = nextScreen(code);

        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        assertEquals("login_way_phone", auth.getCurrentAccount().getLoginType());
        assertFalse(auth.getTicket().isEmpty());
    }

    /** The screens' refusals: no number, a number too long, no password, a wrong password (tries left). */
    @Test
    public void emptyOrWrongInputIsRefusedWithTheScreensMessage() {
        PhoneLoginActivity phone = phoneScreen(new Intent());
        phone.findViewById(R.id.tv_phone_code).performClick();
        assertNull(nextScreen(phone, 1_000)); // no number: nothing is asked
        ((TextView) phone.findViewById(R.id.et_content)).setText("5550100123456");
        phone.findViewById(R.id.tv_phone_code).performClick();
        assertEquals(phone.getString(R.string.account_number_must_than_12_byte), ShadowToast.getTextOfLatestToast());

        PwdLoginActivity pwd = passwordScreen(new Intent());
        pwd.findViewById(R.id.tv_next_step).performClick();
        assertEquals(pwd.getString(R.string.pwd_number_must_than_6_byte), ShadowToast.getTextOfLatestToast());
        ((TextView) pwd.findViewById(R.id.et_pwd_input)).setText("wrong12");
        pwd.findViewById(R.id.tv_next_step).performClick();
        TextView tip = pwd.findViewById(R.id.iv_toast);
        waitFor(() -> tip.getText().length() > 0);
        assertEquals(android.text.Html.fromHtml(pwd.getString(R.string.pwd_fault_times, "4"), 0).toString(), tip.getText().toString());
        assertEquals(0, ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /** A SIM of a country the server's list lacks: the number screen asks for a country instead of checking the number. */
    @Test
    public void aNumberWithNoCountryMatchedAsksForOne() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((TextView) phone.findViewById(R.id.et_content)).setText("5550100");
        Drawn.assertShows(phone.findViewById(R.id.tv_phone_code));
        phone.findViewById(R.id.tv_phone_code).performClick();
        assertEquals(phone.getString(R.string.please_select_country), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(phone, 1_000));
    }

    /** The country code opens the server's country list; the row picked comes back to the number screen. */
    @Test
    public void aCountryPickedInTheListComesBackToTheNumberScreen() {
        PhoneLoginActivity phone = phoneScreen(new Intent());
        Drawn.assertShows(phone.findViewById(R.id.country_code));
        phone.findViewById(R.id.country_code).performClick();
        ShadowActivity.IntentForResult request = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), request.intent.getComponent().getClassName());

        SelectCountryActivity list = Robolectric.buildActivity(SelectCountryActivity.class, request.intent).setup().get();
        waitFor(() -> list.getListAdapter().getData().size() == 10);
        RecyclerView rows = list.findViewById(R.id.rv_base_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 10_000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // United Kingdom
        assertTrue(list.isFinishing());

        shadowOf(phone).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("+44", ((TextView) phone.findViewById(R.id.country_code)).getText().toString());
        assertEquals("GB", DemoCache.readSelectCountryInfo().getCountryShort());
    }

    /** A new account (signed in by SMS code) picks its gender: stored by the server, then the password screen. */
    @Test
    public void aNewAccountsGenderIsStoredThenItsPasswordAsked() throws Exception {
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.phoneLoginByNimAuth("1-5550111", "123456");
        waitFor(() -> !auth.getTicket().isEmpty());
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent().putExtra("COMPLETE_INFO_LOGIN_TYPE", "login_way_phone")).setup().get();
        Drawn.assertShows(info.findViewById(R.id.layoutFemale));
        info.findViewById(R.id.layoutFemale).performClick();
        info.findViewById(R.id.dtv_confirm).performClick();
        Intent next = nextScreen(info);

        assertEquals(RegisterSetPwActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user = post("/user/v7/get", "uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket());
        assertEquals(2, user.getInt("gender"));
    }

    /** The invitation code typed on the new account's profile binds him to its owner: one of the owner's invitees. */
    @Test
    public void theInvitationCodeTypedOnTheProfileMakesANewAccountItsOwnersInvitee() throws Exception {
        JSONObject owner = post("/acc/phone/login", "phone", "1-5550177", "smsCode", "123456");
        String ownerTicket = post("/oauth/ticket", "access_token", owner.getString("access_token"), "issue_type", "multi")
                .getJSONArray("tickets").getJSONObject(0).getString("ticket");
        String code = post("/invitation/my/list", "uid", owner.getString("uid"), "ticket", ownerTicket).getString("code");
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.phoneLoginByNimAuth("1-5550188", "123456");
        waitFor(() -> !auth.getTicket().isEmpty());
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent().putExtra("COMPLETE_INFO_LOGIN_TYPE", "login_way_phone")).setup().get();
        Drawn.assertShows(info.findViewById(R.id.layoutMale));
        info.findViewById(R.id.layoutMale).performClick();
        ((TextView) info.findViewById(R.id.et_invite_code)).setText(code);
        info.findViewById(R.id.dtv_confirm).performClick();
        nextScreen(info);

        JSONObject invitees = post("/invitation/invitation/list", "uid", owner.getString("uid"), "ticket", ownerTicket);
        assertEquals(auth.getCurrentUid(), invitees.getJSONArray("recordList").getJSONObject(0).getLong("passiveUid"));
    }

    /** The new account's first password (RegisterSetPwActivity sends it as isNew and newPassword): a later password login takes it. */
    @Test
    public void aNewAccountsFirstPasswordSignsItInLater() {
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.phoneLoginByNimAuth("1-5550133", "123456");
        waitFor(() -> !auth.getTicket().isEmpty());
        long uid = auth.getCurrentUid();
        RegisterSetPwActivity set = Robolectric.buildActivity(RegisterSetPwActivity.class).setup().get();
        ((TextView) set.findViewById(R.id.input_first_pw_ensure_edt)).setText("secret9");
        ((TextView) set.findViewById(R.id.input_second_pw_ensure_edt)).setText("secret9");
        set.findViewById(R.id.commit_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(set).getComponent().getClassName());

        auth.logout();
        auth.login("5550133", "secret9", "1", 6); // as the password screen signs in
        waitFor(() -> auth.getCurrentUid() == uid && !auth.getTicket().isEmpty());
    }

    /**
     * Facebook sign-in: no Facebook server answers here, so the login hub's callback gets the result as the SDK
     * hands it after its own screen (a token for a Facebook user); the app signs that user's new account in.
     */
    @Test
    public void aFacebookSignInSignsInANewAccountAndOpensItsProfile() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String appId = FacebookSdk.getApplicationId();
        AccessToken token = new AccessToken("fb-token-1", appId, "fb-user-1", Collections.singleton("public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null, null);
        LoginClient.Request request = new LoginClient.Request(LoginBehavior.NATIVE_WITH_FALLBACK,
                Collections.singleton("public_profile"), DefaultAudience.FRIENDS, "rerequest", appId, "auth-1");
        Intent data = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.Companion.createTokenResult(request, token));
        FacebookLoginHelper.getInstance().getCallbackManager()
                .onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, data);
        Intent next = nextScreen(hub);

        assertEquals(CompleteInfoActivity.class.getName(), next.getComponent().getClassName());
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        assertEquals("login_way_facebook", auth.getCurrentAccount().getLoginType());
        assertFalse(auth.getTicket().isEmpty());
    }

    /**
     * Forget password: the form's own refusals. Its code goes through Firebase phone auth, whose stand-in fails, so
     * the reset request after a verified code is not reached here.
     */
    @Test
    public void theResetFormRefusesAMissingCodeOrAShortPassword() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((TextView) reset.findViewById(R.id.phone_edt)).setText("5550100");
        ((TextView) reset.findViewById(R.id.et_password)).setText("12345");
        reset.findViewById(R.id.btn_modify).performClick();
        assertEquals(reset.getString(R.string.register_code_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) reset.findViewById(R.id.code_edt)).setText("123456");
        reset.findViewById(R.id.btn_modify).performClick();
        assertEquals(reset.getString(R.string.register_check_password), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The debug code-login screen (VerificationLoginAuthDebugActivity, which its manifest entry starts): it shows the
     * saved country, else the default one (+62), and takes the one picked in the country list; its confirm button
     * waits for a number and a code. Its code goes through Firebase phone auth: confirming before a code was asked
     * is refused with Firebase's message, and asking one fails at the Firebase stand-in, so no login is reached.
     */
    @Test
    public void theDebugCodeLoginTakesTheCountryAndStopsAtFirebase() {
        VerificationLoginAuthDebugActivity screen = Robolectric.buildActivity(VerificationLoginAuthDebugActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.country_code);
        assertEquals("+62", code.getText().toString());
        Drawn.assertShows(screen.findViewById(R.id.country_layout));
        screen.findViewById(R.id.country_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectCountryActivity.class.getName(), request.intent.getComponent().getClassName());
        CountryInfo britain = new CountryInfo();
        britain.setCountryName("United Kingdom");
        britain.setCountryShort("GB");
        britain.setCountryCode("44");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("selectedCountry", britain));
        assertEquals("+44", code.getText().toString());
        assertEquals("GB", DemoCache.readSelectCountryInfo().getCountryShort());

        TextView confirm = screen.findViewById(R.id.confirm_button);
        ((TextView) screen.findViewById(R.id.phone_edit)).setText("5550100");
        assertFalse(confirm.isEnabled());
        ((TextView) screen.findViewById(R.id.code_edit)).setText("123456");
        assertTrue(confirm.isEnabled());
        Drawn.assertShows(confirm);
        confirm.performClick();
        assertEquals("please acquire verification code.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.send_code_button).performClick();
        waitFor(() -> ShadowToast.showedToast(screen.getString(R.string.phone_format_error)));
        assertEquals(0, ServiceLocator.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * An account signed in again by SMS code, after another signed in on the phone (each leaving by the settings' log
     * out), is back in its IM: its chat lists the earlier text, and a new one reaches the other account's IM.
     */
    @Test
    public void anAccountSignedInAgainAfterAnotherChatsOnInItsIm() throws Exception {
        String wren = post("/acc/phone/login", "phone", "1-5550144", "smsCode", "123456").getString("uid");
        String tamsin = signInByCode("1-5550155");
        ActivityController<PersonalChatActivity> chat = typeAndSend(chatWith(wren), "Round 1 hello", 1);
        chat.pause().stop().destroy();
        logOutInTheSettings();
        signInByCode("1-5550166");
        logOutInTheSettings();
        signInByCode("1-5550155");

        chat = chatWith(wren);
        RecyclerView rows = chat.get().findViewById(R.id.messageListView);
        assertEquals(1, rows.getAdapter().getItemCount()); // round 1's text
        typeAndSend(chat, "Round 2 hello", 2).pause().stop().destroy();
        NIMClient.getService(AuthService.class).login(new LoginInfo(wren, "t")); // Wren's side
        assertEquals("Round 2 hello", NIMClient.getService(MsgService.class).queryRecentContact(tamsin, SessionTypeEnum.P2P).getContent());
    }

    /** The hub's user agreement opens the H5 page in CommonWebViewActivity, whose WebView loads it. */
    @Test
    public void theUserAgreementOpensInTheWebPage() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        hub.findViewById(R.id.tv_user_agreement).performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BaseUrl.USER_AGREEMENT, page.getStringExtra("url"));

        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        assertEquals(BaseUrl.USER_AGREEMENT, shadowOf(web.webView).getLastLoadedUrl());
    }

    /** Signs the phone's account in by SMS code, as the code screen does: its uid. */
    private static String signInByCode(String phone) {
        IAuthCore auth = ServiceLocator.getCore(IAuthCore.class);
        auth.phoneLoginByNimAuth(phone, "123456");
        waitFor(() -> !auth.getTicket().isEmpty());
        return String.valueOf(auth.getCurrentUid());
    }

    private static void logOutInTheSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_tv).performClick();
        waitFor(settings::isFinishing);
    }

    /** The chat with the user, opened as his page opens it (NimUIKit.startP2PSession). */
    private static ActivityController<PersonalChatActivity> chatWith(String uid) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        NimUIKit.startP2PSession(app, uid);
        return Robolectric.buildActivity(PersonalChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    /** Types the text and taps send; the chat's list then holds so many rows. */
    private static ActivityController<PersonalChatActivity> typeAndSend(ActivityController<PersonalChatActivity> chat, String text, int rows) {
        ((EditText) chat.get().findViewById(R.id.editTextMessage)).setText(text);
        chat.get().findViewById(R.id.buttonSendMessage).performClick();
        RecyclerView list = chat.get().findViewById(R.id.messageListView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return chat;
    }

    private static PhoneLoginActivity phoneScreen(Intent intent) {
        PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        TextView code = phone.findViewById(R.id.country_code);
        waitFor(() -> "+1".contentEquals(code.getText())); // the country list came and the SIM's country chose
        return phone;
    }

    /** The number screen with +1 5550100: the server says it has a password, so the password screen opens. */
    private static PwdLoginActivity passwordScreen(Intent phoneIntent) {
        PhoneLoginActivity phone = phoneScreen(phoneIntent);
        ((TextView) phone.findViewById(R.id.et_content)).setText("5550100");
        Drawn.assertShows(phone.findViewById(R.id.tv_phone_code));
        phone.findViewById(R.id.tv_phone_code).performClick();
        Intent pwdIntent = nextScreen(phone);
        assertEquals(PwdLoginActivity.class.getName(), pwdIntent.getComponent().getClassName());
        return Robolectric.buildActivity(PwdLoginActivity.class, pwdIntent).setup().get();
    }

    /** The next screen the activity starts (system screens such as a permission request skipped). */
    static Intent nextScreen(android.app.Activity activity) {
        return nextScreen(activity, 30_000);
    }

    static Intent nextScreen(android.app.Activity activity, long waitMs) {
        return await(waitMs, () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(activity).getNextStartedActivity();
            return next;
        });
    }

    static void waitFor(BooleanSupplier condition) {
        assertNotNull(await(30_000, () -> condition.getAsBoolean() ? Boolean.TRUE : null));
    }

    /** Idles the main looper until the value comes (at most waitMs). */
    static <T> T await(long waitMs, Supplier<T> value) {
        long deadline = System.currentTimeMillis() + waitMs;
        T v = value.get();
        while (v == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            v = value.get();
        }
        return v;
    }
}

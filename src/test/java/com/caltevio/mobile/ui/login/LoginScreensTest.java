package com.caltevio.mobile.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.MainActivity;
import com.caltevio.mobile.ui.login.activity.CompleteInfoActivity;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity;
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity;
import com.caltevio.mobile.ui.login.activity.RegisterSetPwActivity;
import com.caltevio.mobile.ui.login.activity.SelectCountryActivity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;
import unnamed.NestedMap;
import unnamed.NetClient;
import unnamed.ServiceLocator;

/**
 * The login screens' jobs with the backend stand-in answering: phone and password login (the login hub's phone
 * entry, the number, the password, signed in, the main screen) and the screens' refusals; the country list; a new
 * account's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private static BackendServer server;

    /** Before the app is made, so that its start (Env, RxNet) takes the stand-in's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.startForApp();
        allowAnotherAppStart();
    }

    /**
     * Each test makes the app anew in this sandbox, and its start sets Glide's view tag id, which Glide takes only
     * before its first request of the process: that mark is put back. So is the HTTP client's DNS fallback, which
     * an earlier app's failed requests (to hosts that don't resolve here) may have turned on.
     */
    static void allowAnotherAppStart() throws ReflectiveOperationException {
        unnamed.DnsFallbackState.active = false;
        unnamed.DnsFallbackState.failureCount = 0;
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("xchat.server");
        System.clearProperty("xchat.im");
    }

    @Before
    public void setUp() throws Exception {
        // an account of +1 5550100 with the password "secret1", as an earlier registration left it
        OkHttpClient client = client();
        JSONObject account = post(client, "/acc/phone/login", "phone", "1-5550100", "smsCode", "123456");
        JSONObject tickets = post(client, "/oauth/ticket", "access_token", account.getString("access_token"), "issue_type", "multi");
        post(client, "/acc/register/set/pwd", "uid", account.getString("uid"),
                "ticket", tickets.getJSONArray("tickets").getJSONObject(0).getString("ticket"), "pwd", "secret1");
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ServiceLocator.getCore(IAuthCore.class).logout();
        allowAnotherAppStart();
    }

    @Test
    public void numberThenPasswordSignsInAndOpensTheMainScreen() {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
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

    /** The country code opens the server's country list; the row picked comes back to the number screen. */
    @Test
    public void aCountryPickedInTheListComesBackToTheNumberScreen() {
        PhoneLoginActivity phone = phoneScreen(new Intent());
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
        info.findViewById(R.id.layoutFemale).performClick();
        info.findViewById(R.id.dtv_confirm).performClick();
        Intent next = nextScreen(info);

        assertEquals(RegisterSetPwActivity.class.getName(), next.getComponent().getClassName());
        JSONObject user = post(client(), "/user/v7/get", "uid", String.valueOf(auth.getCurrentUid()), "ticket", auth.getTicket());
        assertEquals(2, user.getInt("gender"));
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
        phone.findViewById(R.id.tv_phone_code).performClick();
        Intent pwdIntent = nextScreen(phone);
        assertEquals(PwdLoginActivity.class.getName(), pwdIntent.getComponent().getClassName());
        return Robolectric.buildActivity(PwdLoginActivity.class, pwdIntent).setup().get();
    }

    private static OkHttpClient client() {
        return (OkHttpClient) new NetClient(server.baseUrl() + "/", new NestedMap(), null, null).getRetrofit().callFactory();
    }

    private static JSONObject post(OkHttpClient client, String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        try (Response r = client.newCall(new Request.Builder().url(server.baseUrl() + url).post(form.build()).build()).execute()) {
            return new JSONObject(r.body().string()).optJSONObject("data");
        }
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

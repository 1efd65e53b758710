/*
 * Each test builds a VerifyCodeWrapperImpl on a themed AppCompatActivity with a send TextView and
 * a DialogManager. It records which VerifyCodeStepCallbacks the wrapper calls, in order, in steps.
 * Every test starts after setting BasicConfig's context and calling FirebaseAuthManager.doClear().
 * It then checks one path: a send request run on the main looper, the countdown's tick and finish
 * on the send view, or a submit before any code was requested.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltevio.mobile.R;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SMS code wrapper of the code-login and password screens: asking for a code, the countdown, checking a code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCodeWrapperImplTest {
    private AppCompatActivity activity;
    private TextView sendView;
    private VerifyCodeWrapperImpl wrapper;
    private final List<String> steps = new ArrayList<>();

    @Before
    public void setUp() {
        // Set first, so anything that reads BasicConfig during setup gets the test application.
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        // FirebaseAuthManager.INSTANCE is shared across tests, so it is cleared before each one.
        FirebaseAuthManager.doClear();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), so it is already in place when onCreate runs.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        sendView = new TextView(activity);
        // "Send" is the text the countdown must give back when it finishes.
        sendView.setText("Send");
        wrapper = new VerifyCodeWrapperImpl(activity, activity.getLifecycle(), sendView, new DialogManager(activity));
        wrapper.setVerifyPresenter(new VerifyCodeStepCallbacks() {
            @Override public void prepare() { steps.add("prepare"); }
            @Override public void reset() { steps.add("reset"); }
            @Override public void release() { steps.add("release"); }
        });
    }

    @Test
    public void aCodeThatCannotBeSentLetsTheScreenTryAgain() {
        wrapper.sendVerifyCode(activity, "+44", "7700900123");
        // Runs the work that sendVerifyCode posted to the main thread before the steps are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Only prepare has run; neither reset nor release was called.
        assertEquals("[prepare]", steps.toString());
        // The area code passed in is kept on the shared manager.
        assertEquals("+44", FirebaseAuthManager.INSTANCE.getAreaCode());
    }

    @Test
    public void theCountdownShowsSecondsThenGivesTheViewItsTextBack() {
        // 180000 ms in total, ticking every 1000 ms.
        SmsCountDownTimer timer = new SmsCountDownTimer(180000L, 1000L);
        timer.textView = sendView;
        // The timer's fields are set directly, without going through the wrapper's send path.
        timer.sendCodeInfo = new SmsSendInfo(wrapper);
        // 9999 ms left is shown as 9s: whole seconds, rounded down rather than up to 10.
        timer.onTick(9999L);
        assertEquals("9s", sendView.getText().toString());
        // The view stays unclickable while the countdown runs.
        assertFalse(sendView.isClickable());
        // Finishing restores the original text and makes the view clickable again.
        timer.onFinish();
        assertEquals("Send", sendView.getText().toString());
        assertTrue(sendView.isClickable());
    }

    @Test
    public void aCodeSubmittedBeforeAnyRequestFails() {
        final List<String> results = new ArrayList<>();
        // The result listener is replaced directly, so the outcome of submit can be captured.
        wrapper.callback = new FirebaseAuthManager.OnVerifyPhoneResultListener() {
            @Override public void doVerifyPhoneValidSuccess(PhoneAuthCredential c, FirebaseUser u, String t) { results.add("ok"); }
            @Override public void doVerifyPhoneValidFail(String message, int code) { results.add(code + " " + message); }
        };
        // The failure arrives without idling the looper, so with no code requested it is delivered
        // synchronously.
        wrapper.submit("123456");
        // Entries take the form code plus space plus message; here the code is -1.
        assertEquals("[-1 please acquire verification code.]", results.toString());
    }
}

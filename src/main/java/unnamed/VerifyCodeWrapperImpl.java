package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;

/**
 * The SMS code of the code-login and password screens: sends the code through Firebase phone auth
 * (VerifyCodePresenter) and checks the code the user enters against that request.
 */
public final class VerifyCodeWrapperImpl extends VerifyCodePresenter implements LoginAuthPresenter {
    public final AppCompatActivity activity;
    /** Told whether a submitted code was right; the screen sets it when it acts on the result. */
    public FirebaseAuthManager.OnVerifyPhoneResultListener callback;

    public VerifyCodeWrapperImpl(AppCompatActivity activity, Lifecycle lifecycle, TextView sendCodeView, DialogManager dialogManager) {
        super(lifecycle, sendCodeView, dialogManager);
        this.activity = activity;
    }

    public VerifyCodeWrapperImpl(AppCompatActivity activity, Lifecycle lifecycle, DialogManager dialogManager) {
        this(activity, lifecycle, null, dialogManager);
    }

    /**
     * Checks the code with the verification of the last request; a wrong or missing code is shown
     * as a toast with Firebase's message.
     */
    @Override
    public void submit(String code) {
        if (dialogManager != null) {
            dialogManager.showProgressDialog();
        }
        FirebaseAuthManager.doVerifyPhoneCodeValid(code, new FirebaseAuthManager.OnVerifyPhoneResultListener() {
            @Override
            public void doVerifyPhoneValidSuccess(PhoneAuthCredential credential, FirebaseUser user, String token) {
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                if (callback != null) {
                    callback.doVerifyPhoneValidSuccess(credential, user, token);
                }
            }

            @Override
            public void doVerifyPhoneValidFail(String message, int errorCode) {
                if (dialogManager != null) {
                    dialogManager.dismissDialog();
                }
                ToastUtils.showToast(0, message);
                if (callback != null) {
                    callback.doVerifyPhoneValidFail(message, errorCode);
                }
            }
        });
    }

    /** A code that Firebase read from the SMS by itself is checked as if the user had entered it. */
    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential, String verificationId, String resendToken) {
        String code = credential.getSmsCode();
        if (code != null) {
            submit(code);
        }
    }
}

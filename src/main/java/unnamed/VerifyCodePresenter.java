package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;

/**
 * Asks Firebase phone auth (FirebaseAuthManager) to send an SMS code to a number and drives the
 * screen's send-code view through VerificationCodeCallback: a 180 s countdown once the code is
 * sent, its own text back on a time-out. A code that Firebase reads by itself is handed to
 * onVerificationCompleted with the verification id and resend token of the request.
 */
public abstract class VerifyCodePresenter {
    public final Lifecycle lifecycle;
    /** The view that asks for a code; it shows the countdown. May be null. */
    public TextView sendCodeView;
    /** The send-code view's text before the countdown, put back when it ends. */
    public CharSequence sendCodeText;
    public DialogManager dialogManager;
    public SmsCountDownTimer countDownTimer;
    /** The screen's steps: prepare after a failure, reset after too many requests, release once sent. */
    public VerifyCodeStepCallbacks callbacks;

    public VerifyCodePresenter(Lifecycle lifecycle, TextView sendCodeView, DialogManager dialogManager) {
        this.lifecycle = lifecycle;
        this.sendCodeView = sendCodeView;
        this.sendCodeText = sendCodeView != null ? sendCodeView.getText() : null;
        this.dialogManager = dialogManager;
    }

    public VerifyCodeStepCallbacks getVerifyPresenter() {
        return callbacks;
    }

    public void setVerifyPresenter(VerifyCodeStepCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public SmsCountDownTimer getTimer() {
        return countDownTimer;
    }

    public void setTimer(SmsCountDownTimer timer) {
        this.countDownTimer = timer;
    }

    /**
     * Requests a code for areaCode + phone (for example "+44" and "7700900123"). Nothing is sent
     * once the screen is destroyed.
     */
    public void sendVerifyCode(AppCompatActivity activity, String areaCode, String phone) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        final VerificationCodeCallback stateCallback = new VerificationCodeCallback(this);
        FirebaseAuthManager.doRequestSmsCode(activity, areaCode, phone, new FirebaseAuthManager.OnGetVerificationCodeStateCallBack() {
            private String verificationId;
            private String resendToken;

            @Override
            public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                verificationId = id;
                resendToken = String.valueOf(token);
                stateCallback.onCodeSent(id, token);
            }

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                VerifyCodePresenter.this.onVerificationCompleted(credential, verificationId, resendToken);
            }

            @Override
            public void onVerificationFailed(FirebaseException exception) {
                stateCallback.onVerificationFailed(exception);
            }

            @Override
            public void onCodeAutoRetrievalTimeOut(String id) {
                stateCallback.onCodeAutoRetrievalTimeOut(id);
            }
        });
    }

    public abstract void onVerificationCompleted(PhoneAuthCredential credential, String verificationId, String resendToken);
}

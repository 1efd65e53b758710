/*
 * Handles each outcome of VerifyCodePresenter's phone verification request through the presenter's
 * dialog manager, send-code view, countdown timer and step callbacks. A sent code starts the
 * resend countdown and releases the callbacks, and automatic verification passes the credential
 * on. A too-many-requests failure only resets; other failures show an error and call prepare. An
 * auto-retrieval timeout makes the send-code view clickable again and restores its sendCodeText.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;

public final class VerificationCodeCallback implements FirebaseAuthManager.OnGetVerificationCodeStateCallBack {

  public final VerifyCodePresenter presenter;

  public VerificationCodeCallback(VerifyCodePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onCodeSent(String verificationId,
      PhoneAuthProvider.ForceResendingToken forceResendingToken) {
    LogUtil.d("FirebaseAuthVerifyCodeWrapper", " onCodeSent");
    DialogManager dialogManager = presenter.dialogManager;
    if (dialogManager != null) {
      dialogManager.dismissDialog();
    }
    ToastUtils.showToastRes(R.string.send_success_msg, 1);
    // 180 s resend countdown shown in red on the send-code view
    TextView sendCodeView = presenter.sendCodeView;
    SmsSendInfo tickListener = new SmsSendInfo(presenter);
    // The timer ticks every 1000 ms over 180000 ms and is stored on the presenter before start.
    SmsCountDownTimer countDownTimer = new SmsCountDownTimer(180000L, 1000L);
    countDownTimer.textColor = 0xffff0000;
    countDownTimer.textView = sendCodeView;
    countDownTimer.sendCodeInfo = tickListener;
    presenter.countDownTimer = countDownTimer;
    countDownTimer.start();
    VerifyCodeStepCallbacks lifecycleCallbacks2 = presenter.callbacks;
    if (lifecycleCallbacks2 != null) {
      lifecycleCallbacks2.release();
    }
  }

  // The interface's empty default is not a JVM default here (Kotlin 2.1), so it is stated; the
  // presenter's own request callback passes the verification id and token instead.
  @Override
  public final void onVerificationCompleted(PhoneAuthCredential credential) {
    presenter.onVerificationCompleted(credential, null, null);
  }

  @Override
  public final void onVerificationFailed(FirebaseException exception) {
    // Too many requests only resets the step callbacks, with no toast, log or dialog dismissal on
    // this path.
    if (exception instanceof FirebaseTooManyRequestsException) {
      VerifyCodeStepCallbacks callbacks = presenter.callbacks;
      if (callbacks != null) {
        callbacks.reset();
      }
      return;
    }
    //失败处理
    ToastUtils.showToastRes(R.string.phone_format_error, 1);
    // Logged under the same tag as onCodeSent, with the exception message and the full stack
    // trace.
    LogUtil.i("FirebaseAuthVerifyCodeWrapper", " " + exception.getMessage());
    exception.printStackTrace();
    DialogManager dialogManager = presenter.dialogManager;
    if (dialogManager != null) {
      dialogManager.dismissDialog();
    }
    VerifyCodeStepCallbacks callbacks = presenter.callbacks;
    if (callbacks != null) {
      callbacks.prepare();
    }
  }

  @Override
  public final void onCodeAutoRetrievalTimeOut(String s) {
    final VerifyCodePresenter clone = presenter;
    DialogManager dialogManager = clone.dialogManager;
    if (dialogManager != null) {
      dialogManager.dismissDialog();
    }
    // Both steps read sendCodeView and each null-checks it, so a presenter without that view only
    // has its dialog dismissed.
    View sendCodeView = clone.sendCodeView;
    if (sendCodeView != null) {
      sendCodeView.setClickable(true);
    }
    TextView sendCodeTextView = clone.sendCodeView;
    if (sendCodeTextView != null) {
      // Restores the presenter's stored sendCodeText label.
      sendCodeTextView.setText(clone.sendCodeText);
    }
  }
}

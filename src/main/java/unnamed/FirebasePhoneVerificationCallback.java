/*
 * Verify-code presenter that, once Firebase completes phone verification, logs in through the auth
 * service with the SMS code, verification id and resend token.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.auth.PhoneAuthCredential;
import com.pelridor.xchat_core.auth.FirebaseAuthManager;
import com.pelridor.xchat_core.auth.IAuthCore;

public final class FirebasePhoneVerificationCallback extends VerifyCodePresenter {
    public FirebasePhoneVerificationCallback(androidx.lifecycle.Lifecycle lifecycle, AppCompatTextView mLoadingGifImg, DialogManager mVerifyCodeLl) {
        super(lifecycle, mLoadingGifImg, mVerifyCodeLl);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential, String verificationId, String resendToken) {
        // Phone number and area code are read from the shared FirebaseAuthManager, so they must be
        // stored there before verification completes.
        FirebaseAuthManager firebaseAuthManager = FirebaseAuthManager.INSTANCE;
        ((IAuthCore) ServiceLocator.get(IAuthCore.class)).phoneLoginByFirebaseAuth(firebaseAuthManager.getPhoneNumber(), phoneAuthCredential.getSmsCode(), firebaseAuthManager.getAreaCode(), verificationId, resendToken);
    }
}

package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.login.activity.LoginActivity;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The login screen's click actions: case 1 starts the Google sign-in from its Google button, case
 * 27 signs in again with the last account. The decompiled class's other cases (for dialogs and
 * views no caller here reaches) are in CloseClickListenerParts.
 */
public final class CloseClickListener implements Function0<Unit> {
    public final int caseIndex;
    public final Object target;

    /**
     * Fixed to case 27, the quick login with the given account; the activity argument is not kept.
     */
    public CloseClickListener(LoginActivity activity, AccountInfo info) {
      this.caseIndex = 27;
      this.target = info;
   }

   public CloseClickListener(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   // The case index picks which action this callback performs on its target.
   @Override
   public final Unit invoke() {
      int caseIndex = this.caseIndex;
      Object target = this.target;
      switch(caseIndex) {
         case 1: {
            // As the Facebook button: the video stops, a finishing screen or a repeated tap is
            // ignored.
            LoginActivity activity = (LoginActivity) target;
            activity.stopVideo();
            if (!activity.isFinishing() && !LoginActivity.isRepeatClick()) {
               GoogleLoginHelper.getInstance().login(activity);
            }
            return Unit.INSTANCE;
         }
         default: {
            AccountInfo info = (AccountInfo)target;
            IAuthCore core = (IAuthCore)ServiceLocator.get(IAuthCore.class);
            // A busy auth core rejects the retry with a toast; with no core registered, nothing
            // happens.
            if (core != null && core.isLoginBusy()) {
               ToastUtils.showToastRes(R.string.login_request_busy, 0);
               return Unit.INSTANCE;
            } else {
               if (core != null) {
                  core.autoQuickLogin(info.getAccess_token());
               }

               return Unit.INSTANCE;
            }
         }
      }
   }
}

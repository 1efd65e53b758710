/*
 * Wires the fragments of a phone login step to this object. setLoginDialog, setTitleStep and
 * setCodeEntryView each keep a fragment of the expected type, ignore any other, and attach one
 * shared TaggedHolder listener created on first need. getTitleStep builds its confirmation-code
 * title fragment on the first call and registers it through setTitleStep.
 */
package unnamed;

import android.os.Parcelable;

import com.caltevio.mobile.R;

public final class PhoneLoginEvent extends LoginEvent {
   public TaggedHolder listener;

   public PhoneLoginEvent(com.facebook.accountkit.ui.b loginManager) {
      super(loginManager);
   }

   @Override
   public final TitledStep getTitleStep() {
      // Built once; later calls return the same fragment from confirmationPresenter, which
      // setTitleStep assigns.
      if(this.confirmationPresenter == null) {
         Parcelable uiManager = this.loginManager.getUIManager();
         String[] formatArgs = new String[0];
         ConfirmationCodeFragment fragment = new ConfirmationCodeFragment(0);
         fragment.arguments.putParcelable(FlowKeys.UI_MANAGER_KEY, uiManager);
         fragment.setTitleText(R.string.com_accountkit_confirmation_code_title, formatArgs);
         setTitleStep(fragment);
      }

      return this.confirmationPresenter;
   }

   @Override
   public final void setLoginDialog(BaseFragment2 fragment) {
      if(fragment instanceof com.facebook.accountkit.ui.y) {
         com.facebook.accountkit.ui.y loginFragment = (com.facebook.accountkit.ui.y)fragment;
         this.loginDialog = loginFragment;
         // The same lazy check sits in all three setters, so whichever runs first creates the
         // holder and the others reuse it.
         if(this.listener == null) {
            this.listener = new TaggedHolder(this, 4);
         }

         loginFragment.e = this.listener;
         this.updateContinueButton();
      }
   }

   @Override
   public final void setTitleStep(TitledStep step) {
      if(step instanceof ConfirmationCodeFragment) {
         ConfirmationCodeFragment fragment = (ConfirmationCodeFragment)step;
         this.confirmationPresenter = fragment;
         if(this.listener == null) {
            this.listener = new TaggedHolder(this, 4);
         }

         fragment.listener = this.listener;
      }
   }

   @Override
   public final void setCodeEntryView(BaseFragment2 fragment) {
      if(fragment instanceof LoginStateFragment) {
         this.codeEntryView = (LoginStateFragment)fragment;
         // The fragment gets the login manager's UI manager under FlowKeys.UI_MANAGER_KEY, the
         // same argument getTitleStep puts on its fragment.
         this.codeEntryView.arguments.putParcelable(FlowKeys.UI_MANAGER_KEY, this.loginManager.getUIManager());
         SwitchCallback callback = new SwitchCallback(this, 10);
         this.codeEntryView.callback = callback;
         if(this.listener == null) {
            this.listener = new TaggedHolder(this, 4);
         }

         this.codeEntryView.viewModel = this.listener;
      }
   }
}

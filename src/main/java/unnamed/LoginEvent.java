/*
 * Drives the code-input step of a login flow: it builds its screens lazily and keeps the continue
 * button in step with the code fields. Each screen is created on its first request and cached in a
 * field. The button type and a retry flag are pushed into the dialog's view-state bundle.
 * onRetryChanged and updateContinueButton react to user input, while sendRetryAnalytics reports
 * the view together with the retry flag read back from that bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.facebook.accountkit.ui.ButtonType;
import com.facebook.accountkit.ui.LoginFlowState;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginEvent extends Event2 implements ButtonTypeHolder {
   public static final LoginFlowState defaultFlowState;
   public static final ButtonType defaultButtonType;
   /**
    * Starts as CONTINUE; setButtonType replaces it and immediately refreshes the button.
    */
   public ButtonType buttonType;
   public BaseLoginFragment confirmationPresenter;
   public LoginStateFragment codeEntryView;
   public com.facebook.accountkit.ui.y loginDialog;
   public AccountKitStaticContentFragment loginView;

   static {
      defaultFlowState = LoginFlowState.CODE_INPUT;
      defaultButtonType = ButtonType.CONTINUE;
   }

   public LoginEvent(com.facebook.accountkit.ui.b view) {
      super(view);
      this.buttonType = defaultButtonType;
   }

   @Override
   public final void setButtonType(ButtonType buttonType) {
      this.buttonType = buttonType;
      this.updateContinueButton();
   }

   /**
    * Builds a dialog only while loginDialog is null, seeding its bundle with the UI manager and
    * the CODE_INPUT ordinal, then passes it to setTopFragment. The value returned is whatever
    * loginDialog holds after that call.
    */
   @Override
   public final ContentFragment getPrimaryView() {
      if (this.loginDialog == null) {
         LoginUiManager uiManager = this.configuration.getUIManager();
         ButtonType buttonType = this.buttonType;
         com.facebook.accountkit.ui.y dialog = new com.facebook.accountkit.ui.y();
         String key = StateFragment.UI_MANAGER_KEY;
         Bundle viewState = dialog.viewState;
         viewState.putParcelable(key, uiManager);
         viewState.putInt("login_flow_state", (dialog.g = defaultFlowState).ordinal());
         dialog.f(buttonType);
         this.setTopFragment(dialog);
      }

      return this.loginDialog;
   }

   @Override
   public final LoginFlowState getFlowState() {
      return LoginFlowState.CODE_INPUT;
   }

   /**
    * Creates the static screen once for CODE_INPUT and caches it, so later calls return the same
    * instance.
    */
   @Override
   public final ContentFragment getOrCreateUiScreen() {
      AccountKitStaticContentFragment screen = this.loginView;
      if (screen == null) {
         screen = CursorUtil.createLoginFragment(this.configuration.getUIManager(), LoginFlowState.CODE_INPUT);
         this.loginView = screen;
      }

      return screen;
   }

   /**
    * As with getPrimaryView, creation goes through setCenterFragment, and the method returns
    * codeEntryView as it stands after that call.
    */
   @Override
   public final ContentFragment getCodeInputView() {
      if (this.codeEntryView == null) {
         this.setCenterFragment(new LoginStateFragment(0));
      }

      return this.codeEntryView;
   }

   @Override
   public final boolean isResendEnabled() {
      return false;
   }

   /**
    * Reports only when both the code view and the dialog exist. The retry flag defaults to false
    * when absent from the bundle and is sent as the string "true" or "false".
    */
   @Override
   public final void sendRetryAnalytics() {
      if (this.codeEntryView != null) {
         StateFragment dialog = this.loginDialog;
         if (dialog != null) {
            boolean retry = dialog.viewState.getBoolean("retry", false);
            JSONObject params = new JSONObject();

            try {
               params.put("retry", retry ? "true" : "false");
            } catch (JSONException e) {
               // analytics parameter is optional
            }

            com.facebook.accountkit.internal.a.a.b().b("ak_confirmation_code_view", "phone", com.facebook.accountkit.internal.a.g(), params, true);
         }
      }
   }

   /**
    * Pushes the flag to the presenter and the dialog bundle. On retry it also clears every code
    * field and focuses the first, so the whole code is entered again; a false flag leaves the
    * fields untouched.
    */
   public final void onRetryChanged(boolean retry) {
      BaseLoginFragment presenter = this.confirmationPresenter;
      if (presenter != null) {
         presenter.retry = retry;
         presenter.refresh();
      }

      StateFragment dialog = this.loginDialog;
      if (dialog != null) {
         dialog.viewState.putBoolean("retry", retry);
      }

      if (retry) {
         LoginStateFragment codeEntryView = this.codeEntryView;
         if (codeEntryView != null) {
            EditText[] fields = codeEntryView.codeFields;
            if (fields != null) {
               for (EditText field : fields) {
                  field.setText("");
               }

               EditText[] refreshed = codeEntryView.codeFields;
               // An empty field array gets no focus request.
               if (refreshed.length > 0) {
                  refreshed[0].requestFocus();
               }
            }
         }
      }

   }

   /**
    * Does nothing until both the code view and the dialog exist. With a null field array the
    * button stays disabled. For example, four fields holding 1, 1, 1 and 0 characters stop the
    * loop at the fourth, leaving it disabled, while a zero-length array counts as complete.
    */
   public final void updateContinueButton() {
      if (this.codeEntryView != null && this.loginDialog != null) {
         EditText[] fields = this.codeEntryView.codeFields;
         boolean complete = false;
         if (fields != null) {
            int length = fields.length;
            int index = 0;

            // complete only when every field holds exactly one character
            while(true) {
               if (index >= length) {
                  complete = true;
                  break;
               }

               if (fields[index].getText().length() != 1) {
                  break;
               }

               ++index;
            }
         }

         com.facebook.accountkit.ui.y dialog = this.loginDialog;
         dialog.d = complete;
         View button = dialog.i;
         // The enabled state is stored on the dialog even when its button view does not exist yet.
         if (button != null) {
            button.setEnabled(complete);
         }

         // Re-applies the current button type after the enabled state changes.
         this.loginDialog.f(this.buttonType);
      }

   }
}

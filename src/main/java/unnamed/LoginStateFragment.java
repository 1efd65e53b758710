/*
 * Confirmation-code screen built from six one-character fields. When the UI manager is a j in
 * ERROR state, onViewReady sets no fields up and stores a restart flag. onResume uses that flag to
 * clear the fields once they exist. In VERIFIED state nothing is wired. Otherwise the six fields
 * get shared editor-action and key listeners plus their own text watcher. Then a detected code is
 * prefilled, and the first empty field is passed to b0.i. getCode joins the fields' text.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.NotifyingEditText;
import com.caltevio.mobile.R;

public final class LoginStateFragment extends ContentFragment {
    public static final int defaultIndex = 0;

    public EditText[] codeFields;
    public ConfirmationViewModel viewModel;
    public CodeWatcher codeWatcher;

    public LoginStateFragment() {}

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.com_accountkit_fragment_confirmation_code_top, viewGroup, false);
    }

    @Override
    public final void onViewReady(final View view, final Bundle bundle) {
        final LoginUiManager uiManager = getUiManager();
        // The flow state is checked only when the UI manager is a j. Any other manager always gets
        // the fields built.
        if (uiManager instanceof com.facebook.accountkit.ui.j) {
            final LoginFlowState flowState = ((com.facebook.accountkit.ui.j) uiManager).getFlowState();
            if (flowState == LoginFlowState.ERROR) {
                this.codeFields = null;
                // The flag lives in viewState, so it outlives this view. onResume reads it and
                // resets it.
                this.viewState.putBoolean("is_error_restart", true);
                return;
            }
            if (flowState == LoginFlowState.VERIFIED) {
                return;
            }
        }
        this.codeFields = new EditText[]{(EditText)view.findViewById(R.id.com_accountkit_confirmation_code_1), (EditText)view.findViewById(R.id.com_accountkit_confirmation_code_2), (EditText)view.findViewById(R.id.com_accountkit_confirmation_code_3), (EditText)view.findViewById(R.id.com_accountkit_confirmation_code_4), (EditText)view.findViewById(R.id.com_accountkit_confirmation_code_5), (EditText)view.findViewById(R.id.com_accountkit_confirmation_code_6)};
        // Fields that already hold text lose focus, so the first-empty search below decides where
        // focus goes.
        for (int length = this.codeFields.length, i = 0; i < length; ++i) {
            final EditText editText3 = this.codeFields[i];
            if (editText3.getText().length() != 0) {
                editText3.clearFocus();
            }
        }
        // One editor-action listener and one key listener serve all six fields. Each field gets
        // its own watcher, since the watcher is bound to that EditText.
        final com.facebook.accountkit.ui.k editorActionListener = new com.facebook.accountkit.ui.k(this, defaultIndex);
        final KeyListener2 keyListener = new KeyListener2(this, 1);


        for(EditText editText : codeFields) {
            editText.setRawInputType(18);
            editText.setOnEditorActionListener(editorActionListener);
            editText.setOnKeyListener(keyListener);
            // Only NotifyingEditText fields get the soft-key and paste hooks.
            if (editText instanceof NotifyingEditText) {
                NotifyingEditText notifyingText = (NotifyingEditText)editText;
                notifyingText.setOnSoftKeyListener(keyListener);
                notifyingText.setPasteListener(new TaggedHolder2(this, 18));
            }

            editText.addTextChangedListener(new CodeInputWatcher(this, editText));
        }

        // Prefill runs after the watchers are attached, so the text it sets passes through each
        // field's CodeInputWatcher.
        prefillDetectedCode();

        // firstEmpty stays null when all six fields hold text, and that null is passed on to b0.i.
        EditText firstEmpty = null;
        EditText[] params = this.codeFields;
        if (params != null) {
            int length2 = params.length;

            for(int i = defaultIndex; i < length2; ++i) {
                EditText focus = params[i];
                if (focus.getText().length() == 0) {
                    firstEmpty = focus;
                    break;
                }
            }
        }
        com.facebook.accountkit.ui.b0.i(firstEmpty);
    }

    @Override
    public final LoginFlowState getLoginFlowState() {
        return LoginEvent.defaultFlowState;
    }

    @Override
    public final boolean isResendEnabled() {
        return true;
    }
    /**
     * Concatenates the field texts in order, so empty fields shorten the result. For example, with
     * only the first three fields filled, the result is "123". It returns null while the fields
     * are not set up.
     */
    public final String getCode() {
        if (this.codeFields == null) {
            return null;
        } else {
            final StringBuilder sb = new StringBuilder();
            for (final EditText editText : codeFields) {
                sb.append(editText.getText());
            }

            return sb.toString();
        }
    }
    /**
     * Fills the fields from the detected code only when its length equals the field count and
     * every field is empty. For example, "482913" puts one character in each of the six fields.
     */
    public final void prefillDetectedCode() {
        if (this.codeFields == null) {
            return;
        }
        final String string = this.viewState.getString("detectedConfirmationCode");
        if (AccountKitUtils.isNullOrEmpty(string)) {
            return;
        }

        final int length = string.length();
        // A code of a different length, such as five characters for six fields, is ignored
        // completely.
        if (length != this.codeFields.length) {
            return;
        }
        byte b = 0;

        // only fill when every field is still empty
        for(EditText[] fields = this.codeFields; b < fields.length; ++b) {
            if (fields[b].getText().length() != 0) {
                return;
            }
        }

        int i;
        for(i = 0; i < length; ++i) {
            this.codeFields[i].setText(Character.toString(string.charAt(i)));
        }
        i = this.codeFields.length;
        // Selection 1 places the cursor after the single character in the last field.
        this.codeFields[i - 1].setSelection(1);
    }


    @Override
    public final void onResume() {
        super.onResume();
        // After an error restart, every field is cleared once and the flag is reset, so later
        // resumes keep what the user has typed.
        if (this.codeFields != null && this.viewState.getBoolean("is_error_restart", false)) {
            EditText[] params = this.codeFields;
            int length = params.length;

            for(int i = defaultIndex; i < length; ++i) {
                params[i].setText("");
            }

            this.viewState.putBoolean("is_error_restart", false);
        }

        // Same first-empty search as in onViewReady. It runs on every resume, and the result is
        // passed to b0.i.
        EditText firstEmpty = null;
        EditText[] params = this.codeFields;
        if (params != null) {
            int length = params.length;

            for(int i = defaultIndex; i < length; ++i) {
                EditText focus = params[i];
                if (focus.getText().length() == 0) {
                    firstEmpty = focus;
                    break;
                }
            }
        }
        com.facebook.accountkit.ui.b0.i(firstEmpty);
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public LoginStateFragment(int i) {}

}

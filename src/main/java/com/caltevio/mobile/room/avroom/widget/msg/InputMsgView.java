/*
 * Runs the room's chat input bar: an edit box, a send button and barrage controls, all inflated
 * from one layout. Text edits go through one TextWatcher that forwards them to the optional
 * aitSelector and enables the send button only while the box is non-empty. The
 * AitTextChangeListener callbacks in turn write inserts and deletes back into the box. Send clicks
 * and editor actions both end in sendInput, which hands the text to inputClickListener. On detach
 * the view unhooks the watcher and both listeners, then hides itself and the keyboard.
 */
package com.caltevio.mobile.room.avroom.widget.msg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.ait.AitTextChangeListener;
import com.caltevio.mobile.R;

import unnamed.AitSelector;
import unnamed.BarrageToggleClickListener;
import unnamed.ChatInputCallbacks;
import unnamed.RoomApiClient;

public class InputMsgView extends RelativeLayout implements AitTextChangeListener {
    public boolean inputEnabled;
    /**
     * Optional; while null, text changes still toggle the send button but are forwarded nowhere
     * else.
     */
    public AitSelector aitSelector;
    public ChatInputCallbacks inputClickListener;
    public final RoomApiClient inputState;
    public TextWatcher textWatcher;
    public final EditText inputEdit;
    public final View sendButton;
    public final ImageView barrageIcon;
    public final TextView freeBragesText;
    public final RelativeLayout barrageLayout;
    /** The bar's quick-reply entry; a room whose chat takes no quick replies hides it. */
    public final View quickReplyView;

    public InputMsgView(Context context) {
        this(context, null);
    }

    public InputMsgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.inputState = new RoomApiClient(0);
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                if (aitSelector != null) {
                    aitSelector.beforeTextChanged(text, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (aitSelector != null) {
                    aitSelector.onTextChanged(text, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (aitSelector != null) {
                    aitSelector.afterTextChanged(editable);
                }
                // Any character, spaces included, enables the button, though sendInput still drops
                // whitespace-only text; clearing the box disables it again.
                sendButton.setEnabled(editable.length() > 0);
            }
        };
        // The layout must be inflated into this view before the findViewById calls below, which
        // search its children.
        View.inflate(getContext(), R.layout.layout_input_msg, this);
        this.inputEdit = (EditText) findViewById(R.id.input_edit);
        this.sendButton = findViewById(R.id.input_send);
        this.barrageIcon = (ImageView) findViewById(R.id.input_barrage_iv);
        this.freeBragesText = (TextView) findViewById(R.id.tv_free_barrages);
        this.barrageLayout = (RelativeLayout) findViewById(R.id.rl_barrage);
        this.quickReplyView = findViewById(R.id.input_quick_reply);
        // Touches on the bar stay here and do not reach the room below.
        setOnTouchListener((v, event) -> true);
        this.sendButton.setOnClickListener(v -> sendInput());
        // Starts disabled because the box starts empty and the watcher runs only on later edits.
        this.sendButton.setEnabled(false);
        // Every editor action sends, whatever its actionId, and returning true marks the action as
        // consumed.
        this.inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            sendInput();
            return true;
        });
        this.inputEdit.addTextChangedListener(this.textWatcher);
        this.barrageIcon.setOnClickListener(new BarrageToggleClickListener(this));
    }

    public final void hideKeyboard() {
        // Without an input method service neither the keyboard is hidden nor onKeyboardHidden
        // called.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
        // The callback runs after the hide request, whether or not the keyboard was showing.
        ChatInputCallbacks chatInputCallbacks = this.inputClickListener;
        if (chatInputCallbacks != null) {
            chatInputCallbacks.onKeyboardHidden();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EditText editText = this.inputEdit;
        if (editText != null) {
            // The watcher is nulled after removal, so a later detach skips this step.
            TextWatcher textChangeListener = this.textWatcher;
            if (textChangeListener != null) {
                editText.removeTextChangedListener(textChangeListener);
                this.textWatcher = null;
            }
        }
        if (this.aitSelector != null) {
            this.aitSelector = null;
        }
        // Listeners are cleared before hideKeyboard runs below, so onKeyboardHidden is not called
        // on detach.
        if (this.inputClickListener != null) {
            this.inputClickListener = null;
        }
        this.inputEdit.clearFocus();
        setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override // com.netease.nim.uikit.ait.AitTextChangeListener
    public final void onTextAdd(String str, int start, int count) {
        // Inserts str at start; count is not used.
        this.inputEdit.getEditableText().insert(start, str);
    }

    @Override // com.netease.nim.uikit.ait.AitTextChangeListener
    public final void onTextDelete(int start, int count) {
        // Deletes count characters starting at start, less one: start = 3 and count = 4 removes
        // indices 3 to 5.
        this.inputEdit.getEditableText().replace(start, count + start - 1, "");
    }

    public final void requestInputFocus() {
        // The box is made focusable first, since requestFocus does nothing for a view that cannot
        // take focus.
        this.inputEdit.setFocusable(true);
        this.inputEdit.setFocusableInTouchMode(true);
        this.inputEdit.requestFocus();
    }

    public void setFreeBarrages(int count) {
        // Zero or a negative count hides the whole barrage counter; 42 shows "42" and 150 shows
        // "99+".
        if (count <= 0) {
            this.barrageLayout.setVisibility(View.GONE);
            return;
        }
        this.barrageLayout.setVisibility(View.VISIBLE);
        String str = String.valueOf(count);
        if (count > 99) {
            str = "99+";
        }
        this.freeBragesText.setText(str);
    }

    public void setInputText(String str) {
        // Null is shown as an empty box; setText fires the watcher, so non-empty text also enables
        // the send button.
        if (str == null) {
            str = "";
        }
        this.inputEdit.setText(str);
        // Puts the cursor after the last character, e.g. index 5 for "hello".
        this.inputEdit.setSelection(str.length());
        this.inputEdit.setFocusable(true);
        this.inputEdit.setFocusableInTouchMode(true);
        this.inputEdit.requestFocus();
    }

    public void setOnInputClickListener(ChatInputCallbacks chatInputCallbacks) {
        this.inputClickListener = chatInputCallbacks;
    }

    public final void showKeyboardDelayed() {
        // The show request runs 80 ms later on this view's message queue; a missing context or
        // input method service skips it.
        postDelayed(() -> {
            InputMethodManager imm = getContext() != null ? (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE) : null;
            if (imm != null) {
                imm.showSoftInput(this.inputEdit, InputMethodManager.SHOW_FORCED);
            }
        }, 80L);
    }

    /**
     * Hands the typed text to the listener, as a barrage while barrage mode is on.
     */
    private void sendInput() {
        String text = getInputText();
        // The trim only gates sending: "  hi " is sent with its spaces, while "   " is not sent at
        // all; nothing here clears the box afterwards.
        if (this.inputClickListener != null && text.trim().length() > 0) {
            this.inputClickListener.sendChatMessage(text, this.inputEnabled);
        }
    }

    public String getInputText() {
        return this.inputEdit.getText().toString();
    }

    /**
     * Reads the box the same way as getInputText.
     */
    public String getLastInputText() {
        return this.inputEdit.getText().toString();
    }
}

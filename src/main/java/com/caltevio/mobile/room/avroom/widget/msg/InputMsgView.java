package com.caltevio.mobile.room.avroom.widget.msg;

import android.content.Context;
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
import unnamed.ClickListenerAdapter;
import unnamed.DispatchRunnable3;
import unnamed.InputTouchListener;
import unnamed.PkSearchEditorActionListener;
import unnamed.RoomApiClient;
import unnamed.TextChangeListener;

/**
 * Chat input bar: a text field, a send button and a barrage toggle that shows the free barrage
 * count.
 */
public class InputMsgView extends RelativeLayout implements AitTextChangeListener {
    public boolean inputEnabled;
    public AitSelector mentionHelper;
    public ChatInputCallbacks inputClickListener;
    public final RoomApiClient inputState;
    public TextChangeListener textWatcher;
    public final EditText inputEdit;
    public final View sendButton;
    public final ImageView barrageIcon;
    public final TextView freeBragesText;
    public final RelativeLayout barrageLayout;

    public InputMsgView(Context context) {
        this(context, null);
    }

    public InputMsgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.inputState = new RoomApiClient(0);
        this.textWatcher = new TextChangeListener(this, 0);
        View.inflate(getContext(), R.layout.layout_input_msg, this);
        this.inputEdit = (EditText) findViewById(R.id.input_edit);
        this.sendButton = findViewById(R.id.input_send);
        this.barrageIcon = (ImageView) findViewById(R.id.input_barrage_iv);
        this.freeBragesText = (TextView) findViewById(R.id.tv_free_barrages);
        this.barrageLayout = (RelativeLayout) findViewById(R.id.rl_barrage);
        setOnTouchListener(new InputTouchListener(this, 4));
        this.sendButton.setOnClickListener(new ClickListenerAdapter(this, 0));
        // Send starts disabled; the text watcher registered below is what can enable it.
        this.sendButton.setEnabled(false);
        this.inputEdit.setOnEditorActionListener(new PkSearchEditorActionListener(this, 1));
        this.inputEdit.addTextChangedListener(this.textWatcher);
        this.barrageIcon.setOnClickListener(new BarrageToggleClickListener(this));
    }

    /**
     * Without an input method service the callback is not told the keyboard hid.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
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
            TextChangeListener textChangeListener = this.textWatcher;
            if (textChangeListener != null) {
                editText.removeTextChangedListener(textChangeListener);
                this.textWatcher = null;
            }
        }
        if (this.mentionHelper != null) {
            this.mentionHelper = null;
        }
        if (this.inputClickListener != null) {
            this.inputClickListener = null;
        }
        // Focus is cleared and the view hidden before the keyboard goes away; the listener is
        // already null, so no onKeyboardHidden call follows.
        this.inputEdit.clearFocus();
        setVisibility(8);
        hideKeyboard();
    }

    @Override // com.netease.nim.uikit.ait.AitTextChangeListener
    public final void onTextAdd(String str, int i10, int i11) {
        this.inputEdit.getEditableText().insert(i10, str);
    }

    @Override // com.netease.nim.uikit.ait.AitTextChangeListener
    public final void onTextDelete(int i10, int i11) {
        // Deletes i11 characters starting at i10, less one: i10 = 3 and i11 = 4 removes indices 3
        // to 5.
        this.inputEdit.getEditableText().replace(i10, i11 + i10 - 1, "");
    }

    public final void requestInputFocus() {
        this.inputEdit.setFocusable(true);
        this.inputEdit.setFocusableInTouchMode(true);
        this.inputEdit.requestFocus();
    }

    public void setFreeBarrages(int i10) {
        // Zero or a negative count hides the whole barrage badge.
        if (i10 <= 0) {
            this.barrageLayout.setVisibility(8);
            return;
        }
        this.barrageLayout.setVisibility(0);
        String str = String.valueOf(i10);
        // Counts above 99 show as "99+", so 150 displays as "99+" and 99 as "99".
        if (i10 > 99) {
            str = "99+";
        }
        this.freeBragesText.setText(str);
    }

    public void setInputText(String str) {
        // A null text becomes empty so the caret can be placed at its length.
        if (str == null) {
            str = "";
        }
        this.inputEdit.setText(str);
        this.inputEdit.setSelection(str.length());
        this.inputEdit.setFocusable(true);
        this.inputEdit.setFocusableInTouchMode(true);
        this.inputEdit.requestFocus();
    }

    public void setOnInputClickListener(ChatInputCallbacks chatInputCallbacks) {
        this.inputClickListener = chatInputCallbacks;
    }

    public final void showKeyboardDelayed() {
        // Showing the keyboard waits 80 ms, giving focus time to settle first.
        postDelayed(new DispatchRunnable3(this, 27), 80L);
    }

    public String getInputText() {
        return this.inputEdit.getText().toString();
    }

    public String getLastInputText() {
        return this.inputEdit.getText().toString();
    }
}

/*
 * One text watcher serves four screens, and index decides how the watched callback is cast. Index
 * 0 forwards all three events to the input view's mention helper and enables send only for
 * non-empty text. Index 1 updates a title character counter. Index 2 and any other index show or
 * hide a clear icon on the phone and password login screens.
 */
package unnamed

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import com.caltevio.mobile.room.avroom.fragment.prepare.LivePrepareFragment
import com.caltevio.mobile.room.avroom.widget.msg.InputMsgView
import com.caltevio.mobile.ui.login.activity.PhoneLoginActivity
import com.caltevio.mobile.ui.login.activity.PwdLoginActivity

class TextChangeListener(callback: KeyEvent.Callback, index: Int) : TextWatcherBase() {

    private val callback: KeyEvent.Callback
    private val index: Int

    override fun afterTextChanged(editable: Editable) {
        when (index) {
            0 -> {
                // Each index requires its matching callback type; pairing index 0 with anything
                // other than an InputMsgView throws ClassCastException here.
                val inputView = callback as InputMsgView
                val helper = inputView.mentionHelper
                // A null mention helper just skips forwarding, and the send button still follows
                // the text length.
                helper?.afterTextChanged(editable)
                if (editable.length > 0) {
                    inputView.sendButton.setEnabled(true)
                } else {
                    inputView.sendButton.setEnabled(false)
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        when (index) {
            0 -> {
                val helper: MentionHelper? = (this.callback as InputMsgView).mentionHelper
                helper?.beforeTextChanged(text, start, count, after)
            }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (index) {
            0 -> {
                val helper: MentionHelper? = (this.callback as InputMsgView).mentionHelper
                helper?.onTextChanged(text, start, before, count)
            }
            1 -> {
                val fragment = callback as LivePrepareFragment
                // Shows the current length over a fixed 15, for example "7/15"; null text counts
                // as 0.
                fragment.binding.titleCount.setText(String.format("%s/15", if (text != null) text.length else 0))
            }
            2 -> {
                val binding = (callback as PhoneLoginActivity)._binding
                // The clear icon shows while the field has content.
                if (!text.isNullOrEmpty()) {
                    binding.clearIcon.setVisibility(View.VISIBLE)
                } else {
                    binding.clearIcon.setVisibility(View.GONE)
                }
            }
            else -> {
                val binding = (callback as PwdLoginActivity)._binding
                if (!text.isNullOrEmpty()) {
                    binding.clearIcon.setVisibility(View.VISIBLE)
                } else {
                    binding.clearIcon.setVisibility(View.GONE)
                }
            }
        }
    }

    init {
        this.callback = callback
        this.index = index
    }
}

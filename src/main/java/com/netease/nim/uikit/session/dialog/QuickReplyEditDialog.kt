/*
 * Bottom-sheet fragment for typing a quick reply, with a live character counter, that submits the
 * text through PersonalChatModel.addQuickReply and passes the saved reply to a registered
 * callback. The reply and the mode come lazily from fragment arguments and default to an empty
 * QuickReplyInfo and ADD_GREETING. newInstance sets no arguments, so it always leaves those
 * defaults in place. The view is built once from a lazily inflated binding. onResume focuses the
 * input and raises the keyboard, and onDismiss hides the keyboard again.
 */
package com.netease.nim.uikit.session.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogChatQuickReplyEditBinding
import com.netease.nim.uikit.model.PersonalChatModel
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.nim.bean.QuickReplyInfo
import java.io.Serializable
import unnamed.DensityUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class QuickReplyEditDialog : BottomSheetDialogFragment() {

    /**
     * No locking is used for initialisation, which holds as long as the model is first touched on
     * the main thread, as the click handler does.
     */
    private val chatModel: PersonalChatModel by lazy(LazyThreadSafetyMode.NONE) { PersonalChatModel() }

    private val binding: DialogChatQuickReplyEditBinding by lazy {
        DialogChatQuickReplyEditBinding.inflate(layoutInflater)
    }

    private val quickReplyInfo: QuickReplyInfo by lazy {
        arguments?.getParcelable(EXTRA_CONTENT) ?: QuickReplyInfo()
    }

    /**
     * Typed as Serializable, so the check in onCreateView is an equals comparison against the enum
     * constant, and any other stored value counts as not adding.
     */
    private val action: Serializable by lazy {
        arguments?.getSerializable(EXTRA_ACTION) ?: GreetingDialogAction.ADD_GREETING
    }

    private var onAddQuickGreetingCallback: OnAddQuickGreetingCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ErbanInputBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // In add mode any message passed in is discarded, so the input starts empty.
        if (action == GreetingDialogAction.ADD_GREETING) {
            quickReplyInfo.msg = ""
        }
        // Registered before setText so the counter reflects the initial text: for example, a
        // 12-character message fills the two-part format string with 12 and 30.
        binding.edtGreeting.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                binding.tvReplyLimitNum.text = getString(R.string.room_level_str_split_str, length.toString(), "30")
            }
        })
        binding.edtGreeting.setText(quickReplyInfo.msg)
        // Added after setText; it keeps quickReplyInfo.msg equal to the current input on every
        // edit.
        binding.edtGreeting.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                quickReplyInfo.msg = text.toString()
            }
        })



        ViewUtils.setOnClick(binding.ivClose) {
            dismiss()
        }
        ViewUtils.setOnClick(binding.tvAddQuickReply) {
            val content = binding.edtGreeting.text

            // Empty input shows a tip and sends nothing; whitespace-only text is not empty and is
            // still sent.
            if (content.isNullOrEmpty()) {
                val input = getString(R.string.not_allow_empty)
                DensityUtils.showTip(input)
                return@setOnClick
            }

            chatModel.addQuickReply(binding.edtGreeting.text.toString(), object : HttpRequestCallBack<QuickReplyInfo>() {
                override fun onSuccess(message: String?, response: QuickReplyInfo?) {
                    // The request may finish after the fragment is gone, so results apply only
                    // while it is still added. On success the dialog closes, shows the server
                    // message if there is one, and forwards a non-null reply.
                    if (!isDetached && isAdded) {
                        dismiss()
                        message?.let {
                            ToastUtils.showToast(0, it)
                        }
                        response?.let {
                            onAddQuickGreetingCallback?.onAddGreetingCallback(it)
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    if (!isDetached && isAdded) {
                        // A null failure message ends the callback without a toast.
                        ToastUtils.showToast(0, msg ?: return)
                    }
                }
            })
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the keyboard using the input's window token, so it works whichever view currently
        // holds focus.
        hideKeyBoard(binding.edtGreeting)
    }


    override fun onResume() {
        super.onResume()
        // Posted so that focus and the forced keyboard request run after the view is attached and
        // laid out.
        requireView().post {
            binding.edtGreeting.requestFocus()
            showKeyBoard(binding.edtGreeting)
        }
    }

    /**
     * Stores the callback in a plain field, not in arguments, and returns this so the call can be
     * chained after newInstance.
     */
    fun setAddQuickGreetingListener(onAddQuickGreetingCallback: OnAddQuickGreetingCallback): QuickReplyEditDialog {
        this.onAddQuickGreetingCallback = onAddQuickGreetingCallback
        return this
    }

    fun hideKeyBoard(inputEt: View) {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(inputEt.windowToken, 0)
    }

    fun showKeyBoard(inputEt: View) {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(inputEt, InputMethodManager.SHOW_FORCED)
    }

    interface OnAddQuickGreetingCallback {
        fun onAddGreetingCallback(quickReplyInfo: QuickReplyInfo)
    }

    companion object {

        const val TAG = "GreetingAddDialog"

        const val EXTRA_CONTENT = "EXTRA_INDEX"

        const val EXTRA_ACTION = "EXTRA_ACTION"

        @JvmStatic
        fun newInstance(): QuickReplyEditDialog {
            return QuickReplyEditDialog()
        }
    }
}

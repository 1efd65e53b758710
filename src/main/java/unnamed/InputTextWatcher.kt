/*
 * Routes text-change callbacks from many screens through one TextWatcher, where kind decides both
 * the type that target is cast to and the reaction. Kinds 0 to 5, 8 and every other value act in
 * afterTextChanged, kinds 6 and 7 act in onTextChanged, and beforeTextChanged does nothing.
 * Pairing a kind with a target of another type makes the cast throw ClassCastException on the
 * first edit that reaches it. Most branches recompute a button's enabled state or look from
 * current input; kind 8 filters a contact list through the presenter's view, and the default
 * branch fills six code boxes and submits the code once six characters are entered.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.netease.nim.highavailable.LogUtils
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.activity.RoomInviteSearchActivity
import com.caltevio.mobile.ui.home.dialog.EvaluateAppDialog
import com.caltevio.mobile.ui.home.dialog.RoomContinentsListDialog
import com.caltevio.mobile.ui.home.dynamic.activity.paid.SendPaidMessageActivity
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity
import com.caltevio.mobile.ui.me.setting.activity.ResetBindPhoneActivity
import com.caltevio.mobile.ui.me.wallet.income.BindPayAccountActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import com.pelridor.xchat_core.user.IUserCore

class InputTextWatcher(
    val target: Any, val kind: Int
) : TextWatcher {

    private fun afterRoomInviteSearch(s: Editable?) {
    }

    private fun afterSearchView(s: Editable?) {
    }

    private fun beforeBindPayAccount(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onBindPayAccount(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeEmailLogin(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onEmailLogin(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeEvaluateApp(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onEvaluateApp(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeExchange(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onExchange(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeResetBindPhone(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onResetBindPhone(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeRoomContinents(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onRoomContinents(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeRoomInviteSearch(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeSearchView(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeSendPaidMessage(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onSendPaidMessage(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeVerifyCode(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun onVerifyCode(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                // Kind 0: the bind button looks enabled only when both account fields are
                // non-empty and identical; "a@x" against "a@x " stays disabled because nothing is
                // trimmed. Only the background drawable is changed.
                target as BindPayAccountActivity
                val account1 = target.mailboxInput1.text.toString()
                val account2 = target.mailboxInput2.text.toString()
                LogUtils.d("BindPayAccountActivity", "afterTextChanged->account1:$account1")
                LogUtils.d("BindPayAccountActivity", "afterTextChanged--account2:$account2")
                if ((account1.length == 0) || account2.length == 0 || account2 != account1) {
                    LogUtils.d("BindPayAccountActivity", "afterTextChanged 输入账号内容不相同")
                    target.binderButton.background = target.disabledBackground

                } else {
                    LogUtils.d(
                        "BindPayAccountActivity", "afterTextChanged 输入账号内容相同"
                    )
                    target.binderButton.background = target.enabledBackground
                }
            }

            1 -> {
                target as EmailLoginInput
                // Kind 1: resets the holder's payload on every edit; with no holder nothing
                // happens.
                target.holder?.run { payload.reset() }
            }

            2 -> {
                target as EvaluateAppDialog
                // Kind 2: lets the dialog recompute its submit state from its own fields.
                target.updateSubmitState()
            }

            3 -> {
                target as ExchangeForOtherDialog
                // Kind 3: any non-empty text, even spaces, enables confirm; null or empty text
                // disables it.
                val text = s?.toString()?.takeIf(String::isNotEmpty)
                if (text != null) {
                    ExchangeForOtherDialog.applyConfirmState(target, true)
                } else {
                    ExchangeForOtherDialog.applyConfirmState(target, false)
                }
            }

            4 -> {
                target as ResetBindPhoneActivity
                with(ResetBindPhoneActivity.Companion) {
                    // Kind 4: reads both fields rather than s, so the result is the same whichever
                    // field changed; confirm is enabled only when both hold text.
                    target.binding.confirmButton.isEnabled = with(target.binding.phoneInput.text) {
                        !(isNullOrEmpty())
                    } && with(target.binding.codeInput.text) {
                        !(isNullOrEmpty())
                    }
                }
            }

            5 -> {
                target as RoomContinentsListDialog
                // Kind 5: trims first, so whitespace-only input disables search and dims it to 0.2
                // alpha; a null tvSearch makes this a no-op.
                val keyword = s?.toString()?.trim().orEmpty()
                if (keyword.isEmpty()) {
                    target.tvSearch?.isEnabled = false
                    target.tvSearch?.alpha = 0.2f
                } else {
                    target.tvSearch?.isEnabled = true
                    target.tvSearch?.alpha = 1f
                }
            }

            // Kinds 6 and 7 react in onTextChanged instead.
            6 -> {
            }

            7 -> {
            }

            8 -> {
                target as SendPaidMessageActivity
                // Kind 8: typing shows emptyView; clearing the field hides it and restores the
                // full contacts list, or empties the adapter and refreshes the empty view when
                // there are no contacts, then stops without searching.
                if (s != null && s.isNotEmpty()) {
                    target.binding?.emptyView?.visibility = View.VISIBLE
                } else {
                    target.binding?.emptyView?.visibility = View.INVISIBLE
                    if (!target.contacts.isNullOrEmpty()) {
                        target.resetSelection()
                        target.adapter?.setNewData(target.contacts)
                    } else {
                        target.adapter?.setNewData(null)
                        target.updateEmptyView()
                    }
                    return
                }

                // A search already in progress, or a keyword equal to target.keyword, is not
                // repeated.
                if (target.loading) {
                    return
                }
                val keyword = s.toString()
                if (keyword == target.keyword) {
                    return
                }
                target.loading = true
                // With no presenter the search is skipped.
                val presenter = target.mvpPresenter as DynamicPresenter?
                if (presenter != null) {
                    var filterList: List<SendPaidMsgInfo>? = null
                    val dataList = target.adapter?.data
                    if (dataList != null) {
                        // Matches case-sensitively on nick against the adapter's current rows, not
                        // the full contacts, so each search narrows what is shown; rows with a
                        // null nick never match. E.g. nicks "Ann" and "Bob" with keyword "A" keep
                        // only "Ann".
                        filterList = dataList.filter { it.nick?.contains(keyword) == true }.toList()
                    }

                    // No match reports completion without replacing the list; matches are pushed
                    // to the view as a loaded list.
                    if (filterList == null || filterList.isEmpty()) {
                        presenter.mvpView?.onLoadComplete()
                    } else {
                        presenter.mvpView?.onDynamicListLoaded(filterList)
                    }
                }
            }

            else -> {
                // Default kind: a six-box verification code entry; null s does nothing.
                if (s != null) {
                    target as VerifyCodeActivity
                    val content = s.toString()
                    val length = content.length
                    // Boxes are cleared before refilling so deleted characters disappear; box i
                    // shows character i, e.g. "123" fills psw1 to psw3 and leaves psw4 to psw6
                    // blank.
                    target.binding.apply {
                        psw1.text = ""
                        psw2.text = ""
                        psw3.text = ""
                        psw4.text = ""
                        psw5.text = ""
                        psw6.text = ""
                    }
                    if (length > 0) {
                        target.binding.psw1.text = content.substring(0, 1)
                    }
                    if (length > 1) {
                        target.binding.psw2.text = content.substring(1, 2)
                    }
                    if (length > 2) {
                        target.binding.psw3.text = content.substring(2, 3)
                    }
                    if (length > 3) {
                        target.binding.psw4.text = content.substring(3, 4)
                    }
                    if (length > 4) {
                        target.binding.psw5.text = content.substring(4, 5)
                    }
                    if (length > 5) {
                        target.binding.psw6.text = content.substring(5, 6)
                    }
                    // Submission fires only at exactly six characters; longer text shows the first
                    // six and never submits.
                    if (length == 6) {
                        target.binding.confirmText.text = target.getString(R.string.confirm)
                        // Disabling the input blocks further typing once the code is complete.
                        target.binding.contentEdit.isEnabled = false
                        val userCore = CoreFactory.getCore(IUserCore::class.java) as IUserCore?
                        val isGoogleSms = userCore?.clientConfigure?.isGoogleSms ?: false
                        // isGoogleSms defaults to false when the user core or its configuration is
                        // missing, and the code then goes to phoneLoginByNimAuth with countryCode,
                        // a dash and phoneNumber as the account.
                        if (isGoogleSms) {
                            target.dialog?.submitCode(content)
                        } else {
                            target.dialogManager.showLoadingDialog()
                            (CoreFactory.getCore(IAuthCore::class.java) as IAuthCore)
                                .phoneLoginByNimAuth(
                                    target.countryCode + "-" + target.phoneNumber, content
                                )
                        }
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // Kinds 0 to 5 react in afterTextChanged; kind 8 and other values match no branch
            // here.
            0, 1, 2, 3, 4, 5 -> {
            }

            6 -> {
                target as RoomInviteSearchActivity
                target.binding?.run {
                    // Kind 6: search is enabled while any text is present, spaces included; null
                    // counts as length 0.
                    searchButton.isEnabled = (s?.length ?: 0) > 0
                }
            }

            7 -> {
                target as SearchView
                target.run {
                    // Kind 7: the query is read from the search text view, not from s, and the
                    // submit, voice, go and close buttons are refreshed from it.
                    mUserQuery = mSearchSrcTextView.text
                    val isEmpty = TextUtils.isEmpty(mUserQuery)
                    updateSubmitButton(!isEmpty)
                    var voiceVisibility = View.VISIBLE
                    // The voice button shows and go hides only when voice is enabled, the view is
                    // not iconified and the query is empty; otherwise voice hides and go is left
                    // as it was.
                    if (mVoiceButtonEnabled && !mIconified && isEmpty) {
                        mGoButton.visibility = View.GONE
                    } else {
                        voiceVisibility = View.GONE
                    }
                    mVoiceButton.visibility = voiceVisibility
                    updateCloseButton()
                    updateSubmitArea()
                    // The listener hears only real changes; mOldQueryText is updated afterwards,
                    // so the next comparison is against this text.
                    if (mOnQueryChangeListener != null && !TextUtils.equals(s, mOldQueryText)) {
                        mOnQueryChangeListener?.onQueryTextChange(s.toString())
                    }
                    mOldQueryText = s.toString()
                }
            }
        }
    }
}

/*
 * Shows two selectable lists, one for chat privacy and one for call privacy, and saves the chosen
 * pair to the server. The presenter's loadPrivacySetting fills both adapters through
 * onPrivacyLoaded, and each adapter's selected type comes from the saved values. Taps change
 * chatSetting and sourceCallSetting only in memory, and the toolbar's right title sends both. Both
 * click handlers keep one rule: chat and call may not both be type 2, so a call choice of 2
 * becomes 1 and the type 2 call row shakes. A successful save shows a toast and closes the screen.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.setting.adapter.PrivacySettingAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.UserPrivacyBean
import com.pelridor.xchat_core.user.UserPrivacyInfo
import com.pelridor.xchat_core.user.UserPrivacyItemInfo
import com.pelridor.erban.databinding.ActivityPrivacySettingBinding
import unnamed.ToastUtils
import unnamed.UserProfileView

/**
 * 隐私设置
 */
@CreatePresenter(MinePresenter::class)
class PrivacySettingActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {

    companion object {
        /**
         * Used for both settings before loading, and whenever a server value or a tapped item's
         * type is null.
         */
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var _bind: ActivityPrivacySettingBinding

    private var chatSetting = DEFAULT_VALUE
    private var sourceCallSetting = DEFAULT_VALUE

    private val chatAdapter by lazy {
        PrivacySettingAdapter()
    }
    private val callAdapter by lazy {
        PrivacySettingAdapter()
    }

    // The status page's reload (onReloadData) asks again.
    override fun onReloadData() {
        loadData()
    }

    fun loadData() {
        showLoading()
        mvpPresenter?.loadPrivacySetting()
    }

    override fun onPrivacyLoaded(data: UserPrivacyBean?, privacy: UserPrivacyInfo?) {
        // Either list being empty counts as no data, even when the other list has items. A null
        // data with valid lists still shows the lists, with both selections at DEFAULT_VALUE.
        if (privacy == null || privacy.call.isNullOrEmpty() || privacy.chat.isNullOrEmpty()) {
            hideStatus()
            showNoData()
        } else {
            hideStatus()

            // chat
            chatSetting = data?.chat ?: DEFAULT_VALUE
            chatAdapter.selectedType = chatSetting
            chatAdapter.setNewData(privacy.chat)

            // call
            sourceCallSetting = data?.sourceCall ?: DEFAULT_VALUE
            callAdapter.selectedType = sourceCallSetting
            callAdapter.setNewData(privacy.call)
        }
    }

    override fun onAvatarUpdated() {
        hideStatus()
        showNetworkErr()
    }

    /**
     * 网络请求错误提示toast
     *
     * @param message 错误信息
     */
    override fun onProfileError(message: String) {
        dialogManager?.dismissDialog()
        ToastUtils.showToast(0, message)
    }

    /**
     * 保存成功回调
     */
    override fun onSetPrivacySettingSuccess() {
        dialogManager?.dismissDialog()
        ToastUtils.showToastRes(R.string.save_success, 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _bind = ActivityPrivacySettingBinding.inflate(layoutInflater)
        setContentView(_bind.root)
        back(_bind.toolbar)
        _bind.toolbar.setOnRightTitleClickListener {
            showLoading()
            // The in-memory choices reach the server only here: setPrivacySetting sends them as
            // chat and sourceCall.
            mvpPresenter?.setPrivacySetting(chatSetting, sourceCallSetting)
        }

        with(_bind.rvPrivacyCallList) {
            adapter = callAdapter
            itemAnimator = null
        }
        with(_bind.rvPrivacyChatList) {
            adapter = chatAdapter
            itemAnimator = null
        }

        chatAdapter.setOnItemClickListener(::onChatSettingSelected)
        callAdapter.setOnItemClickListener(::onCallSettingSelected)

        loadData()
    }

    override fun showLoading(view: View?) {}

    /**
     * 聊天的隐私设置点击
     */
    private fun onChatSettingSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? UserPrivacyItemInfo ?: return
        chatSetting = item.type ?: DEFAULT_VALUE
        chatAdapter.selectedType = chatSetting

        // Picking chat type 2 while call is 2 moves call down to 1, so the pair never ends as 2
        // and 2. For example, chat 2 with call 2 becomes chat 2 with call 1, and the call row
        // shakes.
        if (chatSetting == 2 && sourceCallSetting == 2) {   // 不允许所有人互动
            disableCallPrivacy()
            sourceCallSetting = 1
            callAdapter.selectedType = sourceCallSetting
        } else if (chatSetting == 1 && sourceCallSetting == 2) {
            // With chat 1 and call 2, the call list is resubmitted unchanged so its rows are bound
            // again. The call value itself stays 2.
            callAdapter.setNewData(callAdapter.data)
        }
    }

    /**
     * 通话的隐私设置点击
     */
    private fun onCallSettingSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? UserPrivacyItemInfo ?: return
        // Choosing call type 2 is refused while chat is 2, and the value becomes 1 instead of the
        // tapped type.
        if (chatSetting == 2 && item.type == 2) {
            // 不允许所有人互动
            disableCallPrivacy()
            sourceCallSetting = 1
            callAdapter.selectedType = sourceCallSetting
        } else {
            sourceCallSetting = item.type ?: DEFAULT_VALUE
            callAdapter.selectedType = sourceCallSetting
        }
    }

    /**
     * 禁用通话的隐私设置
     */
    private fun disableCallPrivacy() {
        // When no call item has type 2, the position is -1. If the lookup yields no view, the
        // shake is skipped, and the callers change the selection either way.
        val position = callAdapter.data.indexOfFirst { it.type == 2 }
        val itemView = callAdapter.getViewByPosition(position, R.id.iv) ?: return
        YoYo.with(Techniques.Shake).duration(800).playOn(itemView)
    }
}

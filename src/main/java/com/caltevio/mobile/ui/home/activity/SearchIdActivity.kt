/*
 * Shows a screen for looking up a user by numeric ID. Typing is handled by SearchIdTextWatcher,
 * which debounces input and asks SearchViewModel for the user. Results come back through
 * userInfoFlow, collected in lifecycleScope, and updateSearchStatus switches which containers and
 * messages are visible. A found user is kept in userInfo, drawn by updateProfile and used by the
 * chat button. The watcher shares this activity's binding, searchJob and viewModel, so each new
 * keystroke cancels the lookup still waiting to run.
 */
package com.caltevio.mobile.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.home.viewmodel.SearchViewModel
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivitySearchIdBinding
import unnamed.AttentionView
import unnamed.LazyHelperPresenter
import unnamed.SearchIdClickListener
import unnamed.SearchIdRoomClickListener
import unnamed.GlideImageLoader
import com.netease.nim.uikit.NimUIKit

/**
 * Search for user by their ID
 * */
@CreatePresenter(LazyHelperPresenter::class)
class SearchIdActivity : BaseMvpActivity<AttentionView, LazyHelperPresenter>(), AttentionView {

    /**
     * Inflated in onCreate before any listener is attached, because SearchIdTextWatcher reads it
     * directly.
     */
    lateinit var binding: ActivitySearchIdBinding

    // viewmodels
    val viewModel: SearchViewModel by viewModels()

    // data
    var searchJob: Job? = null
    /**
     * Only the Success branch writes it, so an Error result or clearing the field leaves the last
     * found user in place.
     */
    var userInfo: UserInfo? = null // the current searched userInfo

    private companion object {
        const val INVALID_ID = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySearchIdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 输入
        binding.searchEditText.addTextChangedListener(SearchIdTextWatcher(this))

        // 清除按钮
        binding.clearButton.setOnClickListener {
            // Setting empty text also fires the watcher, which cancels any pending search and
            // hides this button as well.
            binding.searchEditText.setText("")
            binding.clearButton.visibility = View.GONE
        }

        // 操作按钮事件
        binding.cancelButton.setOnClickListener(SearchIdClickListener(binding.cancelButton, this))
        binding.confirmButton.setOnClickListener(SearchIdRoomClickListener(binding.confirmButton, this))
        binding.moreButton.setOnClickListener {
            // Opens a private chat with the user found, guarded against double taps like the other
            // two buttons.
            binding.moreButton.isEnabled = false
            // Does nothing while no user has been found; otherwise the uid is passed as a decimal
            // string.
            userInfo?.let { NimUIKit.startP2PSession(this, it.uid.toString()) }
            // Turns the button back on 500 ms later, whether or not a session was started.
            binding.moreButton.postDelayed({ binding.moreButton.isEnabled = true }, 500L)
        }

        // 监听后台数据返回
        lifecycleScope.launch {
            // Collection is tied to lifecycleScope, so it stops when the activity is destroyed; an
            // emission with non-null data becomes Success and a null data becomes Error.
            viewModel.userInfoFlow.collect {
                updateSearchStatus(it.data?.let { userInfo -> UserInfoState.Success(userInfo) } ?: UserInfoState.Error)
            }
        }
    }

    private fun updateSearchStatus(state: UserInfoState) {
        when (state) {
            // 查找账号中
            is UserInfoState.Loading -> {
                binding.profileContainer.isVisible = false
                binding.loadContainer.isVisible = true

                binding.btnContainer.isVisible = false
                binding.searchProgressBar.isVisible = true
                binding.tvSearching.isVisible = true
                binding.ivEmptyState.isVisible = false
                binding.tvNoUserFound.isVisible = false
            }

            // 账号加载成功
            is UserInfoState.Success -> {
                this.userInfo = state.userInfo
                updateProfile(state.userInfo.uid, state.userInfo)

                binding.profileContainer.isVisible = true
                binding.loadContainer.isVisible = false

                binding.btnContainer.isVisible = true
                binding.searchProgressBar.isVisible = false
                binding.tvSearching.isVisible = false
                binding.ivEmptyState.isVisible = false
                binding.tvNoUserFound.isVisible = false

                // If the field was emptied while the lookup was running, the profile and buttons
                // are hidden again; the != false check also treats null text as empty.
                if (binding.searchEditText.text?.isEmpty() != false) {
                    binding.profileContainer.isVisible = false
                    binding.loadContainer.isVisible = true

                    binding.btnContainer.isVisible = false
                }
            }

            // 加载失败
            is UserInfoState.Error -> {
                // Error shows the empty-state image and the no-user message inside the loading
                // container, with the progress indicator hidden.
                binding.profileContainer.isVisible = false
                binding.loadContainer.isVisible = true

                binding.btnContainer.isVisible = false
                binding.searchProgressBar.isVisible = false
                binding.tvSearching.isVisible = false
                binding.ivEmptyState.isVisible = true
                binding.tvNoUserFound.isVisible = true
            }
        }
    }

    override fun showLoading(view: View?) {}

    private fun updateProfile(uid: Long, userInfo: UserInfo? = null) {
        // Falls back to an empty string when userInfo or its avatar is null.
        GlideImageLoader.loadCircleAvatar(binding.avatar, userInfo?.avatar ?: "")
        binding.tvName.text = userInfo?.nick ?: "--"
        // Only a positive uid is shown: 12345 displays "12345", while 0 or a negative value
        // displays "--".
        binding.tvId.text = uid.takeIf { it > 0 }?.toString() ?: "--"
    }

}

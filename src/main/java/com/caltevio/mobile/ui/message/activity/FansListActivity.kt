package com.caltevio.mobile.ui.message.activity

import android.view.View
import androidx.activity.viewModels
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FansListBinding
import unnamed.FansListCallback
import unnamed.FansListItemWrapper
import unnamed.ObserverAdapter
import unnamed.UserPageNavigator

@AndroidEntryPoint
class FansListActivity : Hilt_FansListActivity(), ItemListViewWrapperDelegate {

    /**
     * Resolved lazily, so it must not be read before the activity is attached.
     */
    private val viewModelDelegate by viewModels<UserRelationViewModel>()

    val userRelationViewModel: UserRelationViewModel
        get() = viewModelDelegate

    /**
     * Set in setContentView, which has to run before initiate reads it.
     */
    private lateinit var _binding: FansListBinding
    private lateinit var listViewWrapper: FansListItemWrapper

    override fun setContentView(): View {
        _binding = FansListBinding.inflate(layoutInflater)
        return _binding.root
    }

    override fun initiate() {
        val toolbar = _binding.toolbar
        toolbar.tvTitle.paint.isFakeBoldText = true
        back(toolbar)

        // The first page is requested here, so the observers below must not depend on an earlier
        // load.
        listViewWrapper = FansListItemWrapper(this, _binding.root).apply {
            set_itemListViewWrapperDelegate(this@FansListActivity)
            doLoadNextPageData()
        }

        // The same ObserverAdapter type serves all three streams; the second FansListCallback
        // argument (1 list, 0 UI state, 2 friend state) picks the handler.
        userRelationViewModel._fansList
            .e(this, ObserverAdapter(1, FansListCallback(this, 1)))
        userRelationViewModel._uiState
            .e(this, ObserverAdapter(1, FansListCallback(this, 0)))
        userRelationViewModel._fansListFriendState
            .e(this, ObserverAdapter(1, FansListCallback(this, 2)))

    }

    override fun refreshOrLoadMore(currentPage: Int) {
        userRelationViewModel.getFansList(currentPage)
    }

    override fun listViewControllerOnItemSelected(obj: Any, position: Int) {
        // The cast throws if the list ever holds anything other than FansInfo.
        obj as FansInfo
        UserPageNavigator.openUserPage(this@FansListActivity, obj.uid)
    }

    override fun listViewControllerOnItemChildSelected(
        obj: Any,
        position: Int,
        view: View
    ) {
        obj as FansInfo
        // The child button toggles: friends are cancelled, others are praised.
        if (obj.isMyFriend) {
            userRelationViewModel.cancelPraise(obj.uid)
        } else {
            userRelationViewModel.praised(obj.uid)
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}

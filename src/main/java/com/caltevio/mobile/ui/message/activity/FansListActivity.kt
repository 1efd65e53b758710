/*
 * Shows a paged list of fans and lets the user change the relation with each one. setContentView
 * assigns the binding that initiate reads, so initiate fails on the lateinit field if it runs
 * first. initiate makes this activity the list wrapper's delegate and asks for the first page. The
 * wrapper then calls refreshOrLoadMore with a page number, which forwards to the view model's
 * getFansList, and the results come back through the LiveData observers. Tapping a row opens that
 * user's page, and tapping a child view in a row switches the relation.
 */
package com.caltevio.mobile.ui.message.activity

import android.view.View
import androidx.activity.viewModels
import com.pelridor.xchat_core.mvi.viewmodels.UserRelationViewModel
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.user.bean.FansInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FansListBinding
import unnamed.FansListItemWrapper
import unnamed.UserInfoNavigator

@AndroidEntryPoint
class FansListActivity : Hilt_FansListActivity(), ItemListViewWrapperDelegate<FansInfo> {

    /**
     * The view model is created on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModelDelegate by viewModels<UserRelationViewModel>()

    val userRelationViewModel: UserRelationViewModel
        get() = viewModelDelegate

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

        listViewWrapper = FansListItemWrapper(this, _binding.root).apply {
            // The wrapper lists its rows as Any?; every row it holds is a FansInfo.
            @Suppress("UNCHECKED_CAST")
            _itemListViewWrapperDelegate = this@FansListActivity as ItemListViewWrapperDelegate<Any?>
            // Runs before the observers below are registered; a page posted by then still arrives,
            // because LiveData gives its latest value to a new observer once the activity is
            // active.
            doLoadNextPageData()
        }

        // A page of fans fills the list; the UI state drives the loading dialog and toasts; a
        // friend-state change refreshes the rows.
        userRelationViewModel._fansList.observe(this) { page ->
            @Suppress("UNCHECKED_CAST")
            listViewWrapper.fillInItemsByPageIndex(page as List<FansInfo>)
        }
        userRelationViewModel._uiState.observe(this) { state ->
            when (state.stateEvent) {
                StateEvent.ShowLoading -> getDialogManager().showProgressDialog()
                // The toast comes before the dialog is dismissed here, while the next case
                // dismisses first and then finishes the activity.
                StateEvent.DismissLoading -> {
                    toast(state.toastStr)
                    dismissDialog()
                }
                StateEvent.DismissLoadingWithFinish -> {
                    dismissDialog()
                    toast(state.toastStr)
                    finish()
                }
                StateEvent.Toast -> toast(state.toastStr)
                StateEvent.Finish -> {
                    dismissDialog()
                    finish()
                }
                else -> Unit
            }
        }
        userRelationViewModel._fansListFriendState.observe(this) {
            // Redraws the rows already shown without fetching the page again.
            listViewWrapper.notifyItemRangeChanged()
        }

    }

    /**
     * The wrapper chooses the page number, so a refresh and a load-more both land here.
     */
    override fun refreshOrLoadMore(currentPage: Int) {
        userRelationViewModel.getFansList(currentPage)
    }

    override fun listViewControllerOnItemSelected(obj: FansInfo, position: Int) {
        obj as FansInfo
        UserInfoNavigator.openUserPage(this@FansListActivity, obj.uid)
    }

    override fun listViewControllerOnItemChildSelected(
        obj: FansInfo,
        position: Int,
        view: View?
    ) {
        obj as FansInfo
        // A row whose user is already a friend calls cancelPraise, and any other row calls
        // praised, both with the row's uid.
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

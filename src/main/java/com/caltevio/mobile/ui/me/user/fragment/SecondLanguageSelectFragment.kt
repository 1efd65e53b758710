/*
 * Lists languages for choosing the user's first language (selectType 1) or second language (any
 * other value). The list comes from a view model shared with the activity. A collector turns each
 * list result into rows, marks the user's saved language as selected and stores it as the view
 * model's currentLanguage. Tapping a row moves that mark, shows a loading popup that cannot be
 * dismissed, and sends the change through the view model. Update results are collected separately
 * by LanguageResultCollector. Both collectors start in onViewCreated, after the base has set up
 * its views.
 */
package com.caltevio.mobile.ui.me.user.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.impl.LoadingPopupView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseRvListFragment
import com.caltevio.mobile.ui.me.user.adapter.SecondLanguageSelectAdapter
import com.caltevio.mobile.ui.me.user.viewmodel.SecondLanguageViewModel
import com.pelridor.xchat_core.user.bean.LanguageInfo
import kotlinx.coroutines.launch
import unnamed.LoadingPopup
import unnamed.PopupInfo
class SecondLanguageSelectFragment() : BaseRvListFragment<LanguageInfo>() {

    /** Keeps the type in the arguments, so the fragment the framework makes again on restore has it too. */
    constructor(selectType: Int) : this() {
        arguments = bundleOf("selectType" to selectType)
    }

    val selectType: Int
        get() = requireArguments().getInt("selectType")

    /**
     * activityViewModels returns one instance per activity, so currentLanguage is shared with
     * other fragments of the same activity.
     */
    private val viewModelLazy by activityViewModels<SecondLanguageViewModel>()

    override fun getViewModel(): SecondLanguageViewModel = languageViewModel

    val languageViewModel: SecondLanguageViewModel get() = viewModelLazy

    /** The loading popup shown while a language change is sent. */
    var loadingPopup: LoadingPopup? = null

    override fun loadData() {
        languageViewModel.fetchLanguageList()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapterObj = SecondLanguageSelectAdapter(ArrayList()).apply {
            // Rows with itemType 1002 use the content layout and rows with 1001 use the title
            // layout; bindView builds its rows with these same codes.
            addItemType(1002, R.layout.item_user_second_language_content)
            addItemType(1001, R.layout.item_user_second_language_title)
            setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                // The old selection is cleared before indexOf, which uses the same object, so its
                // row is redrawn unselected.
                languageViewModel.currentLanguage?.isSelect = false
                val oldIndex = data.indexOf(languageViewModel.currentLanguage)
                if (oldIndex >= 0) {
                    notifyItemChanged(oldIndex)
                }
                val picked = data[position] as LanguageInfo
                // A row without a language code stops the handler here, so no change is sent.
                val language = picked.language ?: return@OnItemClickListener
                languageViewModel.currentLanguage = picked
                picked.isSelect = true
                notifyItemChanged(position)
                // Any earlier popup is dismissed before loadingPopup points to the new one.
                loadingPopup?.dismiss()
                val context = requireContext()
                val config = PopupInfo()
                // Dark theme only when the night-mode bits of uiMode equal UI_MODE_NIGHT_YES.
                config.isDarkTheme = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                // Neither back nor an outside touch closes it; it stays until the result.
                config.dismissOnBack = false
                config.dismissOnTouchOutside = false
                val popup = LoadingPopup(context)
                popup.title = getString(R.string.loading)
                popup.style = LoadingPopupView.Style.Spinner
                popup.popupInfo = config
                popup.show()
                loadingPopup = popup
                // The result of this call arrives through updateResultState, which bindView
                // collects.
                languageViewModel.updateSecondLanguage(language, selectType)
            })
        }
        return adapterObj
    }

    // The base sets up its views in onViewCreated; the view model's results are collected once
    // they exist.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
    }

    fun bindView() {
        // Both collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed. Each runs in its own child launch because collect suspends and would
        // otherwise block the other.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                languageViewModel.languageListState.collect { value ->
                    val it = value as com.pelridor.xchat_framework.http_image.result.ServiceResult<*>
                    val fragment = this@SecondLanguageSelectFragment
                    val list = it.data as List<LanguageInfo>?
                    val userInfo = (unnamed.ServiceLocator.getCore(com.pelridor.xchat_core.user.IUserCore::class.java) as com.pelridor.xchat_core.user.IUserCore).cacheLoginUserInfo
                    // selectType 1 matches against the saved first language; any other value
                    // matches against the saved second language.
                    val languageOfSelect = if (fragment.selectType == 1) {
                        userInfo?.language?.firstLanguage
                    } else {
                        userInfo?.language?.secondLanguage
                    }
                    // A null or empty saved code, or one missing from the list, leaves myLanguage
                    // null. A match is marked selected and becomes currentLanguage, so a later tap
                    // can clear it.
                    val myLanguage = languageOfSelect?.takeIf { it.isNotEmpty() }?.let { lang ->
                        list?.firstOrNull { item -> item.language == lang }?.apply {
                            isSelect = true
                            fragment.languageViewModel.currentLanguage = this
                        }
                    }
                    val displayList = ArrayList<LanguageInfo>()
                    // For the first language, the list gets one explanatory header. For example,
                    // 10 languages make 11 rows.
                    if (fragment.selectType == 1) {
                        displayList.add(LanguageInfo().apply {
                            itemType = 1001
                            title = fragment.getString(R.string.primary_Language_explain)
                        })
                        displayList.addAll(list ?: emptyList())
                    } else if (myLanguage != null) {
                        displayList.add(LanguageInfo().apply {
                            itemType = 1001
                            title = fragment.getString(R.string.my_language)
                        })
                        displayList.add(LanguageInfo().apply {
                            itemType = 1002
                            name = myLanguage.name
                            language = myLanguage.language
                        })
                        displayList.add(LanguageInfo().apply {
                            itemType = 1001
                            title = fragment.getString(R.string.more_selections)
                        })
                        displayList.addAll(list ?: emptyList())
                    } else {
                        // If no saved second language matches, the plain list is shown without
                        // headers.
                        displayList.addAll(list ?: emptyList())
                    }
                    val emptyMsg = fragment.getString(R.string.empty)
                    val startPage = fragment.THE_FIRST
                    fragment.hideStatus()
                    if (unnamed.CollectionUtils.isNotEmpty(displayList)) {
                        // Paging only changes if the base advances currentPage. On the first page,
                        // fewer rows than pageSix end load-more at once.
                        if (fragment.currentPage == startPage) {
                            fragment.refreshLayout.finishRefresh()
                            fragment.adapter.setNewData(displayList)
                            if (displayList.size < fragment.pageSix) {
                                fragment.adapter.loadMoreEnd()
                            } else {
                                fragment.adapter.loadMoreComplete()
                            }
                        } else {
                            fragment.adapter.addData(displayList)
                            fragment.adapter.loadMoreComplete()
                        }
                    } else if (fragment.currentPage == startPage) {
                        fragment.adapter.setNewData(null)
                        fragment.refreshLayout.finishRefresh()
                        fragment.recyclerView.smoothScrollToPosition(0)
                        if (unnamed.NetworkUtils.isNetworkAvailable(fragment.hostContext)) {
                            fragment.showNoData(R.mipmap.icon_yu_chat_list_empty, emptyMsg)
                        } else {
                            fragment.showNetworkErr()
                        }
                    } else if (unnamed.NetworkUtils.isNetworkAvailable(fragment.hostContext)) {
                        fragment.adapter.loadMoreEnd(true)
                    } else {
                        // The page is stepped back so that a retry asks for the same page again.
                        fragment.currentPage = fragment.currentPage - 1
                        fragment.adapter.loadMoreFail()
                    }
                    // This runs after every branch, so each emission ends with load-more marked as
                    // ended, even after loadMoreComplete above.
                    fragment.adapter.loadMoreEnd()
                }
            }
            launch {
                // The collector receives this fragment, which lets it handle each update result.
                languageViewModel.updateResultState.collect(LanguageResultCollector(this@SecondLanguageSelectFragment))
            }
        }
    }
}

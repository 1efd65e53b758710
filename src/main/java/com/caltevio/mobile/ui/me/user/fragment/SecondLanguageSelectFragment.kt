package com.caltevio.mobile.ui.me.user.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseRvListFragment
import com.caltevio.mobile.ui.me.user.adapter.SecondLanguageSelectAdapter
import com.caltevio.mobile.ui.me.user.viewmodel.SecondLanguageViewModel
import com.pelridor.xchat_core.user.bean.LanguageInfo
import kotlinx.coroutines.launch
import unnamed.DispatchCallback
import unnamed.StateCollector

class SecondLanguageSelectFragment(val selectType: Int) : BaseRvListFragment<LanguageInfo>() {

    /**
     * The view model is scoped to the activity, so every instance of this fragment in that
     * activity shares the same list and update results.
     */
    private val viewModelLazy by activityViewModels<SecondLanguageViewModel>()

    override fun getViewModel(): SecondLanguageViewModel = languageViewModel

    val languageViewModel: SecondLanguageViewModel get() = viewModelLazy

    override fun loadData() {
        languageViewModel.fetchLanguageList()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapterObj = SecondLanguageSelectAdapter(ArrayList()).apply {
            // The content and title rows are registered under separate view types, 1002 and 1001,
            // each with its own layout.
            addItemType(1002, R.layout.item_user_second_language_content)
            addItemType(1001, R.layout.item_user_second_language_title)
            setOnItemClickListener(
                DispatchCallback(
                    15,
                    this@SecondLanguageSelectFragment,
                    this
                )
            )
        }
        return adapterObj
    }

    override fun bindView() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed while
        // the fragment itself may live on.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine, because collect suspends until its flow ends
            // and one collector in sequence would block the other.
            launch {
                languageViewModel.languageListState.collect(StateCollector(this@SecondLanguageSelectFragment, 22))
            }
            launch {
                languageViewModel.updateResultState.collect(LanguageResultCollector(this@SecondLanguageSelectFragment))
            }
        }
    }
}

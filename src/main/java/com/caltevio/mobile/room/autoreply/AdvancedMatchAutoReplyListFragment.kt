package com.caltevio.mobile.room.autoreply

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.erban.databinding.FragmentAdvancedMatchAutoReplyListBinding
import kotlinx.coroutines.launch
import unnamed.AutoReplyListCollector
import unnamed.BackButtonListener
import unnamed.FragmentAction
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class AdvancedMatchAutoReplyListFragment : BaseFragment() {
    var currentPosition = 0

    internal val binding by ViewBindingDelegate(FragmentAdvancedMatchAutoReplyListBinding::class.java)

    /**
     * Shared with the activity, so other fragments of the same activity see the same list and
     * events.
     */
    private val viewModelDelegate by activityViewModels<AdvancedMatchAutoReplyViewModel>()
    internal val viewModel get() = viewModelDelegate

    override fun getLayoutId(): Int = R.layout.fragment_advanced_match_auto_reply_list

    private val adapter by lazy { AdvancedMatchAutoReplyAdapter(this) }

    /**
     * Runs on every view creation; the flows are collected on the view lifecycle scope, so
     * collection stops when the view is destroyed and restarts with the next view.
     */
    override fun onFindViews() {
        binding.titleBar.setOnBackBtnListener(BackButtonListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        ViewUtils.setClickListener(binding.emptyView, FragmentAction(this, 0))

        // Each flow gets its own child coroutine, because collect suspends until its flow
        // completes and would otherwise block the collectors after it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.listFlow.collect(AutoReplyListCollector(this@AdvancedMatchAutoReplyListFragment, 0))
            }
            launch {
                viewModel.actionFlow.collect(AutoReplyListCollector(this@AdvancedMatchAutoReplyListFragment, 1))
            }
            launch {
                viewModel.eventFlow.collect(AutoReplyListCollector(this@AdvancedMatchAutoReplyListFragment, 2))
            }
        }
    }

    /**
     * The list is reloaded on every resume, not only on the first show, so it is fetched again
     * after returning from another screen.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadList()
    }
}

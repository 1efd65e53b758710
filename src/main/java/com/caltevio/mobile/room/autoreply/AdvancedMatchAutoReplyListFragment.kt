/*
 * Shows the advanced-match auto-reply list and lets the user reload it, delete or enable entries,
 * and go to the create page. The view model is scoped to the activity, so the create page in the
 * same activity shares its state. onFindViews wires the views, then starts three collectors on the
 * view lifecycle: one for list state, which updates the adapter and the remaining-count text, one
 * for delete actions and one for events. onResume reloads the list each time the page becomes
 * visible again.
 */
package com.caltevio.mobile.room.autoreply

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.erban.databinding.FragmentAdvancedMatchAutoReplyListBinding
import kotlinx.coroutines.launch
import unnamed.AutoReplyItem
import unnamed.BackButtonListener
import unnamed.ToastUtils
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils

class AdvancedMatchAutoReplyListFragment : BaseFragment() {
    /**
     * Despite its name, this holds the remaining count from the latest list state, not a list
     * position.
     */
    var currentPosition = 0

    internal val binding by ViewBindingDelegate(FragmentAdvancedMatchAutoReplyListBinding::class.java)

    private val viewModelDelegate by activityViewModels<AdvancedMatchAutoReplyViewModel>()
    val viewModel get() = viewModelDelegate

    override fun getLayoutId(): Int = R.layout.fragment_advanced_match_auto_reply_list

    private val adapter by lazy {
        // Created lazily once per fragment instance, so the same adapter is reused when the view
        // is recreated.
        AdvancedMatchAutoReplyAdapter({ item -> DeleteMessageAction(this, item).invoke() }, EnableMessageAction(this))
    }

    override fun onFindViews() {
        binding.titleBar.setOnBackBtnListener(BackButtonListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val recyclerView = binding.recyclerView
        // Nulling the adapter on view destruction drops the RecyclerView's link to the adapter,
        // which the fragment keeps beyond the view.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
            }
        })

        ViewUtils.setClickListener(binding.emptyView) { viewModel.loadList() }
        // A new reply is written on the create page of the screen's graph (the server counts the replies left).
        ViewUtils.setClickListener(binding.addButton) { NavHostFragment.findNavController(this).navigate(R.id.advancedMatchAutoReplyCreateFrag) }

        // This scope is cancelled when the view is destroyed, so no collector touches a stale
        // binding. Each flow gets its own child launch because a collect suspends and would block
        // the ones after it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.listFlow.collect { state ->
                    // The remaining count is kept for the add button; a negative one reads "0".
                    currentPosition = state.remainCount
                    @Suppress("UNCHECKED_CAST")
                    adapter.setNewData(ArrayList(state.items) as ArrayList<AutoReplyItem>)
                    binding.remainCountText.text = getString(
                        R.string.remain_time_count,
                        if (currentPosition >= 0) currentPosition.toString() else "0"
                    )
                    // With no uses left the add button is dimmed; it stays clickable.
                    binding.addButton.alpha = if (currentPosition > 0) 1.0f else 0.5f
                }
            }
            launch {
                // Every emission shows the same delete toast, and the emitted value is ignored.
                viewModel.actionFlow.collect {
                    ToastUtils.showToast(1, getString(R.string.delete_success))
                }
            }
            launch {
                // Any event dismisses the current dialog, if a dialog manager exists.
                viewModel.eventFlow.collect { getDialogManager()?.dismiss() }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Loading here, rather than once, refreshes the list and count after returning from the
        // create page.
        viewModel.loadList()
    }
}

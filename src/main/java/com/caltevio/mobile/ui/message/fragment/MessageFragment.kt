/*
 * Serves as a plain container for the message screen. initiate places a new
 * PrivateChatListFragment in the binding's root view through the child fragment manager. replace
 * swaps out any fragment already there, so running initiate again leaves a single, new list.
 */
package com.caltevio.mobile.ui.message.fragment

import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.pelridor.erban.databinding.FragmentMessageBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.FragmentViewBindingDelegate
import unnamed.MainMessageView

@CreatePresenter(MainMessagePresenter::class)
class MessageFragment : BaseMvpFragment<MainMessageView, MainMessagePresenter>(), MainMessageView {
    private val _binding: FragmentMessageBinding by FragmentViewBindingDelegate(FragmentMessageBinding::class.java, this)

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    override fun initiate() {
        // put the private chat list into the root container
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(_binding.root.id, PrivateChatListFragment(), null)
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss()
    }
}

/*
 * Shows the top-up agents as a bottom-anchored, full-width dialog with a dimmed background. The
 * uid, agent list and chat text are read from the arguments bundle into fields. initView then
 * hands the stored list to a TopUpHelperAdapter and registers this fragment for its child clicks.
 * Tapping an account copies the agent's number, and tapping chat opens a NetEase IM one-to-one
 * session with the agent.
 */
package com.caltevio.mobile.ui.me.wallet.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.NimUIKit
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.ui.me.wallet.adapter.TopUpHelperAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.pay.bean.AgentInfo
import java.util.ArrayList
import unnamed.ChargeBillsPresenter
import unnamed.ChargeView
import unnamed.ImagePreviewHelper

/**
 *
 * Top Up Helper list
 */
@CreatePresenter(ChargeBillsPresenter::class)
class TopUpHelperFragment: BaseMvpStatusDialogFragment<ChargeView, ChargeBillsPresenter>(),
    ChargeView, BaseQuickAdapter.OnItemChildClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: TopUpHelperAdapter? = null
    /**
     * 0 when the arguments hold no "uid"; compared with an agent's uid before a chat is opened.
     */
    private var uid = 0L
    private var agents: ArrayList<AgentInfo>? = null
    private var agentChatText: String? = null

    override fun readArguments(bundle: Bundle) {
        bundle.run {
            uid = getLong("uid")
            agents = getParcelableArrayList("agents")
            agentChatText = getString("agentChatText")
        }
    }

    override fun initView(view: View) {
        this.recyclerView = view.findViewById(R.id.rv_assistant)
        this.adapter = TopUpHelperAdapter(R.layout.item_top_up_helper).apply {
            setOnItemChildClickListener(this@TopUpHelperFragment)
        }
        recyclerView?.adapter = adapter
        // A null list, when there is no "agents" argument, leaves the adapter with an empty list.
        adapter?.setNewData(agents)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topup_helper
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun setDialogLayout(window: Window?) {
        window?.run {
            val lp: WindowManager.LayoutParams? = this.attributes
            lp?.run {
                dimAmount = 0.3f
            }
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * On copy uid to clipboard, or start a chat with the agent
     */
    override fun onItemChildClick(ada: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id) {
            R.id.tv_account -> {
                var erbanNo = ""
                adapter?.data?.get(position)?.also {  eri ->
                    erbanNo = eri.erbanNo.toString()
                }

                ImagePreviewHelper.copyToClipboard(erbanNo)
            }
            R.id.tvChat -> {
                if (adapter != null && adapter!!.data != null) {
                    val item = adapter!!.data!![position]
                    // No session is opened when the tapped agent's uid equals the uid argument.
                    if (item != null && uid == (item as AgentInfo).uid) {
                        return
                    }
                }
                // The agent's uid, as a string, is the session account; agentChatText is passed as
                // it is, or as an empty string when the argument was absent.
                NimUIKit.startP2PSession(requireContext(),
                    (adapter?.data?.get(position)?.uid).toString(),
                    agentChatText ?: "")
            }
        }
    }

}

/*
 * Shows a screen where the user picks a charge item and exchanges diamonds for it, beside their
 * profile and diamond balance. onCreate sets up the list adapter, then initData fills the views
 * from cached user and wallet data and asks the pay core for fresh wallet info and the view model
 * for the item list. collect then listens to three view model flows. Wallet data comes back
 * through the two @CoreEvent callbacks, which update the balance and the visibility of
 * groupReplace. The exchange button label depends on both uid and walletInfo, so bindUserInfo and
 * onGetWalletInfo each recompute it.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.wallet.adapter.ExchangeAdapter
import com.caltevio.mobile.ui.me.wallet.income.viewmodel.ExchangeViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.ActivityExchangeBinding
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.ToastUtils
import com.netease.nim.uikit.NimUIKit
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import unnamed.loadImageWithDefaults
import unnamed.onClick

class ExchangeActivity : BaseActivity() {

    private val binding by lazy {
        ActivityExchangeBinding.inflate(
            layoutInflater
        )
    }


    val viewModel by viewModels<ExchangeViewModel>()
    /**
     * Latest wallet info from the core callbacks. It stays null until the first one arrives, so no
     * count is shown on the label before then.
     */
    private var walletInfo: WalletInfo? = null
    /**
     * uid of the user last bound. It is compared with the logged-in uid to decide whether the
     * label shows a count.
     */
    private var uid: Long? = null
    /**
     * Assigned in onCreate before any flow is collected, which the collector in collect relies on.
     */
    lateinit var mAdapter: ExchangeAdapter

    /**
     * The empty override keeps the base class from showing its loading view. The progress dialog
     * in initData is used instead.
     */
    override fun showLoading(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mAdapter = ExchangeAdapter(R.layout.exchange_item)
        // Tapping an item only records the choice in the view model. Nothing is sent until
        // tvExchange is clicked.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let { viewModel.selectedChargeItem = it as ChargeItemInfo }
        }
        binding.rvList.adapter = mAdapter

        // initData runs before collect, so the cached data is shown first and flow emissions then
        // overwrite it.
        initData()
        collect()
    }

    private fun initData() {
        val userInfo = ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo
        val currentWalletInfo = ServiceLocator.get(IPayCore::class.java).currentWalletInfo
        binding.apply {
            back(toolbar)
            bindUserInfo(userInfo)
            currentWalletInfo?.let {
                tvMyBeans.text = getString(R.string.my_beans_s, it.diamondNum.toString())
            }
            groupReplace.onClick {
                // The chat with the system notification account (uid 38) answers exchange questions.
                NimUIKit.startP2PSession(this@ExchangeActivity, "38")
            }
            // Exchanges the chosen item's diamonds (nothing chosen, nothing sent).
            tvExchange.onClick { viewModel.selectedChargeItem?.let { viewModel.exchangeDiamond(it.money.toLong()) } }
        }
        dialogManager.showProgressDialog(resources.getString(R.string.loading))
        // The reply is not returned here. It arrives later in onGetWalletInfo.
        ServiceLocator.get(IPayCore::class.java)
            .getWalletInfo(ServiceLocator.get(IAuthCore::class.java).currentUid)
        viewModel.loadExchangeList()
    }

    private fun collect() {
        lifecycleScope.launch {
            launch {
                // Every exchange result is toasted, but only data == true requests the wallet
                // again, which refreshes the balance and the label count.
                viewModel.exchangeResultFlow.collect(FlowCollector {
                    ToastUtils.showToast(0, it.message)
                    if (it.data == true) {
                        ServiceLocator.get(IPayCore::class.java)
                            .getWalletInfo(ServiceLocator.get(IAuthCore::class.java).currentUid)
                    }
                })
            }
            launch {
                viewModel.exchangeListFlow.collect(FlowCollector {
                    // Each emission replaces the whole list rather than appending to it.
                    mAdapter.setNewData(it.data)
                })
            }
            launch {
                // Rebinds the header and also updates viewModel.currentUid through bindUserInfo.
                viewModel.userInfoFlow.collect(FlowCollector {
                    bindUserInfo(it.data)
                })
            }
        }
    }

    private fun bindUserInfo(it: UserInfo?) {
        // A null user leaves the header as it was.
        if (it == null) return
        binding.ivAvatar.loadImageWithDefaults(
            url = it.avatar,
            round = true
        )
        binding.tvName.text = it.nick
        binding.tvId.text = it.erbanNo.toString()
        viewModel.currentUid = it.uid
        uid = it.uid
        // For example, bound uid 5, logged-in uid 7, exchangeCount 2 and exchangeTotal 10 give the
        // exchange text followed by "(2/10)". An equal uid, a null uid or a null count gives the
        // plain text.
        binding.tvExchange.text =
            if (uid != null && uid != ServiceLocator.get(IAuthCore::class.java).currentUid && walletInfo?.exchangeCount != null) getString(
                R.string.exchange
            ) + "(" + walletInfo?.exchangeCount + "/" + walletInfo?.exchangeTotal + ")" else getString(
                R.string.exchange
            )
    }


    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        if (walletInfo == null) return
        binding.tvMyBeans.text = getString(R.string.my_beans_s, walletInfo.diamondNum.toString())
        binding.apply {
            // isExchangeOther alone decides whether groupReplace is shown.
            if (walletInfo.isExchangeOther) {
                groupReplace.visibility = View.VISIBLE
            } else {
                groupReplace.visibility = View.GONE
            }
        }
        // Stored so that a later bindUserInfo can build the label with this count.
        this.walletInfo = walletInfo
        binding.tvExchange.text =
            if (uid != null && uid != ServiceLocator.get(IAuthCore::class.java).currentUid && walletInfo.exchangeCount != null) getString(
                R.string.exchange
            ) + "(" + walletInfo.exchangeCount + "/" + walletInfo.exchangeTotal + ")" else getString(
                R.string.exchange
            )
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onWalletInfoUpdate(walletInfo: WalletInfo?) {
        // Updates the balance and groupReplace like onGetWalletInfo but leaves the label alone.
        // The stored value is only read at the next bindUserInfo.
        if (walletInfo == null) return
        binding.tvMyBeans.text = getString(R.string.my_beans_s, walletInfo.diamondNum.toString())
        binding.apply {
            if (walletInfo.isExchangeOther) {
                groupReplace.visibility = View.VISIBLE
            } else {
                groupReplace.visibility = View.GONE
            }
        }
        this.walletInfo = walletInfo
    }


    companion object {
        const val defaultIndex = 0
    }
}

/*
 * Runs a bottom-sheet style recharge panel: onCreate makes the window transparent and
 * bottom-anchored, copies the tracking extras into the billing base class and asks
 * ChargeBillsPresenter for the recharge list. The presenter answers through onGetChargeInfo, which
 * fills up to six price items, stores the wallet info and web recharge URL, and for first-time
 * rechargers shows reward badges and a repeating 24-hour countdown. Tapping a price either opens
 * the web recharge page, with returnPending making the next onResume reload and close, or stores
 * chargeItem and starts the Google Play purchase in the base class. onPurchaseCompleted reloads
 * and closes, and onDestroy reports the result through CacheHolder when rechargeRefresh is set.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.adapter.FloatBottomChargeListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.pay.bean.ChargeInfo
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.pelridor.erban.databinding.ActivityFloatBottomWalletBinding
import unnamed.CacheHolder
import unnamed.ChargeBillsPresenter
import unnamed.ChargeView
import unnamed.GlideImageLoader
import unnamed.LifecycleBindingDelegate
import unnamed.ServerTimeSync
import unnamed.ServiceLocator
import unnamed.ViewUtils

@CreatePresenter(ChargeBillsPresenter::class)
class FloatBottomWalletActivityV2 : BaseMvpBillingActivity<ChargeView, ChargeBillsPresenter>(), BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Countdown coroutine, kept so that a later onGetChargeInfo call cancels the old timer before
     * starting a new one, leaving one writer of the button text.
     */
    private var rechargeCheckJob: kotlinx.coroutines.Job? = null

    private val binding: ActivityFloatBottomWalletBinding by LifecycleBindingDelegate(this, R.layout.activity_float_bottom_wallet)

    private var walletUrl: String? = null

    /**
     * Created on first use in onCreate, with no locking.
     */
    private val chargeListAdapter by kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) { FloatBottomChargeListAdapter(R.layout.item_float_bottom_charge_list) }

    /**
     * Set when the web recharge page is opened; the next onResume clears it and treats the return
     * as a finished purchase.
     */
    var returnPending = false

    override fun onPurchaseFailed() {}

    /**
     * The exit animation is applied after super.finish so it replaces the default close
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.common_widget_push_out_animation)
    }

    override fun onGetChargeInfo(info: ChargeInfo?) {
        // Non-null only when the extra info marks a first recharge; a null info or a false flag
        // takes the plain panel branch.
        val firstRecharge = info?.extraInfo
            ?.takeIf { firstCharge -> firstCharge.isFirstRecharge }
        if (firstRecharge != null) {
            // Old reward views are cleared first so repeated calls do not stack badges.
            binding.buttonBar.removeAllViews()
            firstRecharge.reward?.forEachIndexed { index, dto ->
                val view = LayoutInflater.from(this).inflate(R.layout.wallet_bottom_dialog_lucky_charge_item, binding.buttonBar, false)
                val ivImg = view.findViewById<ImageView>(R.id.iv_img)
                val tvCount = view.findViewById<TextView>(R.id.tv_count)
                GlideImageLoader.loadImageWithCurrentDrawable(ivImg, dto.url)

                // dayOrNum 0 means the badge shows a percentage from rate, e.g. rate 0.2 gives
                // "20%"; any other value shows a count, e.g. 7 gives "7+".
                var str = when (dto.dayOrNum) {
                    0 -> "${(dto.rate * 100).toInt()}%"
                    else -> dto.dayOrNum.toString() + "+"
                }
                // Type 1 adds a "d" suffix, so 7 becomes "7+d".
                if (dto.type == 1) {
                    str += "d"
                }
                tvCount.text = str
                binding.buttonBar.addView(view)
                binding.buttonBar.visibility = android.view.View.VISIBLE
            }
            ServiceLocator.getService(IUserCore::class.java).getCacheLoginUserInfo()?.let { userInfo ->
                rechargeCheckJob?.cancel()
                binding.submitButton.visibility = android.view.View.VISIBLE
                rechargeCheckJob = lifecycleScope.launch {
                    // The block is cancelled when the activity stops and rerun on restart, so the
                    // remaining time is recomputed from server time rather than drifting while
                    // hidden.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // 24小时毫秒数
                        val before24Hours = 24 * 3600 * 1000
                        // Time left in the current 24-hour cycle since account creation: an
                        // account created 25 h ago gives 90,000,000 % 86,400,000 = 3,600,000 ms
                        // elapsed, so 82,800,000 ms remain, shown as 23:00:00.
                        var curLong = before24Hours - (ServerTimeSync.getServerMillis() - userInfo.getCreateTime()) % before24Hours
                        while (isActive) {
                            val a = curLong / 1000
                            val hours = (a / 60 / 60).toInt()
                            // Minutes come from what is left after whole hours, e.g. 82,800,000 ms
                            // minus 23 h leaves 0, so 00.
                            val min = (((curLong - hours * 3600 * 1000) / 1000) / 60).toInt()
                            val sec = (a % 60).toInt()
                            val mSecondsDesc = String.format(Locale.US, "%02d:%02d:%02d", hours, min, sec)
                            binding.submitButton.text = mSecondsDesc
                            delay(1000L)
                            curLong -= 1000
                            // At zero the timer wraps to a full 24 hours instead of stopping.
                            if (curLong <= 0) {
                                curLong = before24Hours.toLong()
                            }
                        }
                    }
                }
            }
            binding.titleText.visibility = android.view.View.VISIBLE
            binding.imageView.setBackgroundResource(R.drawable.bg_first_recharge_dialog_top)
        } else {
            binding.submitButton.visibility = android.view.View.GONE
            binding.buttonBar.visibility = android.view.View.GONE
            binding.titleText.visibility = android.view.View.GONE
            binding.imageView.setBackgroundResource(R.drawable.bg_recharge_dialog_top)
        }

        val list = info?.list ?: emptyList()

        // Wallet info, purchaseFlag and the web URL are only updated when a purse is present.
        info?.userPurse?.let {
            ServiceLocator.getService(com.pelridor.xchat_core.pay.IPayCore::class.java).setWalletInfo(it)
            purchaseFlag = true
            // The web recharge page comes with the charge info (its targetUrl).
            walletUrl = info.targetUrl
        }
        // The panel shows at most the first six offers; a null info yields an empty list.
        chargeListAdapter.setNewData(list.take(6))
    }

    override fun onPurchaseCompleted() {
        // The list is requested again, and the panel finishes right away without waiting for the
        // answer.
        mvpPresenter.loadRechargeList(1)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Dimming is enabled but set to zero, so the area behind stays undimmed.
            setDimAmount(0f)
            setGravity(android.view.Gravity.BOTTOM) // 设置重力（位置）
            setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.BottomDialogAnimation)
        }

        val intent = intent
        // Missing extras fall back to -1 for the source and 0 for the target id; these base-class
        // fields are later passed on to WalletActivity.
        productSubtype = intent?.getIntExtra("TRACK_RECHARGE_SOURCE", -1) ?: -1
        productCategory = 5
        chargeTime = intent?.getLongExtra("RECHARGE_TARGET_ID", 0L) ?: 0L

        binding.recyclerView.adapter = chargeListAdapter
        binding.recyclerView.setHasFixedSize(true)
        chargeListAdapter.setOnItemChildClickListener(this)

        // Taps on the outer container close the panel.
        ViewUtils.setOnClick(binding.frameContainer) { finish() }

        // A tap on the panel itself is taken here, so it does not reach the dimmed area behind it.
        ViewUtils.setOnClick(binding.rootLayout) { Unit }
        ViewUtils.setOnClick(binding.subtitleText) {
            // The extras are read when the click comes, not when the listener is set.
            val bundle = Bundle()
            bundle.putInt("TRACK_RECHARGE_SOURCE", productSubtype)
            bundle.putLong("RECHARGE_TARGET_ID", chargeTime)
            startActivity(Intent(this, WalletActivity::class.java).putExtras(bundle))
            finish()
        }

        mvpPresenter.loadRechargeList(1)
        FirebaseStatisticManager.onFirebaseEvent("open_charge_half_screen_page")
        // readLocalOrder is deferred 200 ms on the root view's queue, after the list request has
        // been sent.
        binding.root.postDelayed({ readLocalOrder() }, 200L)
    }

    override fun onDestroy() {
        if (rechargeRefresh) {
            // Tells room clients a recharge happened, passing purchaseFlag, which is true once a
            // purse was received.
            CacheHolder.notifyClients(IRoomCoreClient::class.java, "feeRoomRecharged", arrayOf(purchaseFlag))
        }
        super.onDestroy()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        when (view?.id) {
            R.id.tv_price -> {
                val chargeInfo = adapter?.data?.get(position)?.let { it as? ChargeItemInfo }
                // An item with a charge URL sends the user to the web page at walletUrl instead of
                // Google Play; a missing item or an empty URL takes the in-app path.
                if (chargeInfo?.getChargeUrl().isNullOrEmpty().not()) {
                    returnPending = true
                    com.caltevio.mobile.ui.web.activity.CommonWebViewActivity.start(this, walletUrl)
                    return
                }
                val data = chargeListAdapter.data
                // Guards against stale positions, e.g. a click arriving after setNewData shrank
                // the list.
                if (data.isEmpty() || position !in data.indices) return
                val chargeItem = data[position] as? ChargeItemInfo ?: return

                FirebaseStatisticManager.onFirebaseEvent("open_charge_half_screen_page_click")
                // Stored on the base class before startGooglePay is called for an in-app product.
                this.chargeItem = chargeItem

                startGooglePay(-1, "inapp")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first keeps a later resume from completing twice.
        if (returnPending) {
            returnPending = false
            onPurchaseCompleted()
        }
    }

    companion object {

    }

    override fun showLoading(view: android.view.View) {}
}

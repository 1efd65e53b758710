package unnamed

import android.view.View
import android.widget.ImageView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity

/**
 * The recharge activity's banner, shown a while after the wallet opens: a tap on the picture
 * ([bannerUrl]) follows the activity's link ([skipUrl]); the close button only closes it.
 */
class RechargeBannerDialog(activity: WalletActivity, private val bannerUrl: String?, private val skipUrl: String?) :
    BasePopupDialog(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_recharge_banner

    override fun initView() {
        val bannerView = findViewById<ImageView>(R.id.iv_banner)
        GlideImageLoader.loadImage(bannerView, bannerUrl)
        bannerView.setOnClickListener {
            skipUrl?.takeIf { it.isNotEmpty() }?.let { RouteUtils.routeUrl(context, it) }
            dismiss()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}

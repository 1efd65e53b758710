package unnamed

import com.caltevio.mobile.presenter.redpackage.RedPackagePresenter
import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * The presenter of the lucky bag pages (room and world) of the red packet dialog. Its options and fee are the
 * room red packet's ([RedPackagePresenter]): the client configure's lists, else the bundled ones, and the fee
 * kept back by the configured ratio (5% by default).
 */
class LuckyBagPresenter : BaseMvpPresenter<BaseRoomListener>() {

    private val redPackage by lazy(LazyThreadSafetyMode.NONE) { RedPackagePresenter() }

    /** The bag counts a room lucky bag can be split into. */
    fun getRoomClientQuantityData(): List<String> = redPackage.getLuckyBagNum()

    /** The gold amounts offered for a room lucky bag. */
    fun getRoomClientCoinsData(): List<String> = redPackage.getRoomLuckyBagGolds()

    /** The gold amounts offered for a lucky bag sent to every room. */
    fun getWorldCoinsSamples(): List<String> = redPackage.getAllRoomLuckyBagGolds()

    /** The gold the receivers share once the fee is taken from [gold] (shown in the fee tip). */
    fun showLuckyBagHanding(gold: String): Int = redPackage.doCalculateHandingFee(gold)
}

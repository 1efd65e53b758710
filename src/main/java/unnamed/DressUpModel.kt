package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.user.bean.DressUpInfo

/**
 * The dress-up mall's model: its presenters send the mall's list requests through the base's params and requests.
 * A kind of 0 is headwear, 1 a car, any other a profile decoration (as the mall's list does).
 */
class DressUpModel : BaseMvpModel() {

    /** The first page of 50 items of the kind. */
    fun getDressUpList(type: Int, callBack: HttpRequestCallBack<List<DressUpInfo>>) {
        val params = getDefaultParams()
        params["pageNum"] = "1"
        params["pageSize"] = "50"
        val url = when (type) {
            0 -> UriProvider.headWearList()
            1 -> UriProvider.carList()
            else -> UriProvider.profileDecorationList()
        }
        postRequest(url, params, callBack)
    }

    /** Wears (or takes off) the item [dressId] of the kind. */
    fun changeDressUpState(type: Int, dressId: Int, callBack: HttpRequestCallBack<Any>) {
        val params = getDefaultParams()
        params[idKey(type)] = dressId.toString()
        val url = when (type) {
            0 -> UriProvider.changeHeadWearState()
            1 -> UriProvider.changeCarState()
            else -> UriProvider.changeProfileDecorationState()
        }
        postRequest(url, params, callBack)
    }

    /** Gives the item [goodsId] of the kind to [targetUid]. */
    fun giveGift(type: Int, targetUid: String, goodsId: String, callBack: HttpRequestCallBack<Any>) {
        val params = getDefaultParams()
        params["targetUid"] = targetUid
        params[idKey(type)] = goodsId
        val url = when (type) {
            0 -> UriProvider.giftHeadWearGive()
            1 -> UriProvider.giftCarGive()
            else -> UriProvider.profileDecorationGive()
        }
        postRequest(url, params, callBack)
    }

    /** Buys (purseType 0) or renews (1, 2) the item [dressId] of the kind (the presenter names it price). */
    fun purchaseDressUp(type: Int, purseType: Int, dressId: Int, callBack: HttpRequestCallBack<Any>) {
        val params = getDefaultParams()
        params["purseType"] = purseType.toString()
        params[idKey(type)] = dressId.toString()
        val url = when (type) {
            0 -> UriProvider.purseHeadWear()
            1 -> UriProvider.purseCar()
            else -> UriProvider.purseProfileDecoration()
        }
        postRequest(url, params, callBack)
    }

    private fun idKey(type: Int) = when (type) {
        0 -> "headwearId"
        1 -> "carId"
        else -> "decorationId"
    }
}

/*
 * Adapts a GiftPagerSelector to a one-argument callback whose behaviour is fixed by kind: 0 hides
 * the panel and re-requests gift data, 1 forwards a combo selection, 2 and any value above 3 set
 * the primary or secondary text, and 3 reacts to lucky-gift room events. The item argument's
 * expected type depends on kind, and a mismatched item throws ClassCastException. Every branch
 * returns Unit except kind 1, which returns whatever onComboSelected returns.
 */
package unnamed

import android.text.Spanned
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.im.custom.bean.LuckyGiftAttachment
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.pay.IPayCore
import kotlin.jvm.functions.Function1

class GiftPagerCallback(val selector: GiftPagerSelector, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any {
        return when(kind) {
            0 -> {
                // While the selector is detached from a window nothing happens, not even the gift
                // info request.
                if (selector.isAttachedToWindow) {
                    if (selector.isPanelShowing()) {
                        selector.hidePanel()
                    }
                    // Gift info is requested only after the panel, if it was showing, has been
                    // hidden.
                    ServiceLocator.get(IGiftCore::class.java).requestGiftInfos()
                }
                Unit
            }
            1 -> {
                // The item must be a non-null Int, so a null item throws here.
                val packType = item as Int
                GiftPagerSelector.onComboSelected(selector, packType)
            }
            2 -> {
                val text = item as Spanned
                val binding = selector.binding
                // A null binding drops the text silently.
                binding?.primaryText?.text = text
                Unit
            }
            3 -> {
                // The cast is to a nullable type, so a null event is ignored rather than throwing;
                // only event code 52 goes further.
                val event = item as RoomEvent?
                if (event != null && event.event == 52) {
                    // Only react to lucky gift results that belong to the current user
                    if ((event.chatRoomMessage?.attachment as? LuckyGiftAttachment)?.uid == ServiceLocator.get(IAuthCore::class.java)?.currentUid) {
                        selector.refreshingFreeGift = false
                        // The flag is cleared even when the panel is hidden, but the package list
                        // and wallet are only refreshed while it shows.
                        if (selector.isPanelShowing()) {
                            selector.refreshPackageFragment(false)
                            ServiceLocator.get(IPayCore::class.java).getWalletInfo(ServiceLocator.get(IAuthCore::class.java).currentUid)
                            selector.refreshingFreeGift = false
                        }
                    }
                }
                Unit
            }
            else -> {
                val text = item as Spanned
                val binding = selector.binding
                // Any kind other than 0 to 3 lands here, so the item must be a Spanned.
                binding?.secondaryText?.text = text
                Unit
            }
        }
    }
}

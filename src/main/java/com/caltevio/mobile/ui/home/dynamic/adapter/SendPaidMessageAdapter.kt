/*
 * Lists contacts who can receive a paid message, each with an avatar, a name and a check icon. The
 * name and avatar come from the NIM user-info provider. toggleSelect flips an item's select flag
 * and rebinds only that row, with a cap on how many items may be chosen. selectData builds a new
 * list from data on every read, so it always reflects the current flags.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.caltevio.mobile.R
import com.pelridor.xchat_core.dynamic.SendPaidMsgInfo
import unnamed.GlideImageLoader

class SendPaidMessageAdapter(layoutResId: Int) :
    BaseQuickAdapter<SendPaidMsgInfo, BaseViewHolder>(layoutResId) {

    /** The chosen contacts, in list order. */
    val selectData: MutableList<SendPaidMsgInfo>
        get() = data.filter { it.select }.toMutableList()

    /**
     * Flips the row at [position]: unchosen always, chosen only while fewer than [limit] are;
     * returns how many are chosen then.
     */
    fun toggleSelect(position: Int, limit: Int): Int {
        // An out-of-range position changes nothing and just reports the current count.
        val item = data.getOrNull(position) ?: return selectData.size
        // With limit 3 and three chosen, an unchosen row stays unchosen and 3 is returned, while a
        // chosen row is still released and 2 is returned.
        if (item.select || selectData.size < limit) {
            item.select = !item.select
            notifyItemChanged(position)
        }
        return selectData.size
    }

    public override fun convert(holder: BaseViewHolder, item: SendPaidMsgInfo?) {
        var avatar: String = ""
        var userName: String = ""

        // Without a contact id the row binds an empty avatar and name.
        val contactId: String? = item?.contact?.contactId
        if (contactId != null) {
            val userInfoProvider: UserInfoProvider = NimUIKit.getUserInfoProvider()!!
            // A user the provider does not know keeps the empty name and avatar.
            val info: UserInfo? = userInfoProvider.getUserInfo(item!!.contact?.contactId)
            avatar = info?.avatar ?: ""
            userName = info?.name ?: ""
        }
        GlideImageLoader.loadImageWithDefaults(
            holder.getView<ImageView>(R.id.ivSendPaidMsgAvatar),
            avatar,
            true,
            0,
            4
        )
        holder.setText(R.id.tvSendPaidMsgNick, userName)
        // A null item shows the check icon unselected.
        holder.getView<AppCompatImageView>(R.id.ivSendPaidMsgState).isSelected = item?.select ?: false

        // Taps on the check icon reach the adapter's child-click listener with this row's
        // position.
        holder.addOnClickListener(R.id.ivSendPaidMsgState)
    }


}

/*
 * Binds each agent row in a BaseQuickAdapter list: avatar, nick, "ID:" account number, phone,
 * country flag and online dot. Taps on the account text and the chat button are only registered as
 * child clicks, so the owner's item child click listener decides what they do. A phone tap is
 * handled here and opens a WhatsApp chat with the agent's number. Rows are recycled, so every bind
 * sets each optional view to shown or hidden.
 */
package com.caltevio.mobile.ui.me.wallet.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.pelridor.xchat_core.pay.bean.AgentInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.GlideImageLoader
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.ViewUtils

class TopUpHelperAdapter(@LayoutRes resId: Int) : BaseQuickAdapter<AgentInfo, BaseViewHolder>(resId) {

    override fun convert(helper: BaseViewHolder, item: AgentInfo?) {

        item?.run {
            GlideImageLoader.loadImageWithFade(
                helper.getView(R.id.iv_avatar),
                item.avatar
            )

            // The block runs for every item; the view is hidden again when the nick is empty
            nick.takeIf { it.isNullOrEmpty().not() }.apply {
                helper.getView<View>(R.id.tv_nick).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.tv_nick).text = item.nick
            } ?: kotlin.run {
                helper.getView<View>(R.id.tv_nick).visibility = View.GONE
            }

            helper.getView<AppCompatTextView>(R.id.tv_account).text = "ID:$erbanNo"
            helper.addOnClickListener(R.id.tv_account)

            helper.addOnClickListener(R.id.tvChat)

            // As with the nick, the apply block runs for every item, and the elvis branch then
            // hides both phone views when the phone is null or empty.
            phone.takeIf { it.isNullOrEmpty().not() }.apply {
                helper.getView<View>(R.id.tv_phone).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_phone).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.tv_phone).text = item.phone

                ViewUtils.setOnClick(helper.getView(R.id.tv_phone)) {
                    startWhatsApp(item)
                }
            } ?: kotlin.run {
                helper.getView<View>(R.id.tv_phone).visibility = View.GONE
                helper.getView<View>(R.id.iv_phone).visibility = View.GONE
            }

            // Unlike the two blocks above, the safe call skips the block when countryDTO is null,
            // so either the flag loads or only the hiding branch runs.
            countryDTO?.apply {
                ViewUtils.setVisible(helper.getView(R.id.iv_country), true)
                GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_country), countryIcon) }
                ?: kotlin.run {
                    helper.getView<View>(R.id.iv_country).visibility = View.GONE
                }

            ViewUtils.setVisible(helper.getView(R.id.online_view), isOnline)
        }
    }

    private fun startWhatsApp(item: AgentInfo) {
        // The number put into the message is the cached login user's erbanNo, or 0 when no user is
        // cached.
        val myUid: Long = CacheHolder.cache.let {
            ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo?.erbanNo ?: 0
        }
        var url = "https://api.whatsapp.com/send?phone=" + item.phone
        url += "&text=" + String.format(
            ViewUtils.getString(R.string.top_up_chat_hint),
            myUid.toString()
        );

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws when nothing in the given package handles the intent, so the
        // consumer package is tried first, then the business one, and the toast appears only if
        // both fail.
        try {
            intent.setPackage("com.whatsapp");
            mContext.startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                intent.setPackage("com.whatsapp.w4b");
                mContext.startActivity(intent);
            } catch (e1: Exception) {
                ToastUtils.showToast(0, ViewUtils.getString(R.string.no_install_what_app))
                e.printStackTrace()
            }

        }
    }
}

package unnamed

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView
import com.pelridor.xchat_core.room.bean.WealthUpgradeBannerInfo

class WealthUpgradeBannerTarget(val banner: WealthUpgradeBannerView, private val info: WealthUpgradeBannerInfo, private val icon: Drawable) : CustomTarget<Drawable>() {

    /**
     * Builds the banner text from the nick, a highlighted nick span and three trailing image
     * spans, then starts the marquee and slide-in.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val ctx = banner.context
        val formatter = ctx.getString(R.string.wealth_upgrade_banner)
        val msg = String.format(formatter, info.nick)

        // The three trailing placeholder chars are covered by the image spans below
        val ssb = SpannableStringBuilder(msg + "000")
        val startIndex = msg.indexOf(info.nick)
        val endIndex = startIndex + info.nick.length
        // The nick is coloured when found, ending the message too.
        if (startIndex >= 0 && endIndex <= msg.length) {
            val color = Color.parseColor("#F8FF01")
            val foregroundSpan = ForegroundColorSpan(color)
            ssb.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val width = DensityUtils.dpToPx(30)
        val height = DensityUtils.dpToPx(15)
        val w = DensityUtils.dpToPx(15)
        val h = DensityUtils.dpToPx(12)
        icon.setBounds(0, 0, width, height)
        ssb.setSpan(DiamondImageSpan(icon, 2), msg.length, msg.length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // If the arrow drawable is unavailable its placeholder character is shown as plain text.
        ContextCompat.getDrawable(ctx, R.mipmap.icon_upgrade_arrow)?.let {
            it.setBounds(0, 0, w, h)
            ssb.setSpan(DiamondImageSpan(it, 2), msg.length + 1, msg.length + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        resource.let { rc ->
            val w = DensityUtils.dpToPx(30)
            val h = DensityUtils.dpToPx(15)
            rc.setBounds(0, 0, w, h)
            ssb.setSpan(DiamondImageSpan(rc, 2), msg.length + 2, msg.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        banner.binding?.marqueeText?.text = ssb
        // Selecting the text view is what lets its marquee scroll.
        banner.binding?.marqueeText?.isSelected = true
        banner.startAnimation(banner.createSlideAnimation())
    }

    /** A new level picture that fails to load passes the banner over for the next one in the queue. */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        banner.passOver()
    }

    /** The banner keeps the text it built; nothing of the picture is held here. */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}

/*
 * Receives a loaded image and applies it according to kind. Kind 0 builds the banner's marquee
 * text, colours the nick, puts the drawable inline after the text and starts the slide animation.
 * Kind 1 loads info.newLevelPic through the view's AppRequestManager into a
 * WealthUpgradeBannerTarget that also carries the drawable just loaded. Any other kind, set to 2
 * by the HtmlImageGetter constructor, puts a bitmap into a LevelListDrawable shown in a TextView
 * and sets the text again so it redraws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.caltevio.mobile.R
import com.caltevio.mobile.room.avroom.widget.room.WealthUpgradeBannerView
import com.pelridor.xchat_core.room.bean.WealthUpgradeBannerInfo

class WealthBannerTarget : ImageTarget {
    val kind: Int
    val drawableCallback: Drawable.Callback?
    val source: Any?

    constructor(view: WealthUpgradeBannerView, info: WealthUpgradeBannerInfo, kind: Int) {
        this.kind = kind
        drawableCallback = view
        source = info
    }

    constructor(source: HtmlImageGetter, drawable: LevelListDrawable) {
        kind = 2
        drawableCallback = drawable
        this.source = source
    }

    override fun onResourceReady(resource: Any, transition: ImageTransition?) {
        when (kind) {
            0 -> {
                val drawable = resource as Drawable
                val view = drawableCallback as WealthUpgradeBannerView
                val info = source as WealthUpgradeBannerInfo

                val content = String.format(
                    view.context.getString(R.string.wealth_upgrade_banner),
                    info.nick,
                )
                val nick = info.nick
                // Finds the first case-sensitive occurrence; for example, content "Hi abc!" with
                // nick "abc" gives start 3 and end 6, and a missing nick gives -1.
                val startNickIndex = content.indexOf(nick, 0, false)
                val nickLength = info.nick.length
                val endNickIndex = startNickIndex + nickLength
                // A trailing "0" gives the image span one character to replace, at index
                // content.length.
                val spannableStringBuilder = SpannableStringBuilder("${content}0")

                // The colour is applied only when nick is found and lies within content, including
                // a nick at the very end.
                if (startNickIndex >= 0 && endNickIndex <= content.length) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#F8FF01")),
                        startNickIndex,
                        endNickIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

                // The bounds fix the inline image at 30 × 15 dp, whatever the drawable's own size.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(30), DensityUtils.dpToPx(15))
                val diamondImageSpan = DiamondImageSpan(drawable, 2)
                // The builder always holds content plus one character, so this span covers exactly
                // the appended character.
                if (content.length + 1 <= spannableStringBuilder.length) {
                    spannableStringBuilder.setSpan(
                        diamondImageSpan,
                        content.length,
                        content.length + 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }

                // If binding is null the text is not set, but the animation still starts;
                // isSelected = true is what lets a TextView marquee scroll.
                view.binding?.marqueeText?.text = spannableStringBuilder
                view.binding?.marqueeText?.isSelected = true
                view.startAnimation(view.createSlideAnimation())
            }
            1 -> {
                val drawable = resource as Drawable
                val view = drawableCallback as WealthUpgradeBannerView
                val requests = com.bumptech.glide.a.d(view.context) as AppRequestManager
                val info = source as WealthUpgradeBannerInfo

                // The second image is requested only after the first has arrived, and both go to
                // the next target together with view and info.
                val glideRequest = requests.load(info.newLevelPic)
                glideRequest.into(WealthUpgradeBannerTarget(view, info, drawable), null, glideRequest, CharProgressionUtils.callbackExecutor)
            }
            else -> {
                val bitmap = resource as Bitmap
                val drawable = drawableCallback as LevelListDrawable
                val activity = (source as HtmlImageGetter).textView
                // Nothing happens if the TextView has no context or is detached; the posted block
                // checks again because the view may detach before the block runs.
                if (activity.context != null && activity.isAttachedToWindow) {
                    // The bitmap is added as level 1 and that level is selected, so the
                    // LevelListDrawable now shows it; the bounds match the bitmap's pixel size.
                    drawable.addLevel(1, 1, BitmapDrawable(bitmap))
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    drawable.setLevel(1)
                    activity.invalidate() // Force refresh after the image has loaded
                    if (activity.text != null) {
                        // Setting the text again rebuilds its layout so the loaded image shows;
                        // Spanned text is copied into a SpannableStringBuilder to keep its spans.
                        activity.post {
                            if (activity.context != null && activity.isAttachedToWindow) {
                                val text = activity.text
                                if (text is Spanned) {
                                    activity.setText(SpannableStringBuilder(text), TextView.BufferType.SPANNABLE)
                                } else if (text != null) {
                                    activity.text = text.toString()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

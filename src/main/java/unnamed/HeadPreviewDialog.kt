/*
 * Shows a popup previewing the logged-in user's avatar with a wear, given either as an image
 * avatarUrl or as an animated svgaUrl. The caller must set avatarUrl, svgaUrl and svgaLoop before
 * onCreate runs, because that is where they are read. onCreate binds the layout and wires the
 * close button to dismiss. It then loads the avatar of the cached login user and picks the static
 * or SVGA wear.
 */
package unnamed

import android.content.Context
import android.view.View
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.IUserCore

class HeadPreviewDialog(context: Context) : BasePopupDialog(context) {

    var avatarUrl: String? = null

    var svgaUrl: String? = null

    var svgaLoop = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_head_preview
    }

    lateinit var binding: HeadPreviewDialogBinding

    public override fun onCreate() {
        super.onCreate()

        binding = HeadPreviewDialogBinding.bind(popupImplView)

        ViewUtils.setOnClick(binding.ivClose) { dismiss() }

        val wearImage = binding.ivAvatarWear
        GlideImageLoader.loadImageWithCurrentDrawable(wearImage, avatarUrl)

        val avatarImage = binding.ivAvatar
        GlideImageLoader.loadImageWithDefaults(avatarImage, ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.avatar, true)

        // A null or blank svgaUrl keeps the image wear visible. Otherwise that view is hidden and
        // the SVGA view plays the wear, labelled with the cached user's nick.
        if (svgaUrl.isNullOrBlank()) {
            wearImage.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithCurrentDrawable(wearImage, avatarUrl)
        } else {
            wearImage.visibility = View.GONE
            val svgaImage = binding.spAvatarWear
            // loops 0 plays forever; otherwise the wear plays once.
            svgaImage.loops = if (svgaLoop) 0 else 1
            SvgaLoader.loadSvga(svgaImage, svgaUrl, true, true, ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.nick, 0)
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}

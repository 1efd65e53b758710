package unnamed

import android.content.Context
import android.view.View
import com.caltevio.mobile.R
import com.pelridor.xchat_core.user.IUserCore

/**
 * Shows the current user's avatar with the wear given in avatarUrl or svgaUrl. Set those fields
 * before onCreate runs.
 */
class HeadPreviewDialog(context: Context) : BaseDialog2(context) {

    var avatarUrl: String? = null

    var svgaUrl: String? = null

    var svgaLoop = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_head_preview
    }

    lateinit var binding: HeadPreviewDialogBinding

    public override fun onCreate() {
        super.onCreate()

        binding = HeadPreviewDialogBinding.bind(contentView)

        ViewUtils.setOnClick(binding.closeImage) { dismiss() }

        val wearImage = binding.avatarWearImage
        // The wear image is loaded here and loaded again in the static branch below.
        GlideImageLoader.loadImageWithCurrentDrawable(wearImage, avatarUrl)

        val avatarImage = binding.avatarImage
        GlideImageLoader.loadImageWithDefaults(avatarImage, ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.avatar, true)

        // A non-blank svgaUrl plays the animated wear, hides the static one and shows the user's
        // nick.
        if (svgaUrl.isNullOrBlank()) {
            wearImage.visibility = View.VISIBLE
            GlideImageLoader.loadImageWithCurrentDrawable(wearImage, avatarUrl)
        } else {
            wearImage.visibility = View.GONE
            val svgaImage = binding.svgaAvatarWear
            binding.loadSvga(svgaImage, svgaUrl, true, nick = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.nick, loop = svgaLoop)
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }

}

package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.caltevio.mobile.R
import android.content.Context
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity

class AddMediaClickListener(val mediaAdapter: MediaAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The owner's activity must be a DynamicPublishActivity, or the cast throws.
        val dynamicPublishActivity = this.mediaAdapter.activity as DynamicPublishActivity
        val adapter = dynamicPublishActivity.adapter
        val selectList = adapter.selectedList
        val styleRegister = NavigationUtils.createPictureSelectorStyle()
        // Opens an image-only gallery. The result goes back to the publishing activity through
        // forResult.
        val selector = PictureSelector.create((dynamicPublishActivity as FragmentActivity)).openGallery(
            SelectMimeType.ofImage()
        )
        val language = LanguageConfig.languageCode
        // Picture selector language ids for the app's language code, 2 when none matches
        val pictureLanguage = if (language.equals("ar", ignoreCase = true)) 10 else if (language.equals("cn", ignoreCase = true)) 0 else if (language.equals("hk", ignoreCase = true)) 1 else if (language.equals("vi", ignoreCase = true)) 7 else if (language.equals("es", ignoreCase = true)) 8 else if (language.equals("pt", ignoreCase = true)) 9 else if (language.equals("ru", ignoreCase = true)) 11 else 2
        selector.setLanguage(pictureLanguage)
            .setImageEngine(GlideImageEngine.instance)
            .setSelectorUIStyle(styleRegister)
            // Pictures over 100 KB (Luban's usual floor) are compressed before the activity gets them.
            .setCompressEngine(ClickHandler.compressor(100))
            .setSelectionMode(2)
            .isPageStrategy(true)
            .isDisplayCamera(false)
            .setImageSpanCount(3)
            .isFilterSizeDuration(true)
            .setMaxSelectNum(9)
            .isAutomaticTitleRecyclerTop(true)
            .setSelectedData(selectList)
            .setSelectLimitTipsListener(OnSelectLimitTipsListener { context: Context?, _: LocalMedia?, selectorConfig: SelectorConfig?, limitType: Int ->
                // Only limit type 4 is handled here. Returning false leaves every other type to the
                // selector. Without a config, the limit shown is 9; without a context, the toast
                // text is null.
                if (limitType != 4) {
                    false
                } else {
                    ToastUtils.showToast(1, context?.getString(R.string.picture_message_max_num, (selectorConfig?.maxSelectNum ?: 9).toString()))
                    true
                }
            })
            .forResult(dynamicPublishActivity)
    }
}

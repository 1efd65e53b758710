/*
 * Turns a click into opening the CP space web page. It reads h5Url from the activity's CP config,
 * adds cpId and selectedPetId as query parameters, and opens the result in CommonWebViewActivity.
 * A missing config, a null URL or an empty URL shows the cp_not_start toast instead.
 */
package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity

/**
 * CP空间链接点击监听器
 */
class CpSpaceLinkClickListener(private val activity: CpSpaceActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 从ViewModel获取CpConfig，然后从中获取h5Url
        activity.viewModel.cpConfigLive.value?.h5Url?.let { url ->
            if (url.isNotEmpty()) {
                // 如果有参数，则用&拼接，否则用?拼接
                val finalUrl = if (url.contains("?")) {
                    "$url&cpId=${activity.cpId}&petId=${activity.selectedPetId}"
                } else {
                    "$url?cpId=${activity.cpId}&petId=${activity.selectedPetId}"
                }
                CommonWebViewActivity.start(activity, finalUrl)
            } else {
                activity.toast(R.string.cp_not_start)
            }
        } ?: activity.toast(R.string.cp_not_start)
    }
}

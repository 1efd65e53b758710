package unnamed

import android.webkit.ValueCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.ui.web.activity.BaseWebViewActivity
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo

/**
 * Takes the answer of the page's `shareInfo()` (title, image, description and links of what the
 * page shares) and keeps it as the screen's share info; a page without one answers "null" and
 * leaves the share info as it was.
 */
class ShareInfoCallback(private val activity: BaseWebViewActivity<*, *>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value.isNullOrEmpty() || value == "null") return
        try {
            // The page may answer an object or a JSON string holding one.
            var json = JsonParser.parseString(value)
            if (json.isJsonPrimitive) json = JsonParser.parseString(json.asString)
            if (json.isJsonObject) {
                activity.shareInfo = Gson().fromJson(json, WebViewInfo::class.java)
            }
        } catch (e: Exception) {
            LogUtil.e("BaseWebViewActivity", "shareInfo: " + e.message)
        }
    }
}

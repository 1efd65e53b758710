/*
 * Handles a tap on the publish screen. When the trimmed text is non-empty, it shows a progress
 * dialog, joins the uploaded image URLs and picks a layout code from the shape of a lone image. It
 * then posts text, photos, layout and an optional topic through the presenter's model. Both
 * callback branches dismiss the dialog shown before the request, then pass the outcome to the
 * presenter's view; empty text only shows a toast.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicPublishActivity
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider

class DynamicPublishClickListener(val activity: DynamicPublishActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = this.activity
        // Trimming makes whitespace-only input count as empty, so it falls through to the toast at
        // the end.
        val content = activity.etContent.text.toString().trim()
        if (StringHelper.isNotEmpty(content)) {
            activity.getDialogManager().showProgressDialog(activity.getString(R.string.waiting_text), false)
            val presenter = activity.getMvpPresenter()
            val topicId = activity.topicId
            val uploadInfos = activity.getMatchedUploadInfos()
            val builder = StringBuilder()
            if (uploadInfos != null) {
                val size = uploadInfos.size
                // Builds a comma-separated list of uploaded URLs; items with an empty URL are
                // skipped.
                for (i in 0 until size) {
                    // For URLs "a", "" and "b" the result is "a,b". The separator is added only
                    // once the builder already holds something, so the list never starts with a
                    // comma.
                    val remoteUrl = uploadInfos[i].remoteUrl
                    if (!remoteUrl.isNullOrEmpty()) {
                        if (builder.isNotEmpty()) {
                            builder.append(",")
                        }
                        builder.append(uploadInfos[i].remoteUrl)
                    }
                }
            }
            val photoStr = builder.toString()
            val layoutInfos = activity.getMatchedUploadInfos()
            // Layout "1" is the default. It becomes "2" only when exactly one upload exists and
            // its local file decodes as wider than tall, e.g. 1920×1080.
            var layoutType = "1"
            if (layoutInfos != null && layoutInfos.size == 1) {
                try {
                    val imageSize = IntArray(2)
                    val options = BitmapFactory.Options()
                    // Only the dimensions are read, no pixels. If the file can't be decoded the
                    // sizes come back as -1, the width test fails and the layout stays "1".
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(layoutInfos[0].localUrl, options)
                    imageSize[0] = options.outWidth
                    imageSize[1] = options.outHeight
                    if (imageSize[0] > imageSize[1]) {
                        layoutType = "2"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val model = presenter.model
            if (model != null) {
                // Success is reported to the screen as showDynamicEmpty (it toasts, tells the
                // feed and closes); a failure closes the progress dialog and shows the message.
                val callback = object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String?, response: Any?) {
                        activity.getDialogManager().dismissDialog()
                        presenter.mvpView?.showDynamicEmpty()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        activity.getDialogManager().dismissDialog()
                        presenter.mvpView?.onCommentResult(msg)
                    }
                }
                val defaultParams = model.getDefaultParams()
                defaultParams["context"] = content
                defaultParams["photoStr"] = photoStr
                defaultParams["layoutType"] = layoutType
                // A topic id of zero or less is left out of the request.
                if (topicId > 0L) {
                    defaultParams["topicId"] = topicId.toString()
                }
                model.postRequest(UriProvider.publishDynamic(), defaultParams, callback)
            }
            // Returning here keeps the empty-content toast below from showing once a publish has
            // started.
            return
        }
        ToastUtils.showResource(R.string.s_what_you_feel_at_the_moment, 0)
    }
}

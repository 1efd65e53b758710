/*
 * Runs face verification for the current user. A tap on the verification text asks the server
 * whether a check may start. IsCheckFaceSimilarityCallback then opens the camera and uploads the
 * photo. The file core's upload event arrives in onUpload, which posts the photo URL and uid to
 * the similarity check. When CheckFaceSimilarityCallback answers, onUpload's callback clears
 * uploadInProgress and sends 2 on the "KEY_FACE_VERIFY_RESULT" flow. On creation the screen also
 * asks the presenter whether verification was reset, and it shows the anchor-star banner when the
 * user config has one.
 */
package com.caltevio.mobile.ui.me.wallet.income.identity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.file.IFileCoreClient
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.launch
import unnamed.CoreEvent
import unnamed.IdentityBinding
import unnamed.ParamsFactory
import unnamed.ServiceLocator
import unnamed.StringUtils

@CreatePresenter(IdentityPresenter::class)
class IdentityActivity : BaseMvpActivity<IdentityView, IdentityPresenter>(),
    IdentityView {
    val viewBinding: IdentityBinding by lazy { IdentityBinding.inflate(layoutInflater) }

    companion object {
        const val NO_RESULT = 0
    }

    override fun showLoading(requester: View) {
    }

    var verifyForLive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        verifyForLive = intent.getBooleanExtra("KEY_VERIFY_FOR_LIVE", false)
        back(viewBinding.toolbar)
        val verificationText = viewBinding.verificationText
        // Verifying asks the server whether a face check may start; its answer opens the camera
        // (IsCheckFaceSimilarityCallback). The text takes no second tap while the request runs.
        verificationText.setOnClickListener {
            verificationText.isEnabled = false
            dialogManager?.showProgressDialog()
            val params = ParamsFactory.create().apply {
                // With no auth core, the uid sent is 0.
                put("uid", (ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L).toString())
            }
            StringUtils.withTicket(ServiceLocator.get(IAuthCore::class.java), params, "ticket")
                .getRequest(UriProvider.isCheckFaceSimilarity(), params, IsCheckFaceSimilarityCallback(this))
            // The text is enabled again after 500 ms whether or not the request has answered.
            verificationText.postDelayed({ verificationText.isEnabled = true }, 500L)
        }
        viewBinding.descText.movementMethod = ScrollingMovementMethod.getInstance()
        // The answer comes back through showRealNameReset.
        mvpPresenter?.checkRealNameReset()
        val userCore = ServiceLocator.get(IUserCore::class.java)
        val anchorInfo = userCore?.loginUserConfig?.actAnchorStar
        // The banner is bound only when the config has anchor-star data.
        anchorInfo?.apply {
            viewBinding.weeklyStarView.bindActivity(this.actPicUrl, this.actJumpUrl, true)
        }
    }

    /** The server's real-name pre-check: true when this account's verification was reset and must be done again. */
    var realNameReset = false

    override fun showRealNameReset(reset: Boolean) {
        realNameReset = reset
    }

    var uploadInProgress = false

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(photoUrl: String) {
        // Ignores further upload events while a similarity check is pending, so only one is sent at a
        // time; the flag is cleared when the check's result arrives.
        if (uploadInProgress) {
            return
        }
        uploadInProgress = true
        // The check's Boolean is not read: success and failure both clear the flag and send 2.
        val callback: (Boolean) -> Unit = {
            uploadInProgress = false
            lifecycleScope.launch {
                FlowBus.with<Int>("KEY_FACE_VERIFY_RESULT").send(2)
            }
        }
        val params = ParamsFactory.create().apply {
            put("pic", photoUrl)
            val uid = ServiceLocator.get(IAuthCore::class.java)?.currentUid ?: 0L
            put("uid", uid.toString())
        }
        StringUtils.withTicket(ServiceLocator.get(IAuthCore::class.java), params, "ticket")
            .doPostRequest(UriProvider.checkFaceSimilarity(), params, CheckFaceSimilarityCallback(this, callback))
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail(photoUrl: String) {
        // A failed upload only closes the progress dialog shown when the photo was taken.
        dialogManager?.dismiss()
    }

}

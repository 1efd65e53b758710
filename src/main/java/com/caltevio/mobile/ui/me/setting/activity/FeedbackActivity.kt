package com.caltevio.mobile.ui.me.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.pelridor.erban.databinding.ActivityFeedbackBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlinx.coroutines.launch
import unnamed.DensityUtils
import unnamed.LifecycleBindingDelegate
import unnamed.LogModel
import unnamed.ToastUtils
import unnamed.UserProfileView

@CreatePresenter(MinePresenter::class)
class FeedbackActivity : BaseMvpActivity<UserProfileView, MinePresenter>(), UserProfileView {
    private val _binding by LifecycleBindingDelegate<ActivityFeedbackBinding>(this, R.layout.activity_feedback)
    private var entrance: Int = DEFAULT_VALUE
    private var fromLogin: Boolean = false
    override fun showLoading(loadingView: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "entrance" extra keeps DEFAULT_VALUE, which is 0.
        entrance = intent.getIntExtra("entrance", entrance)
        fromLogin = intent.getBooleanExtra("from_login", false)
        // Two fixed backgrounds are built once and swapped by the text watcher, which avoids
        // rebuilding a drawable on every keystroke.
        val enableDrawable = DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dpToPx(22).toFloat())
            .setSolidColor(getColor(R.color.color_9a44fd))
            .build()
        val disableDrawable = DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dpToPx(22).toFloat())
            .setSolidColor(getColor(R.color.color_999999))
            .build()

        _binding.toolBar.setOnBackBtnListener { finish() }
        // Submitting is not blocked while the input is empty; only the background changes to show
        // the disabled state.
        // The text goes out through MinePresenter.commitFeedback (the no-login form from the login
        // screen); success ends in onCommitFeedbackSuccess, a failure in onSignatureUpdated.
        _binding.commitButton.setOnClickListener {
            dialogManager.showProgressDialog()
            mvpPresenter.commitFeedback(entrance, _binding.contentEdit.text.toString(), fromLogin)
        }
        _binding.contentEdit.addTextChangedListener(
            afterTextChanged = { s ->
                val text = s?.toString()
                _binding.commitButton.background = if (text.isNullOrEmpty()) disableDrawable else enableDrawable
            }
        )
    }

    override fun onSignatureUpdated(message: String?) {
        dialogManager.dismissDialog()
        ToastUtils.showCenterToast(0, message)
    }

    fun uploadLog(id: Long) {
        // The bundle of the default logs goes up under the feedback's id (LogModel runs the
        // LogUploadTask and posts the file's URL); its result closes the screen.
        LogModel().uploadLog(null, -1, id.toInt()) { uploadLogResult(it) }
    }

    override fun onCommitFeedbackSuccess() {
        uploadLogResult(true)
    }

    fun uploadLogResult(isSuccess: Boolean?) {
        // Launched on the lifecycle scope so the toast, dialog dismissal and finish run on the
        // main thread whatever thread reported the result.
        lifecycleScope.launch {
            ToastUtils.showCenterToast(
                0,
                BasicConfig.INSTANCE.appContext.resources.getString(
                    if (isSuccess == true) {
                        R.string.submit_success
                    } else {
                        R.string.load_failed
                    }
                )
            )
            dialogManager.dismissDialog()
            // The screen closes after either outcome, so a failed upload cannot be retried here.
            finish()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /** Opens the feedback screen; [entrance] tells the server where the feedback came from. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, entrance: Int = DEFAULT_VALUE) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).putExtra("entrance", entrance))
        }
    }
}

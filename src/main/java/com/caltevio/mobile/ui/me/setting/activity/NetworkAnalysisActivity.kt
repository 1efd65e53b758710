/*
 * Runs a network diagnosis and shows it as four numbered steps, a log and a result. onCreate
 * resets the state, shows every step as pending and starts the shared NetworkDiagnosticTool.
 * onDiagnosticEvent handles each progress event: it maps the stage code to a step, marks earlier
 * steps completed and that step running, and logs the event's text. Stage 6 completes every step,
 * while -1 fails the current step and sets hasError, which drops all later events. Both reveal the
 * error layout, which opens FeedbackActivity. isDestroyed blocks updates and clicks after
 * teardown.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvovo.domain.netdiagnostics.NetworkDiagnosticTool
import com.qualerix.library_utils.log.XLogProxy
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_framework.http_image.util.DeviceUuidFactory
import java.net.URL
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter
import com.tencent.bugly.crashreport.CrashReport
import com.pelridor.erban.databinding.ActivityNetworkAnalysisBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DiagnosticStep
import unnamed.DiagnosticStepDiffCallback
import unnamed.FutureUtils
import unnamed.LoginView
import unnamed.NetworkDiagnosisCallback
import unnamed.StringUtils
import unnamed.ViewUtils

@AndroidEntryPoint
@CreatePresenter(PhoneLoginPresenter::class)
class NetworkAnalysisActivity : Hilt_NetworkAnalysisActivity<LoginView, PhoneLoginPresenter>(),
    LoginView {
    /**
     * Each step row shows one of these statuses.
     */
    enum class DiagnosticStepStatus {
        PENDING,
        RUNNING,
        COMPLETED,
        ERROR
    }

    @Volatile
    private var isDestroyed = false

    /**
     * Set only by stage -1. Once it is true, onDiagnosticEvent ignores every later event,
     * including stage 6.
     */
    @Volatile
    var hasError = false

    /**
     * Holds the index of the last step matched by an event, and stage -1 marks that step as ERROR.
     * It stays 0 if the error arrives before any step event.
     */
    private var currentStep = 0
    val binding: ActivityNetworkAnalysisBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityNetworkAnalysisBinding.inflate(layoutInflater) }

    // Each step groups the event codes reported by the diagnostic tool
    private val steps = listOf(
        DiagnosticStep(setOf(0, 1), R.string.network_checking_environment),
        DiagnosticStep(setOf(2, 3), R.string.network_checking_status),
        DiagnosticStep(setOf(4), R.string.network_connecting_server),
        DiagnosticStep(setOf(5), R.string.network_testing_latency)
    )

    private val adapter = NetworkDiagnosticAdapter(DiagnosticStepDiffCallback())

    /**
     * Created on first access, which is the performDiagnosisAsync call in onCreate.
     */
    private val diagnosticTool: NetworkDiagnosticTool by lazy { 
        // The shared tool pings the app's own hosts and writes its log through the app's xlog proxy.
        NetworkDiagnosticTool.getOrCreate(
            this,
            DeviceUuidFactory.getDeviceId(this),
            XLogProxy(),
            listOf(URL("https://www.google.com"), URL(UriProvider.JAVA_WEB_URL), URL(UriProvider.JAVA_WEB_H5_URL), URL(UriProvider.JAVA_WEB_GAME_URL)),
            URL("https://diagnostics.example/cdn-cgi/trace")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding only inflates the layout, so it has to be attached here.
        setContentView(binding.root)
        isDestroyed = false
        hasError = false
        currentStep = 0
        ViewUtils.click(binding.header.ivLeft) {
            finish()
        }
        binding.title.text = getString(R.string.network_checking_environment)
        binding.logText.text = ""
        binding.subtitle.text = getString(R.string.network_diagnosis_please_wait)
        binding.resultIcon.setImageResource(R.mipmap.ic_network_in_analysis)
        binding.errorLayout.visibility = View.GONE
        binding.stepList.layoutManager = LinearLayoutManager(this)
        binding.stepList.isNestedScrollingEnabled = false
        binding.stepList.adapter = adapter
        // A null active step leaves all four rows PENDING.
        adapter.submitList(buildStepItems(null, DiagnosticStepStatus.PENDING))

        // The callback receives the id read before the fallback is set, so it may be null or
        // empty.
        val userId = CrashReport.getUserId()
         if (userId.isNullOrEmpty()) {
             CrashReport.setUserId(FutureUtils.getUserId())
         }
        diagnosticTool.performDiagnosisAsync(onProgress = { event -> onDiagnosticEvent(this, event) }, onComplete = NetworkDiagnosisCallback(this, userId))
        ViewUtils.clickDebounced(binding.errorLayout) {
            if (!isDestroyed) {
                // The failed check offers to contact the official team through the feedback screen.
                FeedbackActivity.start(this@NetworkAnalysisActivity)
            }
        }
    }

    /**
     * The flag is set before teardown, so any event or click handled from here on is ignored.
     */
    override fun onDestroy() {
        isDestroyed = true
        super.onDestroy()
        // Cancels the tool's scope and clears the shared instance, so the next screen gets a fresh
        // one instead of the cancelled scope.
        diagnosticTool.release()
    }

    override fun showLoading(loadingView: View) {}
    /**
     * Example: activeStep 2 with RUNNING gives steps 1 and 2 COMPLETED, step 3 RUNNING and step 4
     * PENDING. stepNumber is the index plus one.
     */
    private fun buildStepItems(activeStep: Int?, activeStatus: DiagnosticStepStatus): ArrayList<DiagnosticStepUiModel> {
        return steps.mapIndexed { index, step ->
            DiagnosticStepUiModel(
                name = getString(step.titleRes),
                status = when {
                    activeStep == null -> DiagnosticStepStatus.PENDING
                    index < activeStep -> DiagnosticStepStatus.COMPLETED
                    index == activeStep -> activeStatus
                    else -> DiagnosticStepStatus.PENDING
                },
                stepNumber = index + 1
            )
        } as ArrayList<DiagnosticStepUiModel>
    }

    /**
     * Every row becomes COMPLETED, whatever currentStep is.
     */
    fun markAllCompleted() {
        adapter.submitList(
            steps.mapIndexed { index, step ->
                DiagnosticStepUiModel(
                    name = getString(step.titleRes),
                    status = DiagnosticStepStatus.COMPLETED,
                    stepNumber = index + 1
                )
            }
        )
    }

    /**
     * Messages are trimmed, and blank ones are skipped. Entries are separated by a blank line; for
     * example, log "A" plus message " B " becomes "A\n\nB".
     */
    fun appendLog(message: String) {
        val trimmed = message.trim()
        if (trimmed.isBlank() || isDestroyed) {
            return
        }
        if (binding.logText.text.isNotEmpty()) {
            binding.logText.append("\n\n")
        }
        binding.logText.append(trimmed)
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        internal fun onDiagnosticEvent(
            activity: NetworkAnalysisActivity,
            qs: NetworkDiagnosticTool.DiagnosticStage
        ) {
            if (activity.isDestroyed || activity.hasError) {
                return
            }
            // Every accepted event is logged under the class name joined with the tool's name.
            LogUtil.d(StringUtils.concat(activity.javaClass.simpleName, "NetworkDiagnosticTool"), qs.toString())
            // Codes 0 and 1 map to step 1, 2 and 3 to step 2, 4 to step 3, and 5 to step 4. Any
            // other code not listed here changes nothing.
            when (qs.stage) {
                0, 1, 2, 3, 4, 5 -> {
                    val activeStep = activity.steps.indexOfFirst { qs.stage in it.codes }
                    // Each code from 0 to 5 belongs to one entry in steps, so this check only
                    // matters if the two sets of codes differ.
                    if (activeStep >= 0) {
                        activity.currentStep = activeStep
                        activity.binding.title.text = activity.getString(activity.steps[activeStep].titleRes)
                        activity.adapter.submitList(
                            activity.buildStepItems(
                                activeStep = activeStep,
                                activeStatus = DiagnosticStepStatus.RUNNING
                            )
                        )
                    }
                    if (qs.result.isNotBlank()) {
                        activity.appendLog(qs.result)
                    }
                }
                6 -> {
                    // The finished run: every step is completed, and the result icon and the
                    // tappable error layout are shown.
                    activity.binding.title.text = activity.getString(R.string.network_diagnosis_completed)
                    activity.markAllCompleted()
                    if (qs.result.isNotBlank()) {
                        activity.appendLog(qs.result)
                    }
                    activity.binding.resultIcon.setImageResource(R.mipmap.ic_network_analysis_result)
                    activity.binding.subtitle.text = activity.getString(R.string.network_error_connect_official)
                    activity.binding.errorLayout.visibility = View.VISIBLE
                }
                -1 -> {
                    // The failed run: the step at currentStep turns ERROR, earlier steps completed
                    // and later ones pending. hasError is set last, so this event is still shown
                    // but the ones after it are dropped.
                    activity.binding.title.text = activity.getString(R.string.network_diagnosis_error)
                    activity.adapter.submitList(activity.buildStepItems(activity.currentStep, DiagnosticStepStatus.ERROR))
                    if (qs.result.isNotBlank()) {
                        activity.appendLog(qs.result)
                    }
                    activity.binding.resultIcon.setImageResource(R.mipmap.ic_network_analysis_result)
                    activity.binding.subtitle.text = activity.getString(R.string.network_error_connect_official)
                    activity.binding.errorLayout.visibility = View.VISIBLE
                    activity.hasError = true
                }
            }
        }
    }
}

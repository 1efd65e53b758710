package com.caltevio.mobile.ui.me.setting.activity

/**
 * One row of the network diagnosis: the step's name, its state and its number.
 */
data class DiagnosticStepUiModel(
    @JvmField val name: String,
    @JvmField val status: NetworkAnalysisActivity.DiagnosticStepStatus,
    @JvmField val stepNumber: Int
)

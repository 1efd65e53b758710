package com.pelridor.xchat_core.state

/**
 * What a screen does with a [UiState] it observes.
 */
enum class StateEvent {
    None, ShowLoading, DismissLoading, DismissLoadingWithFinish, Toast, Finish
}

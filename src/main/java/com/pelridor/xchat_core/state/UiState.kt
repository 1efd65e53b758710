package com.pelridor.xchat_core.state

import javax.inject.Inject

/**
 * The state a view model posts to its screen: an event and the text of a toast.
 */
class UiState @Inject constructor() {
    var stateEvent: StateEvent = StateEvent.None
    var toastStr: String = ""
}

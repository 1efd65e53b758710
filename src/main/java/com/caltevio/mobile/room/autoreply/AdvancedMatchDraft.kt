package com.caltevio.mobile.room.autoreply

import androidx.annotation.StringRes
import unnamed.LocalRemoteMedia
import unnamed.StringConcatUtils

/** What the create screen submits: the reply's text, its pictures and its video (if any). */
data class AdvancedMatchDraft(
    val text: String,
    val images: List<LocalRemoteMedia>,
    val video: LocalRemoteMedia? = null,
) {
    /**
     * The draft with only usable media: pictures already uploaded (they carry a remote url), and a
     * video that is uploaded or still has its file.
     */
    fun copyValid(): AdvancedMatchDraft = copy(
        images = images.filter { !it.remoteUrl.isNullOrEmpty() },
        video = video?.takeIf { !it.remoteUrl.isNullOrEmpty() || StringConcatUtils.isFileExists(it.localPath) },
    )
}

/** What the create screen is asked to do next. */
sealed class AdvancedMatchAutoReplyAction {
    /** Upload what is still local, then create the reply. */
    class SubmitDraft(val draft: AdvancedMatchDraft) : AdvancedMatchAutoReplyAction()

    /** The draft changed (its video got its remote url): show it. */
    class ReplaceAfterUpdate(val draft: AdvancedMatchDraft) : AdvancedMatchAutoReplyAction()

    class ToastError(@StringRes val messageRes: Int) : AdvancedMatchAutoReplyAction()
}

/** What the create screen is told once a request ends. */
sealed class AdvancedMatchAutoReplyEvent {
    class Toast(@StringRes val messageRes: Int) : AdvancedMatchAutoReplyEvent()

    /** The reply was created: the screen closes. */
    object Back : AdvancedMatchAutoReplyEvent()
}

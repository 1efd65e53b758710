package com.pelridor.xchat_core.translate

/**
 * A clear counts only if it succeeded and was not replaced by a newer operation.
 */
fun isLanguageResourceCacheClearSuccessful(cleared: Boolean, isCurrentOperation: Boolean): Boolean {
    return cleared && isCurrentOperation
}

package com.pelridor.xchat_core.mvi.viewmodels

/**
 * Log tag for the user relation view model.
 */
private const val TAG = "UserRelationViewModel"

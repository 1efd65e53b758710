/*
 * Holds the request code that checkPermission passes with its system permission requests.
 */
@file:JvmName("BaseMvvmActivityKt")

package com.pelridor.xchat_core.base

const val RC_PERM = 123

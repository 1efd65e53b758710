/*
 * Reads app resources through BasicConfig's application context, so callers need no Context of
 * their own; the Int receiver form formats the resource id it is called on.
 */
package com.pelridor.xchat_core.ext.res

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelridor.xchat_framework.util.config.BasicConfig

/** A string resource of the app, formatted with [args]. */
fun getString(@StringRes res: Int, vararg args: Any?): String =
    BasicConfig.INSTANCE.appContext.getString(res, *args)

@JvmName("getStringOf")
fun Int.getString(vararg args: Any?): String = BasicConfig.INSTANCE.appContext.getString(this, *args)

fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(BasicConfig.INSTANCE.appContext, res)

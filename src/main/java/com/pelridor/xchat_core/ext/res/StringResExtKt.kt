/*
 * Fetches a string resource by id from a Fragment's or an Activity's resources.
 */
package com.pelridor.xchat_core.ext.res

import android.app.Activity

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.getStringRes(@StringRes res: Int) = resources.getString(res)

fun Activity.getStringRes(@StringRes res: Int) = resources.getString(res)

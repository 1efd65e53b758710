/*
 * Launches activity T from a fragment; requireContext() throws if the fragment is detached.
 */
package com.pelridor.xchat_core.ext

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

inline fun <reified T : AppCompatActivity> Fragment.startActivity() {
    startActivity(Intent(requireContext(), T::class.java))
}

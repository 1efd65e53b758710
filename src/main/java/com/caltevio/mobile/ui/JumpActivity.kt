/*
 * Defines an activity that finishes itself in onCreate, right after superclass setup, without
 * setting any content.
 */
package com.caltevio.mobile.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class JumpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}

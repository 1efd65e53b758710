/*
 * Activity that closes itself as soon as it is created, calling finish in onCreate before any
 * layout is set.
 */
package com.caltevio.mobile.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class VipIdPerfBenchActivity : AppCompatActivity() {

    private lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.root
    }
}

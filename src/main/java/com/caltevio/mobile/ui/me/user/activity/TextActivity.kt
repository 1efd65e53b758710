/*
 * Shows the activity_text layout and does nothing else; it extends AppCompatActivity directly
 * rather than BaseActivity.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caltevio.mobile.R

class TextActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
    }
}

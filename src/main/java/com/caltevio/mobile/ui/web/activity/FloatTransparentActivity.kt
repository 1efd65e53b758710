/*
 * Shows the shared web page as a sheet below an empty strip 240 dp tall, and tapping that strip
 * closes the activity. The web view and its background are made fully transparent, the progress
 * bar is hidden and showLoading does nothing. finish plays the bottom slide animation.
 */
package com.caltevio.mobile.ui.web.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.caltevio.mobile.R
import unnamed.ScreenMetricsUtil
import unnamed.ViewUtils

class FloatTransparentActivity : CommonWebViewActivity() {
    companion object {
        const val DEFAULT_FLAG2 = 0
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out)
    }

    override fun getLayoutId(): Int = R.layout.activity_common_web_float_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val emptyHolder = findViewById<View>(R.id.empty_holder)
        emptyHolder.layoutParams.height = ScreenMetricsUtil.dp2px(this, 240F)
        ViewUtils.setOnClick(emptyHolder) { finish() }
        progressBar?.visibility = View.GONE
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.background?.alpha = 0
    }

    override fun showLoading(view: View) {}

}

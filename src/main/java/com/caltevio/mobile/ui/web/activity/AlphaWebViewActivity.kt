/*
 * Shows the shared web page with a transparent web view and the toolbar hidden, and shows no
 * loading indicator because showLoading does nothing.
 */
package com.caltevio.mobile.ui.web.activity

import android.os.Bundle
import android.view.View
import unnamed.CollectionUtils

class AlphaWebViewActivity : CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        CollectionUtils.hide(toolbar)
    }

    override fun showLoading(view: View) {}
}

/*
 * Hosts a language selection screen whose mode comes from the flag extra. Both the toolbar title
 * and the SecondLanguageSelectFragment placed in the container follow that value.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.os.Bundle
import android.view.View
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.user.fragment.SecondLanguageSelectFragment

/**
 * 副语言选择页
 */
class SecondLanguageSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_language_select)
        // Without a flag extra the mode defaults to 1, which gives the primary language title.
        val type = intent.getIntExtra("flag", 1)
        findViewById<AppToolBar?>(R.id.toolbar)?.run {
            tvTitle.paint.isFakeBoldText = true
            this@SecondLanguageSelectActivity.back(this)
            // Only a flag of exactly 1 shows primary_language; any other value shows
            // menu_language.
            setTitle(if (type == 1) getString(R.string.primary_language) else getString(R.string.menu_language))
        }

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.container, SecondLanguageSelectFragment(type))
        beginTransaction.commit()
    }

    override fun showLoading(view: View) {
    }

}

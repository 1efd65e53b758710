/*
 * Lists the app's languages and applies a new app locale when a row is tapped. A tap passes the
 * row's code to MinePresenter.updateLanguage. onCityUpdated takes a code and does the rest: it
 * stores the code as userLanguage, applies the locale, refreshes language resources, notifies
 * ILanguageClient listeners and redraws the checked row. updateSelection alone decides which row
 * is checked. The rows are built once, and only their select flags change.
 */
package com.caltevio.mobile.ui.me.setting.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.international.utils.LocaleUtils
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.setting.adapter.LanguageAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.setting.ILanguageClient
import com.pelridor.xchat_core.translate.LanguageResourceManager
import java.util.Objects
import unnamed.CacheHolder
import unnamed.LanguageChangeHelper
import unnamed.LanguageItem
import unnamed.ServiceLocator
import unnamed.UserProfileView
import unnamed.ViewUtils

@CreatePresenter(MinePresenter::class)
class LanguageActivity :
    BaseMvpListActivity<LanguageAdapter, UserProfileView, MinePresenter>(), UserProfileView {
    /**
     * Built on first use and kept for the activity's life, so the select flags persist across
     * loadData calls.
     */
    private val languageList by lazy(LazyThreadSafetyMode.NONE) { createLanguageItems() }

    /** The app's languages, each under its own name; none selected yet. */
    private fun createLanguageItems(): MutableList<LanguageItem> = mutableListOf(
        LanguageItem("en", "English", false),
        LanguageItem("ar", "العربية", false),
        LanguageItem("vi", "Tiếng Việt", false),
        LanguageItem("in", "Indonesia", false),
        LanguageItem("es", "Español", false),
        LanguageItem("pt", "Português", false),
        LanguageItem("th", "ภาษาไทย", false),
        LanguageItem("cn", "简体中文", false),
        LanguageItem("tw", "繁體中文", false),
        LanguageItem("fa", "فارسی", false),
    )

    /**
     * The header is inflated against the list without being attached, so it takes the list's
     * layout params. This method also registers the row click listener.
     */
    override fun addHeader() {
        val view = layoutInflater.inflate(R.layout.item_user_second_language_title, mRecyclerView, false)
        view.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.app_language_explain)
        adapter.addHeaderView(view)
        adapter.setOnItemClickListener(this)
    }

    /**
     * The selection is recomputed before the rows reach the adapter, so the checked row matches
     * the stored language.
     */
    override fun loadData() {
        updateSelection()
        adapter.setNewData(languageList)
        adapter.disableLoadMoreIfNotFullPage(mRecyclerView)
    }

    override fun isLoadMoreEnabled() = false
    override fun isRefreshEnabled() = false
    override fun createAdapter() = LanguageAdapter(R.layout.item_language_list)
    override fun getTitleText() = getString(R.string.app_language)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isClickBlocked()) {
            return
        }
        // getOrNull turns an out-of-range position into null. Rows with a null or empty code are
        // dropped, so such a tap does nothing.
        val item = ((this.adapter as LanguageAdapter).data.getOrNull(position) as? LanguageItem)?.takeIf {
            !TextUtils.isEmpty(it.languageCode)
        }
        item?.let {
            // This cannot throw, because takeIf has already rejected null and empty codes.
            val languageCode = it.languageCode!!
            dialogManager.showProgressDialog()
            mvpPresenter.updateLanguage(languageCode)
        }
    }

    /**
     * The value passed in as city is what gets stored, turned into a Locale and handed to the
     * language listeners.
     */
    override fun onCityUpdated(city: String) {
        val sharePreferences = applicationContext.getSharedPreferences("internal_share_data", MODE_PRIVATE)
        val editor = sharePreferences.edit()
        editor.putString("userLanguage", city)
        // Written synchronously, so the value is on disk before the locale change below reads it.
        editor.commit()
        LocaleUtils.applyLocale(this, LocaleUtils.toLocale(city));
        ViewUtils.refreshLanguage();//刷新多语言资源
        LanguageChangeHelper.onLanguageChanged(this);
        val uid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
        // Language resources are reloaded only when a user id is present (uid > 0).
        if (uid > 0L) {
            LanguageResourceManager.onLanguageChanged(this, uid, city)
        }
        CacheHolder.notifyClients(ILanguageClient::class.java, "languageModify")
        updateSelection()
        // The range starts after the header rows, so the header is not rebound. It covers every
        // language row.
        adapter.notifyItemRangeChanged(adapter.headerLayoutCount, languageList.size)

        // After 200 ms, loadData runs again, recomputing the selection and resetting the adapter
        // data.
        mRecyclerView.postDelayed({
            loadData()
        }, 200)
    }

    /**
     * An empty or missing stored value falls back to the system language. For example, stored "ar"
     * checks only the العربية row. A language with no matching code leaves every row unchecked.
     */
    fun updateSelection() {
        var language = getSharedPreferences("internal_share_data", MODE_PRIVATE).getString("userLanguage", "")
        if(TextUtils.isEmpty(language)){
            language = LocaleUtils.getSystemLanguage()
        }
        languageList.forEach { item ->
            item.select = Objects.equals(item.languageCode, language)
        }
    }

    override fun showLoading(loadingView: View) {}
}

/*
 * Shows a bottom sheet of ranking countries, built from the country data cached in DemoCache.
 * onInitData renders straight from that cache when both its popular and all-country lists are
 * non-empty; otherwise it requests the list through the presenter's model with a
 * `RankListPresenter$getRankCountryList$1` callback. showCountries takes no arguments and rereads
 * the cache each time. The finished list is a header row (item type 1) followed by one row whose
 * popularCountry holds the countries: the popular ones when there are any, else all countries
 * sorted. Selection is handled by the CountrySelectAction set on the adapter.
 */
package com.caltevio.mobile.ui.home.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpStatusDialogFragment
import com.caltevio.mobile.presenter.rank.`RankListPresenter$getRankCountryList$1`
import com.caltevio.mobile.ui.home.adpater.RankCountryAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CountrySelectAction
import unnamed.PinyinComparator
import unnamed.RankCountryPresenter
import unnamed.RankCountryView
import unnamed.ServiceLocator

@CreatePresenter(RankCountryPresenter::class)
class RankCountryListDialog : BaseMvpStatusDialogFragment<RankCountryView,RankCountryPresenter>(),RankCountryView{

    private var recyclerView: RecyclerView? = null

    override fun getLayoutId() = R.layout.layout_dialog_rank_countrys

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableDialog()  = true

    /**
     * Dims what is behind the sheet to 0.3 and makes it full width, with its height following the
     * content.
     */
    override fun setDialogLayout(window: Window?) {
        window?.apply {
            attributes?.dimAmount = 0.3f
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)
        val layoutManager = LinearLayoutManager(mContext)
        // LinearLayoutManager lays rows out vertically by default.
        recyclerView?.layoutManager = layoutManager
        val ll_letter = view.findViewById<LinearLayout>(R.id.ll_letter)
    }

    /**
     * Nothing is loaded when the presenter is null.
     */
    override fun onInitData() {
        val presenter = mvpPresenter
        presenter?.let {
            val rankCountryInfo = DemoCache.readRankCountryInfo()
            // This check needs both lists to be non-empty, while showCountries accepts a cache
            // where just one of them has entries.
            if (rankCountryInfo != null && !rankCountryInfo.popularCountry.isNullOrEmpty() && !rankCountryInfo.allCountry.isNullOrEmpty()) {
                presenter.mvpView?.showCountries()
            } else{
                val request = it.model
                val callback = `RankListPresenter$getRankCountryList$1`(presenter)
                // The request uses the model's defaultParams with the rank country list URI.
                request.getRequest(UriProvider.getRankCountryListV(), request.defaultParams, callback)
            }
        }
    }

    override fun showCountries() {
        val rankCountryInfo = DemoCache.readRankCountryInfo()
        if (rankCountryInfo == null) {
            dismiss()
            return
        }
        // The sheet closes itself when there is no cached data or both lists are empty, so it
        // never opens blank.
        if (rankCountryInfo.allCountry.isNullOrEmpty() && rankCountryInfo.popularCountry.isNullOrEmpty()) {
            dismiss()
            return
        }

        // The adapter starts empty and receives its rows through setNewData at the end.
        val rankCountryAdapter = RankCountryAdapter(emptyList())
        rankCountryAdapter.apply {
            addItemType(0, R.layout.dialog_rank_country_item)
            addItemType(1, R.layout.dialog_rank_country_name_item)
            countrySelectListener = CountrySelectAction()
        }
        val countryInfos = mutableListOf<RankCountryInfo>()

        val popularCountries = mutableListOf<RankCountryInfo.CountryBean>()
        // When isPopularAll is set, a synthetic global entry leads the list, with code "ALL", the
        // global label and countryId -1.
        if (rankCountryInfo.isPopularAll) {
            val allCountryBean = RankCountryInfo.CountryBean("ALL", getString(R.string.global))
            allCountryBean.countryIcon = ""
            allCountryBean.countryId = -1
            popularCountries.add(allCountryBean)
        }

        // The popular countries follow the "ALL" entry when it was added above.
        if (rankCountryInfo.popularCountry != null && !rankCountryInfo.popularCountry.isEmpty()) {
            popularCountries.addAll(rankCountryInfo.popularCountry)
            // slot is the index just after the "ALL" entry, or 0 without it.
            val slot = if (rankCountryInfo.isPopularAll) 1 else 0

            // Moves the user's own country right after "ALL" (or to the front without it); if it
            // is not among the popular ones, it is built from the user's profile and inserted there.
            var index = -1
            for ((i,countryBean) in popularCountries.withIndex()) {
                // Compares country codes with the logged-in user's cached country. For example,
                // [ALL, US, IN, BR] with the user in IN gives index 2, and the move below yields
                // [ALL, IN, US, BR].
                if (countryBean.countryShort == ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo?.countryInfo?.countryShort) {
                    index = i
                    break
                }
            }

            if (index >= 0) {
                val cc = popularCountries[index]
                popularCountries.removeAt(index)
                popularCountries.add(slot, cc)
            } else {
                // If the user has no cached country info, nothing is inserted.
                ServiceLocator.get(IUserCore::class.java).cacheLoginUserInfo?.countryInfo?.let {
                    val bean = RankCountryInfo.CountryBean(it.countryShort, it.countryName)
                    bean.countryIcon = it.countryIcon
                    bean.countryId = it.countryId
                    popularCountries.add(slot, bean)
                }
            }
        }

        // popularCountries is empty only when isPopularAll is off and the cache has no popular
        // countries.
        if (popularCountries.isEmpty()) {
            if (rankCountryInfo.allCountry == null || rankCountryInfo.allCountry.isEmpty()) {
                rankCountryAdapter.setNewData(countryInfos)
                recyclerView?.adapter = rankCountryAdapter
                return
            }

            // Sorts the cached allCountry list in place. A single header is made from the
            // uppercased first character of the first sorted name: for example, "Albania" gives
            // "A".
            rankCountryInfo.allCountry.sortWith(PinyinComparator(7))
            val index = rankCountryInfo.allCountry.first().countryName.first()
            val letter = RankCountryInfo()
            letter.itemType = 1
            letter.setTvName(index.toString().uppercase())
            countryInfos.add(letter)
            val allCountries = RankCountryInfo()
            allCountries.popularCountry = rankCountryInfo.allCountry
            countryInfos.add(allCountries)
        } else {
            // The popular section gets one header with the popular label.
            val firstInfo = RankCountryInfo()
            firstInfo.setTvName(getString(R.string.popular))
            firstInfo.itemType = 1
            countryInfos.add(firstInfo)
            val popularInfo = RankCountryInfo()
            popularInfo.popularCountry = popularCountries
            countryInfos.add(popularInfo)
        }
        rankCountryAdapter.setNewData(countryInfos)
        recyclerView?.adapter = rankCountryAdapter
    }

}

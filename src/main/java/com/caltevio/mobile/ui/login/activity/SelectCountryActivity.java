/*
 * Shows the country list and returns one CountryInfo under the extra "selectedCountry" with
 * RESULT_OK. The list comes from memory first, then DemoCache, then the presenter, whose answer
 * arrives in showCountryList. Without the "MODIFY" extra, a tap returns the tapped country at
 * once. With that extra, a tap only marks the row, and the toolbar's Save button returns the
 * marked country after clearing the gift cache.
 */
package com.caltevio.mobile.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.base.activity.BaseMvpListActivity;
import com.caltevio.mobile.presenter.login.PhoneLoginPresenter;
import com.caltevio.mobile.ui.login.adapter.SelectCountryAdapter;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.CountryInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.List;

import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.LoginView;
import unnamed.ScreenMetricsUtil;
import unnamed.ServiceLocator;

/**
 * 选择国家
 */
@CreatePresenter(PhoneLoginPresenter.class)
public class SelectCountryActivity extends BaseMvpListActivity<SelectCountryAdapter, LoginView, PhoneLoginPresenter> implements LoginView {
    /**
     * Type restored on a row when it is unmarked; the marked row gets -1 instead.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * In-memory list that modify-mode marks are written into; filled from DemoCache or from the
     * presenter.
     */
    public List<CountryInfo> countryList;
    /**
     * -1 until a row is marked, which also makes Save a no-op.
     */
    public int selectedPosition = -1;
    public boolean modifyMode = false;

    /**
     * The caller receives the result under request code 10001.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectCountryActivity.class), 10001);
    }

    @Override
    public final void loadData() {
        // Goes straight to the presenter, unlike loadCountries, which tries memory and DemoCache
        // first.
        getMvpPresenter().loadCountryList();
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new SelectCountryAdapter(R.layout.activity_select_country_item);
    }

    @Override
    public final void initListeners() {
        // The screen's set-up steps in their order: views, listeners, data.
        initView();
        getListAdapter().setOnItemClickListener(this);
        initData();
    }

    public final void initData() {
        FirebaseStatisticManager.onFirebaseEvent("access_countrypage");
        loadCountries();
    }

    /** Called with the list's listeners, once the adapter exists. */
    public final void initView() {
        // A missing extra means false, so the Save button is never set up and a tap returns at
        // once.
        modifyMode = getIntent().getBooleanExtra("MODIFY", false);
        if (modifyMode) {
            getListAdapter().showExtras = true;
            toolbar.setRightTitleBtnVisibility(View.VISIBLE);
            toolbar.setRightBtnTitle(getString(R.string.save));
            toolbar.setRightBtnTitleColor(Color.WHITE);
            toolbar.getTvRightTitle().setBackgroundResource(R.drawable.bg_9b49f6_radius);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getTvRightTitle().getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            toolbar.getTvRightTitle().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            toolbar.getTvRightTitle().setPadding(
                    ScreenMetricsUtil.dpToPx(this, 10.0F), ScreenMetricsUtil.dpToPx(this, 5.0F),
                    ScreenMetricsUtil.dpToPx(this, 10.0F), ScreenMetricsUtil.dpToPx(this, 5.0F)
            );
            toolbar.getTvRightTitle().setLayoutParams(layoutParams);

            // Save goes through confirmSelection, which needs a marked row.
            toolbar.setOnRightBtnClickListener(v -> confirmSelection());
        }
    }

    @Override
    public final void refreshData() {
        // Reuses the in-memory list when it is non-empty, so a refresh does not fetch again.
        loadCountries();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A blocked click is ignored in both modes.
        if (isClickBlocked()) {
            return;
        }

        if (!modifyMode) {
            Intent intent = new Intent();
            // Read from the adapter's data at the tapped position.
            CountryInfo currentInfo = (CountryInfo) getListAdapter().getData().get(position);
            intent.putExtra("selectedCountry", currentInfo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Tapping the marked row again does nothing, so a mark cannot be toggled off.
            if (position == selectedPosition) {
                return;
            }
            // Example: row 2 marked, tap row 5: row 5 gets type -1, row 2 goes back to 0, both
            // rows are redrawn, and selectedPosition becomes 5. On the first tap, selectedPosition
            // is -1 and the reset is skipped by its bounds check.
            if (position >= 0 && position < countryList.size()) {
                countryList.get(position).setType(-1);
            }
            if (selectedPosition >= 0 && selectedPosition < countryList.size()) {
                countryList.get(selectedPosition).setType(DEFAULT_TYPE);
            }
            adapter.notifyItemChanged(selectedPosition);
            adapter.notifyItemChanged(position);
            selectedPosition = position;
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.please_select_country);
    }

    /**
     * Returns the marked country; with none marked yet (selectedPosition -1) Save does nothing. The
     * gift cache is dropped before returning the new country.
     */
    public final void confirmSelection() {
        if (selectedPosition < 0) {
            return;
        }
        ArrayMap cache = CacheHolder.cache;
        ((IGiftCore) ServiceLocator.getCore(IGiftCore.class)).cleanGiftCache();
        Intent intent = new Intent();
        CountryInfo currentInfo = (CountryInfo) getListAdapter().getData().get(selectedPosition);
        intent.putExtra("selectedCountry", currentInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Order of sources: a non-empty in-memory list, else DemoCache.readCountryInfo(), else a
     * presenter fetch whose result arrives in showCountryList.
     */
    public final void loadCountries() {
        if (CollectionUtils.isEmpty(countryList)) {
            countryList = DemoCache.readCountryInfo();
            if (CollectionUtils.isEmpty(countryList)) {
                getMvpPresenter().loadCountryList();
            } else {
                handleListData(countryList);
            }
        } else {
            handleListData(countryList);
        }
    }

    /** The presenter's fetched list (nothing cached yet): shown and kept as the cached one would be. */
    @Override
    public void showCountryList(List<CountryInfo> list) {
        // Keeping the list lets later refreshes and modify-mode marks use it without another
        // fetch.
        countryList = list;
        handleListData(list);
    }

    @Override
    public void showLoading(View view) {

    }
}

/*
 * Click listener bound to one country row that reports that row's CountryBean to the
 * RankCountryAdapter's listener.
 */
package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.adpater.RankCountryAdapter;
import com.pelridor.xchat_core.rank.RankCountryInfo;

public final class RankCountryClickListener implements View.OnClickListener {
    public final RankCountryAdapter adapter;
    public final RankCountryInfo.CountryBean countryBean;

    public RankCountryClickListener(RankCountryAdapter rankCountryAdapter, RankCountryInfo.CountryBean countryBean) {
        this.adapter = rankCountryAdapter;
        this.countryBean = countryBean;
    }

    @Override
    public final void onClick(View view) {
        // The tapped country goes to the adapter's listener; with none, the click does nothing.
        if (this.adapter.listener != null) {
            // The listener is read at click time, so one set after this click listener was created
            // still gets the click.
            this.adapter.listener.invoke(this.countryBean);
        }
    }
}

package unnamed;

import android.view.View;

import com.caltevio.mobile.ui.home.adpater.RankCountryAdapter;
import com.pelridor.xchat_core.rank.RankCountryInfo;

public final class RankCountryClickListener implements View.OnClickListener {
    public final RankCountryAdapter adapter;

    /**
     * The country bean is accepted but not stored.
     */
    public RankCountryClickListener(RankCountryAdapter rankCountryAdapter, RankCountryInfo.CountryBean countryBean) {
        this.adapter = rankCountryAdapter;
    }

    @Override
    public final void onClick(View view) {
        // With a listener set this throws a NullPointerException; with none, the click does
        // nothing.
        if (this.adapter.listener != null) {
            throw null;
        }
    }
}

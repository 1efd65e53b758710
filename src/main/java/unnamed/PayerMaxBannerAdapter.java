package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.wallet.adapter.PayerMaxActivityRewordAdapter;
import com.pelridor.xchat_core.pay.bean.PMRewardInfo;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.util.ArrayList;

/**
 * The pages of PayerMaxActivityDialog's banner, one a price (in the order of the price list): each
 * shows that price's rewards in a row, through PayerMaxActivityRewordAdapter.
 */
public final class PayerMaxBannerAdapter extends BaseBannerAdapter<PMRewardInfo> {
    private final Context context;

    public PayerMaxBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_vp_payer_max_activity;
    }

    @Override
    protected void bindData(BannerViewHolder<PMRewardInfo> holder, PMRewardInfo data, int position, int pageSize) {
        RecyclerView rewardList = holder.findView(R.id.rv_activity_reward);
        rewardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PayerMaxActivityRewordAdapter adapter = new PayerMaxActivityRewordAdapter(R.layout.item_rv_payer_max_activity_reward);
        rewardList.setAdapter(adapter);
        // A price without rewards shows an empty row.
        adapter.setNewData(data != null && data.getReward() != null ? new ArrayList<Object>(data.getReward()) : new ArrayList<Object>());
    }
}

package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.ViewFirstRechargeHeadBinding;
import com.pelridor.xchat_core.home.LuckyChargeInfo;

import java.util.List;

/**
 * The wallet list's first-recharge header (view_first_recharge_head): the rewards a first charge
 * brings, one first_lucky_charge_item a reward, as the first-recharge dialog lays them out. The
 * wallet sets the binding and hands over the charge info; no info or no reward hides the header.
 */
public final class FirstRechargeHeadView extends ConstraintLayout {

    public ViewFirstRechargeHeadBinding binding;

    public FirstRechargeHeadView(Context context) {
        super(context);
    }

    public final void bindChargeInfo(LuckyChargeInfo info) {
        List<LuckyChargeInfo.RewardDTO> rewards = info != null ? info.getReward() : null;
        if (binding == null || rewards == null || rewards.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // The rows are rebuilt on each bind: the wallet binds again whenever its info reloads.
        binding.llReward.removeAllViews();
        for (LuckyChargeInfo.RewardDTO reward : rewards) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.first_lucky_charge_item, binding.llReward, false);
            ImageView image = row.findViewById(R.id.iv_img);
            TextView count = row.findViewById(R.id.tv_count);
            TextView badge = row.findViewById(R.id.tvUp);
            GlideImageLoader.loadImage(image, reward.getUrl());
            count.setText(reward.getDisplayName() != null ? reward.getDisplayName() : "");
            // Type 3 is the bonus-coin reward: its rate shows as a percentage badge (0.25 reads "25%").
            if (reward.getType() == 3) {
                badge.setText((int) (reward.getRate() * 100f) + "%");
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            binding.llReward.addView(row);
        }
    }
}

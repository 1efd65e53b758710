/*
 * RecyclerView adapter that shows GameRageRankItem rows in the item_game_rage_frenzy_rank layout.
 * onCreateViewHolder inflates a row and caches its child views in RageRankViewHolder.
 * onBindViewHolder fills the nick and avatar and then switches the row between two looks: ranks 1
 * to 3 get a rank icon, a per-rank background and a badge, while every other rank shows its number
 * as text on the normal background. Only rank 1 moves its reward into separate first-place views.
 * Because rows are recycled, every branch sets the visibility of each optional view it owns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.GameRageRankItem;

import java.util.List;

public final class GameRageRankAdapter extends RecyclerView.Adapter {
   /**
    * Held as given, not copied. Changes to it only reach the RecyclerView after a notify call.
    */
   public final List items;

   public GameRageRankAdapter(List items) {
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder creates only RageRankViewHolder instances.
      RageRankViewHolder viewHolder = (RageRankViewHolder) holder;
      GameRageRankItem item = (GameRageRankItem) this.items.get(position);
      TextView tvReward = viewHolder.tvReward;
      TextView tvFirstReward = viewHolder.tvFirstReward;
      ImageView ivRankIcon = viewHolder.ivRankIcon;
      View firstRewardIcon = viewHolder.firstRewardIcon;
      View firstRankDecor = viewHolder.firstRankDecor;
      TextView tvRank = viewHolder.tvRank;
      View topRankBadge = viewHolder.topRankBadge;
      TextView tvNick = viewHolder.tvNick;
      String nick = item.getNick();
      // A null nick shows as empty text, so a recycled row does not keep the previous item's nick.
      tvNick.setText(nick == null ? "" : nick);
      ImageView ivAvatar = viewHolder.ivAvatar;
      String avatar = item.getAvatar();
      GlideImageLoader.loadImageWithDefaults(ivAvatar, avatar, true, 0, 4);
      int rank = item.getRank();
      // Any rank outside 1 to 3, including 0 or a negative value, takes this plain branch; for
      // example, rank 7 shows "7" in tvRank on the normal background.
      if (rank != 1 && rank != 2 && rank != 3) {
         int rankNumber = item.getRank();
         long reward = item.getReward();
         topRankBadge.setVisibility(View.GONE);
         tvRank.setVisibility(View.VISIBLE);
         tvRank.setText(String.valueOf(rankNumber));
         viewHolder.itemView.setBackgroundResource(R.drawable.bg_game_rage_rank_item_normal);
         firstRankDecor.setVisibility(View.GONE);
         firstRewardIcon.setVisibility(View.GONE);
         ivRankIcon.setVisibility(View.GONE);
         tvFirstReward.setVisibility(View.GONE);
         // The reward view is visible only for a positive reward; with reward 0 it is hidden,
         // though its text is still set to "0".
         ViewUtils.setVisible(tvReward, reward > 0L);
         tvReward.setText(String.valueOf(reward));
         return;
      }

      // Top three ranks get their own icon and background.
      int topRank = item.getRank();
      long reward = item.getReward();
      topRankBadge.setVisibility(View.VISIBLE);
      ivRankIcon.setVisibility(View.VISIBLE);
      tvRank.setVisibility(View.GONE);
      // The nested ternaries map rank 1 to top1, 2 to top2 and 3 to top3, and the background below
      // uses the same mapping.
      ivRankIcon.setImageResource(topRank != 1
            ? topRank != 2 ? R.drawable.ic_game_rage_rank_top3 : R.drawable.ic_game_rage_rank_top2
            : R.drawable.ic_game_rage_rank_top1);
      viewHolder.itemView.setBackgroundResource(topRank != 1
            ? topRank != 2 ? R.drawable.ic_game_rage_rank_item3 : R.drawable.ic_game_rage_rank_item2
            : R.drawable.ic_game_rage_rank_item1);
      // Only rank 1 shows the decoration and routes its reward to firstRewardIcon and
      // tvFirstReward, taking tvReward out of the normal reward display; for example, rank 1 with
      // reward 500 shows "500" in tvFirstReward.
      boolean isFirst = topRank == 1;
      firstRankDecor.setVisibility(isFirst ? View.VISIBLE : View.GONE);
      if (isFirst) {
         ViewUtils.hide(tvReward);
         ViewUtils.setVisible(firstRewardIcon, reward > 0L);
         ViewUtils.setVisible(tvFirstReward, reward > 0L);
         tvFirstReward.setText(String.valueOf(reward));
         return;
      }
      // Ranks 2 and 3 take the first-place reward views out of the display and use the ordinary
      // tvReward.
      ViewUtils.hide(firstRewardIcon);
      ViewUtils.hide(tvFirstReward);
      ViewUtils.setVisible(tvReward, reward > 0L);
      tvReward.setText(String.valueOf(reward));
   }

   /** One row of the rank list: rank number or top-three icon, avatar, nick and reward. */
   public static final class RageRankViewHolder extends RecyclerView.ViewHolder {
      public final TextView tvRank;
      public final View topRankBadge;
      public final ImageView ivRankIcon;
      public final View firstRankDecor;
      public final ImageView ivAvatar;
      public final TextView tvNick;
      public final TextView tvReward;
      public final View firstRewardIcon;
      public final TextView tvFirstReward;

      public RageRankViewHolder(View itemView) {
         super(itemView);
         // findViewById runs once per inflated row, so each later bind reuses these references.
         this.tvRank = itemView.findViewById(R.id.tv_rank);
         this.topRankBadge = itemView.findViewById(R.id.top_rank_badge);
         this.ivRankIcon = itemView.findViewById(R.id.iv_rank_icon);
         this.firstRankDecor = itemView.findViewById(R.id.first_rank_decor);
         this.ivAvatar = itemView.findViewById(R.id.iv_avatar);
         this.tvNick = itemView.findViewById(R.id.tv_nick);
         this.tvReward = itemView.findViewById(R.id.tv_reward);
         this.firstRewardIcon = itemView.findViewById(R.id.first_reward_icon);
         this.tvFirstReward = itemView.findViewById(R.id.tv_first_reward);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The parent supplies layout params while attachToRoot false leaves attaching the row to
      // RecyclerView.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_rage_frenzy_rank, parent, false);
      return new RageRankViewHolder(view);
   }
}

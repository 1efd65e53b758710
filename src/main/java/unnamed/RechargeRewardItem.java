/*
 * List item provider that shows one activity reward as a picture and a type name, using the
 * item_vp_recharge_reward layout.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.pay.bean.ActivityRewardInfo;

public final class RechargeRewardItem extends BaseItemProvider {
   @Override
   public final void convert(CachedViewHolder helper, Object entity, int position, int extra) {
      ActivityRewardInfo info = (ActivityRewardInfo) entity;
      // A null holder passes a null view, and a null entity passes a null URL, so the loader is
      // still called.
      GlideImageLoader.loadImageWithCurrentDrawable(helper != null ? (AppCompatImageView)helper.findView(R.id.ivActivityRewardPic) : null, info != null ? info.getUrl() : null);
      if (helper != null) {
         String typeName;
         // A null entity or a null type name shows as empty text, so the view never keeps text
         // from an earlier item.
         if (info == null || (typeName = info.getTypeName()) == null) {
            typeName = "";
         }
         helper.setTextById(R.id.tvActivityRewardName, typeName);
      }

   }

   @Override
   public final int getLayoutId() {
      return R.layout.item_vp_recharge_reward;
   }
}

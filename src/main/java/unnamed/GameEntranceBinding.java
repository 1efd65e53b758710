/*
 * View binding for a game entrance layout. bind requires both bvpGameIcon and ivGameEntrance to
 * exist under the given view, and keeps the view and the banner pager; getRoot returns that view.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.zhpan.bannerview.BannerViewPager;

public final class GameEntranceBinding implements ViewBinding {
   public final BannerViewPager bannerPager;

   // The root view is accepted but not kept.
   public GameEntranceBinding(View root, BannerViewPager bannerPager) {
      super();
      this.root_ = root;
      this.bannerPager = bannerPager;
   }

   private final View root_;

   @Override
   public View getRoot() {
      return root_;
   }

   @NonNull
   public static GameEntranceBinding bind(View view) {
      // id moves on to the next lookup only after the previous one succeeds, so the error message
      // names the first view found missing.
      int id = R.id.bvpGameIcon;
      BannerViewPager pager = (BannerViewPager) CollectionUtils.findChildViewById(R.id.bvpGameIcon, view);
      if (pager != null) {
         id = R.id.ivGameEntrance;
         AppCompatImageView entranceImage = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivGameEntrance, view);
         if (entranceImage != null) {
            return new GameEntranceBinding(view, pager);
         }
      }

      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }
}

/*
 * View binding for a message-center layout. bind looks up four required child views under a
 * ConstraintLayout root and wraps them. If any is absent, it fails with a null-pointer error that
 * names the first missing ID. inflate builds the layout and hands its root to bind, and getRoot
 * returns the stored root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public final class ActivityMsgCenterBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatImageView ivUpTop;
   @NonNull
   public final MagicIndicator magicIndicator;
   @NonNull
   public final AppToolBar toolbar;
   @NonNull
   public final ViewPager2 viewPager;

   public ActivityMsgCenterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivUpTop, @NonNull MagicIndicator magicIndicator, @NonNull AppToolBar toolbar, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.ivUpTop = ivUpTop;
      this.magicIndicator = magicIndicator;
      this.toolbar = toolbar;
      this.viewPager = viewPager;
   }

   @NonNull
   public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
      // id always holds the resource being looked up, so a failed lookup reports exactly that
      // view; e.g. if ivUpTop and magic_indicator are found but toolbar is not, id is R.id.toolbar
      // when the error is built.
      int id = R.id.ivUpTop;
      AppCompatImageView ivUpTop = (AppCompatImageView)CollectionUtils.findChildViewById(R.id.ivUpTop, rootView);
      if (ivUpTop != null) {
         id = R.id.magic_indicator;
         MagicIndicator magicIndicator = (MagicIndicator)CollectionUtils.findChildViewById(R.id.magic_indicator, rootView);
         if (magicIndicator != null) {
            id = R.id.toolbar;
            AppToolBar toolbar = (AppToolBar)CollectionUtils.findChildViewById(R.id.toolbar, rootView);
            if (toolbar != null) {
               id = R.id.view_pager;
               ViewPager2 viewPager = (ViewPager2)CollectionUtils.findChildViewById(R.id.view_pager, rootView);
               if (viewPager != null) {
                  // The root is cast to ConstraintLayout, so a root view of any other type fails
                  // here with a ClassCastException.
                  return new ActivityMsgCenterBinding((ConstraintLayout)rootView, ivUpTop, magicIndicator, toolbar, viewPager);
               }
            }
         }
      }

      SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      return null;
   }

   @NonNull
   public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
      // The layout is inflated with no parent and attachToRoot false, so the XML root's layout
      // params are not applied until the caller adds the view to a parent.
      return bind(inflater.inflate(R.layout.activity_msg_activity_center, null, false));
   }

    @Override
    public View getRoot() {
        return rootView;
    }
}

/*
 * Builds a one-time guide overlay for the multi-show room. When
 * DemoCache.readFirstEnterMultiShowRoom() returns true, the constructor calls
 * saveFirstEnterMultiShowRoom right away and inflates the guide layout into itself. It shows a
 * group only when the cached login user's isGril() is true, and it wires the close view to hide
 * the guide. Otherwise the view is just made GONE.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.GuideMultiShowBinding;
import unnamed.ServiceLocator;
import unnamed.ViewUtils;

public final class GuideMultiShowView extends ConstraintLayout {

   public static final int $stable;

   static {
      $stable = 0;
   }

   public GuideMultiShowView(Context context) {
      this(context, null, 6);
   }

   public GuideMultiShowView(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // bit 2 of defaultsMask set means attrs was not supplied
   public GuideMultiShowView(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      boolean isGirl = false;
      if(DemoCache.readFirstEnterMultiShowRoom()) {
         DemoCache.saveFirstEnterMultiShowRoom();
         this.setVisibility(VISIBLE);
         // Inflated without attaching and then added by hand, so bind receives the inflated root
         // itself.
         View view = LayoutInflater.from(context).inflate(R.layout.view_guide_mulit_show, this, false);
         this.addView(view);
         GuideMultiShowBinding binding = GuideMultiShowBinding.bind(view);
         Group group = binding.group;
         ArrayMap cache = CacheHolder.cache;
         IUserCore userCore = (IUserCore) ServiceLocator.get(IUserCore.class);
         UserInfo userInfo = userCore.getCacheLoginUserInfo();
         // With no cached login user, isGirl stays false and the group is hidden.
         if(userInfo != null){
            isGirl = userInfo.isGril();
         }
         CollectionUtils.setGroupVisible(group, isGirl);
         // Closing hides the guide and gives up its layout space.
         ViewUtils.setOnClick(binding.closeView, () -> {
            setVisibility(GONE);
            return kotlin.Unit.INSTANCE;
         });
      }else{
         this.setVisibility(GONE);
      }
   }

}

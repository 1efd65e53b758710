/*
 * A banner pager of hot anchor activities that also floats and can be dragged around the screen,
 * with a small close button added in code. setup fills it with one page per HotAnchorActiveInfo
 * and turns pages every 4500 ms. A page click opens the activity's skip URL in a web view, and the
 * close button hides the whole view. The touch handlers keep the parent from taking gestures; once
 * a finger has been moving for more than 150 ms, they move the view with it, clamped inside the
 * screen below the status bar. The moved flag links the two paths: a page click after a drag is
 * not acted on.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Collection;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import unnamed.AppLog;
import unnamed.CollectionUtils;
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity;
import com.pelridor.xchat_core.room.bean.HotAnchorActiveInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;
import com.qualerix.library_utils.log.LogUtil;
import androidx.lifecycle.Lifecycle;
import unnamed.GlideImageLoader;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;
import kotlin.Lazy;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;

public final class HotAnchorActBannerViewPager extends BannerViewPager {

   public static final int $stable;

   public final Lazy screenWidthLazy;
   public float downX;
   public float downY;
   public final AppCompatImageView closeButton;
   public long downTime;
   public float downRawX;
   public float downRawY;
   public final int statusBarHeight;

   /**
    * Largest X the view may take. It is recomputed on every drag move, because the width is 0
    * until layout.
    */
   public int maxX;
   public final Lazy screenHeightLazy;
   /**
    * Read once in the constructor, so the drag clamp never sees a later change in screen height.
    */
   public final int screenHeight;
   /**
    * Set by a drag and cleared only on the next ACTION_DOWN, so the page click that follows a drag
    * can still see it.
    */
   public boolean moved;
   /**
    * True while the current gesture is moving the view; cleared on ACTION_UP.
    */
   public boolean dragging;

   static {
      $stable = 0;
   }

   public HotAnchorActBannerViewPager(Context context) {
      this(context, null, 6);
   }

   public HotAnchorActBannerViewPager(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // bit 2 of defaultsMask set means attrs was not supplied
   public HotAnchorActBannerViewPager(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

      LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
      this.screenWidthLazy = kotlin.LazyKt.lazy(mode, () -> ScreenMetricsUtil.getScreenWidth(context));
      this.screenHeightLazy = kotlin.LazyKt.lazy(mode, () -> ScreenMetricsUtil.getScreenHeight(context));

      this.statusBarHeight = ScreenMetricsUtil.getStatusBarHeight(context);
      // getWidth() is still 0 here, as no layout has run, so this first value equals the screen
      // width.
      this.maxX = this.getScreenWidth() - this.getWidth();
      this.screenHeight = this.getScreenHeight();
      this.closeButton = new AppCompatImageView(this.getContext());
      this.setRevealWidth(17, 17);
      this.closeButton.setVisibility(View.VISIBLE);
      this.closeButton.setImageResource(R.mipmap.ic_room_close);
      this.addView(this.closeButton);
      ViewGroup.LayoutParams layoutParams = this.closeButton.getLayoutParams();
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
      // Anchor 10 is ALIGN_PARENT_TOP, placing the close button
      // in the top-right corner.
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 10);
      // Layout param sizes are in pixels, so the button is 40 by 40 px at any screen density.
      params.width = 40;
      params.height = 40;
      this.closeButton.setLayoutParams(params);
      AppLog.trackView(this);
   }

   private final int getScreenWidth() {
      return ((Number)this.screenWidthLazy.getValue()).intValue();
   }

   private final int getScreenHeight() {
      return ((Number)this.screenHeightLazy.getValue()).intValue();
   }

   /**
    * data must not be null, because isEmpty is called on it directly. An empty list is turned into
    * null, so no adapter, listeners or observer are set up; only the interval is set.
    */
   public final void setup(Lifecycle owner, List data) {
      setInterval(4500);
      if (((Collection)data).isEmpty()) {
         data = null;
      }

      if (data != null) {
         // The pages turn with the pager's own slide: the transformer case its config names
         // (PageTransformer(0)) is in no file of the tree.
         // One page per activity: its icon, and the anchor's place in its ranking.
         this.setAdapter(new BaseBannerAdapter<HotAnchorActiveInfo>() {
            @Override
            public int getLayoutId(int viewType) {
               return R.layout.item_hot_anchor_act_banner;
            }

            @Override
            protected void bindData(BannerViewHolder<HotAnchorActiveInfo> holder, HotAnchorActiveInfo info, int position, int pageSize) {
               GlideImageLoader.loadImage(holder.findView(R.id.iv_hot_anchor_act_icon), info.getIconUrl());
               // A null rank name shows as an empty string in the rank text.
               String rankName = info.getRankName() != null ? info.getRankName() : "";
               holder.setText(R.id.tv_hot_anchor_act_rank, getContext().getString(R.string.hot_anchor_act_rank, rankName, info.getRanking()));
            }
         });
         Context context = this.getContext();
         this.setPageMargin(ScreenUtils.getScreenWidth(context));
         this.setOnPageClickListener((clickedView, position) -> {
            // A click that ends a drag (moved) returns before the analytics event is logged.
            if (this.moved) {
               return;
            }
            FirebaseStatisticManager.onFirebaseEvent("room_click_banner");
            // The clicked position is checked against the current data. Empty data or an
            // out-of-range position does nothing, and a null entry is only logged.
            List<?> validList = this.getData();
            if (!CollectionUtils.isListEmpty(validList) && position >= 0 && position < validList.size()) {
               HotAnchorActiveInfo info = (HotAnchorActiveInfo) validList.get(position);
               if (info != null) {
                  CommonWebViewActivity.start(this.getContext(), info.getSkipUrl());
               } else {
                  LogUtil.d("RoomBannerViewPager", "parseBannerClick data is null.");
               }
            }
         });
         View closeView = this.closeButton;
         if (closeView != null) {
            // The close button puts the activity banner away.
            closeView.setOnClickListener(v -> setVisibility(View.GONE));
         }

         owner.addObserver(this);
         AppLog.trackBanner(this, View.VISIBLE, AvRoomDataManager.get().isVideoRoomLinkMSMode());
         this.a(data);
      }
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      // Every intercept check tells the parent not to intercept, so the pager keeps the whole
      // gesture.
      this.getParent().requestDisallowInterceptTouchEvent(true);
      return super.onInterceptTouchEvent(ev);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (event != null) {
         // Action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE. Every non-null
         // event is consumed.
         switch (event.getAction()) {
            case 0:
               // The gesture's start: the view's position and the raw screen point, both needed to
               // turn later finger offsets into a new view position.
               this.moved = false;
               this.downTime = System.currentTimeMillis();
               this.downX = this.getX();
               this.downY = this.getY();
               this.downRawX = event.getRawX();
               this.downRawY = event.getRawY();
               this.getParent().requestDisallowInterceptTouchEvent(true);
               return true;
            case 1:
               this.dragging = false;
               this.getParent().requestDisallowInterceptTouchEvent(true);
               if (System.currentTimeMillis() - this.downTime < 150L) {
                  this.getVisibility();
               }

               return true;
            case 2:
               // Movement is measured from the raw screen point where the finger went down.
               float moveX = Math.abs(this.downRawX - event.getRawX());
               float moveY = Math.abs(this.downRawY - event.getRawY());
               // Any nonzero offset counts as movement, but dragging starts only after 150 ms have
               // passed since ACTION_DOWN. A finger moving at 100 ms does not drag yet; the same
               // finger still moving at 200 ms does.
               if ((double)moveX > (double)0.0F || (double)moveY > (double)0.0F) {
                  if (Math.abs(this.downTime - System.currentTimeMillis()) > 150L) {
                     this.dragging = true;
                     this.moved = true;
                  }
               }

               if (this.dragging) {
                  // The view follows the finger: with downX 100, downRawX 300 and a raw X of 350,
                  // the target is 150.
                  float targetX = this.downX + event.getRawX() - this.downRawX;
                  // X is clamped to [0, screen width minus view width].
                  if (targetX < (float)0) {
                     targetX = 0.0F;
                  }

                  // With a 1080 px screen and a 300 px wide view, X is capped at 780.
                  this.maxX = this.getScreenWidth() - this.getWidth();
                  int limitX = this.maxX;
                  if (targetX > (float)limitX) {
                     targetX = (float)limitX;
                  }

                  this.setX(targetX);
                  float targetY = this.downY + event.getRawY() - this.downRawY;
                  // Y is held between the status bar height and the screen height minus the view
                  // height.
                  if (targetY < (float)this.statusBarHeight) {
                     targetY = (float)this.statusBarHeight;
                  }

                  int limitY = this.screenHeight;
                  int height = this.getHeight();
                  if (targetY > (float)(limitY - height)) {
                     limitY = this.screenHeight;
                     height = this.getHeight();
                     targetY = (float)(limitY - height);
                  }

                  this.setY(targetY);
                  return true;
               }

               return true;
            default:
               return true;
         }
      } else {
         // A null event is not handled.
         return false;
      }
   }
}

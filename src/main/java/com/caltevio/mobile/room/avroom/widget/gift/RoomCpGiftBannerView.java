/*
 * Shows one CP gift banner at a time for gift events that arrive while the room plays in full
 * view. Each event must pass room, gift and visibility filters. Then showGift either queues it
 * while another banner is up, or fills in the text, slides the banner in, plays an SVGA picked by
 * grade with avatar and gift images, and posts a delayed hide. The banner leaves either by the
 * timed end animation or by a horizontal fling. Both paths end in onGiftAnimationEnd, which clears
 * busy, hides the root and shows the next queued gift. Touch interception is on only from the end
 * of the slide-in until the banner leaves, and detaching cancels all of it and empties the queue.
 */
package com.caltevio.mobile.room.avroom.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.svga.SvgaRemoteAssetManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.libcommon.utils.HtmlUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.gift.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.config.AudienceConfigManager;

import java.util.Collection;
import java.util.LinkedList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import unnamed.SvgaAnimationCallback;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;
import unnamed.CollectionUtils;
import unnamed.CoreEvent;
import kotlin.Lazy;
import com.pelridor.erban.databinding.LayoutCpGiftBannerBinding;
import unnamed.DataBinderUtil;
import unnamed.ServiceLocator;
import unnamed.CacheHolder;

public final class RoomCpGiftBannerView extends FrameLayout {

   /**
    * Fling-out animators built on first use: A by slideOutRight, B by slideOutLeft.
    */
   public AnimatorSet animatorFlyA;
   public AnimatorSet animatorFlyB;
   public final LayoutCpGiftBannerBinding binding;
   /**
    * Timed exit animator, built once by getAnimatorEnd.
    */
   public AnimatorSet animatorEnd;
   /** Ends the shown banner when its time is up (message 0). */
   public Handler effectsHandler;
   /**
    * Gifts waiting while busy, in arrival order. The lazy has no synchronization (NONE), so it
    * must only be touched from one thread.
    */
   public final Lazy giftReceiveInfoList;
   /**
    * Read once on first use. Animators that are already built keep the direction and width from
    * when they were made.
    */
   public final Lazy isRtl;
   public AnimatorSet animatorStart;
   public final Lazy screenWidth;
   public final String tag;
   /**
    * Set when the slide-in ends and cleared when the banner leaves. It decides touch interception
    * and what onTouchEvent returns.
    */
   public boolean intercepting;
   /**
    * True from the moment showGift accepts a gift until onGiftAnimationEnd. While it is set, new
    * gifts are queued rather than shown.
    */
   public boolean busy;
   public final GestureDetector gestureDetector;

   public RoomCpGiftBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater inflater = LayoutInflater.from(context);
      binding = DataBinderUtil.inflateBinding(inflater, R.layout.layout_cp_gift_banner, this, true);
      // Queue, width and direction are built on first access, not at construction.
      this.giftReceiveInfoList = LazyKt.lazy(LazyThreadSafetyMode.NONE, LinkedList::new);
      this.screenWidth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenMetricsUtil.getScreenWidth(context));
      this.isRtl = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> ScreenUtils.isRtlLayout(context));
      // A horizontal fling throws the banner out to the side it was flung to.
      gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (velocityX < 0) {
               slideOutLeft();
            } else {
               slideOutRight();
            }
            return true;
         }
      });
      this.tag = "RoomCpGiftBannerView";
   }

   public RoomCpGiftBannerView(Context context) {
      this(context, null);
   }

   /**
    * Static bridge to the handler getter, so the handler is created here if it does not exist yet.
    */
   public static final Handler access$getEffectsHandler(RoomCpGiftBannerView view) {
      return view.getEffectsHandler();
   }

   /**
    * Built once. It moves rootLayout from 0 out by the full screen width while fading alpha from 1
    * to 0 over 500 ms. With a width of 1080 in LTR, translationX goes 0 → 1080; in RTL it goes 0 →
    * -1080. When it ends, interception is turned off and the queue moves on.
    */
   private final AnimatorSet getAnimatorEnd() {
      AnimatorSet current = this.animatorEnd;
      AnimatorSet animator = current;
      if (current == null) {
         animator = new AnimatorSet();
         LayoutCpGiftBannerBinding binding = this.binding;
         animator.playTogether(ObjectAnimator.ofFloat(binding.rootLayout, "translationX", 0.0F, this.getIsRtl() ? (float)(-this.getScreenWidth()) : (float)this.getScreenWidth()), ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 1.0F, 0.0F));
         animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               intercepting = false;
               onGiftAnimationEnd();
            }
         });
         animator.setDuration(500L);
         this.animatorEnd = animator;
      }

      return animator;
   }

   /**
    * Built once as the mirror of the end animator. It enters from the opposite side (LTR -1080 → 0
    * for a width of 1080) while fading alpha in from 0 to 1 over 500 ms.
    */
   private final AnimatorSet getAnimatorStart() {
      AnimatorSet current = this.animatorStart;
      AnimatorSet animator = current;
      if (current == null) {
         animator = new AnimatorSet();
         LayoutCpGiftBannerBinding binding = this.binding;
         animator.playTogether(ObjectAnimator.ofFloat(binding.rootLayout, "translationX", this.getIsRtl() ? (float)this.getScreenWidth() : (float)(-this.getScreenWidth()), 0.0F), ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 0.0F, 1.0F));
         animator.setDuration(500L);
         animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               // Once in place the banner takes touches, so it can be flung away.
               intercepting = true;
            }
         });
         this.animatorStart = animator;
      }

      return animator;
   }

   /**
    * The handler runs on the main looper and consumes every message, but only what == 0 does
    * anything, which is to call hide.
    */
   private final Handler getEffectsHandler() {
      Handler current = this.effectsHandler;
      Handler handler = current;
      if (current == null) {
         handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 0) {
               hide();
            }
            return true;
         });
         this.effectsHandler = handler;
      }

      return handler;
   }

   private final LinkedList<GiftReceiveInfo> getGiftReceiveInfoList() {
      return (LinkedList<GiftReceiveInfo>)this.giftReceiveInfoList.getValue();
   }

   private final boolean getIsRtl() {
      return (Boolean)this.isRtl.getValue();
   }

   private final int getScreenWidth() {
      return (Integer)this.screenWidth.getValue();
   }

   /**
    * Skipped while any leave animation runs, so a timer that fires during a fling does not start a
    * second exit.
    */
   public final void hide() {
      if (this.isLeaving()) {
         return;
      }
      this.getAnimatorEnd().start();
   }

   /**
    * An animator that has not been built yet counts as not running.
    */
   private boolean isLeaving() {
      return (this.animatorEnd != null && this.animatorEnd.isRunning())
              || (this.animatorFlyA != null && this.animatorFlyA.isRunning())
              || (this.animatorFlyB != null && this.animatorFlyB.isRunning());
   }

   /**
    * busy is cleared first so that the showGift call for the next queued gift shows it instead of
    * queuing it again. The SVGA is stopped and the tip text deselected, which undoes what showGift
    * set.
    */
   public final void onGiftAnimationEnd() {
      this.busy = false;
      LayoutCpGiftBannerBinding binding = this.binding;
      CollectionUtils.hide(binding.rootLayout);
      binding.giftBannerSvga.stopAnimation();
      binding.luckyTipText.setSelected(false);

      if (!this.getGiftReceiveInfoList().isEmpty()) {
         // Takes the head of the queue; showGift appends at the tail, so gifts are shown first in,
         // first out.
         Object next = this.getGiftReceiveInfoList().remove(0);
         this.showGift((GiftReceiveInfo)next);
      }

   }

   /**
    * If no gift info is embedded and the gift core has none for the id, the gift is dropped
    * without setting busy. The gift handlers below already require embedded info, so the lookup
    * only matters for other callers.
    */
   public final void showGift(GiftReceiveInfo info) {
      if (this.busy) {
         this.getGiftReceiveInfoList().add(info);
      } else {
         GiftInfo embeddedGiftInfo = info.getGiftInfo();
         GiftInfo giftInfo = embeddedGiftInfo;
         if (embeddedGiftInfo == null) {
            ArrayMap cache = CacheHolder.registry;
            IGiftCore giftCore = (IGiftCore)ServiceLocator.getCore(IGiftCore.class);
            giftInfo = giftCore.findGiftInfoById(info.getGiftId());
            if (giftInfo == null) {
               return;
            }
         }

         // busy is set only once the gift info is resolved, so a dropped gift does not block the
         // queue.
         this.busy = true;
         String nick = info.getNick();
         String targetNick = info.getTargetNick();
         Context context = this.getContext();
         String string;

         if (targetNick == null || targetNick.length() == 0) {
            string = context.getString(R.string.all_micro);
         } else {
            string = targetNick;
         }

         targetNick = info.getTargetNick();
         String text;

         // With a target nick the text names one receiver; without one the send-to-all text is
         // used. Both carry the sender nick and the gift name. The parsed HTML arrives in the
         // callback, which sets the tip text.
         if (targetNick != null && targetNick.length() != 0) {
            text = this.getContext().getString(R.string.cp_gift_banner_send_text, nick, giftInfo.getGiftName());

            HtmlUtils.fromHtml(text, ScreenMetricsUtil.findScope(getContext()), spanned -> {
               binding.luckyTipText.setText((CharSequence) spanned);
               return kotlin.Unit.INSTANCE;
            });
         } else {
            text = this.getContext().getString(R.string.cp_gift_banner_send_all_text, nick, giftInfo.getGiftName());
            HtmlUtils.fromHtml(text, ScreenMetricsUtil.findScope(getContext()), spanned -> {
               binding.luckyTipText.setText((CharSequence) spanned);
               return kotlin.Unit.INSTANCE;
            });
         }

         LayoutCpGiftBannerBinding binding = this.binding;
         // This selected state is cleared again in onGiftAnimationEnd.
         binding.luckyTipText.setSelected(true);
         // A count of 3 shows as "x3".
         binding.giftNumberText.setText((CharSequence)("x" + info.getGiftNum()));
         CollectionUtils.show(binding.rootLayout);
         // The cached start animator runs again from its offscreen start value for each gift.
         this.getAnimatorStart().start();
         String svgaName = "gift_cp_banner_level7.svga";
         // Grades 4, 5 and 6 pick their own file; any other grade keeps the level7 file.
         switch (info.getCpStreamerGrade()) {
            case 4:
               svgaName = "gift_cp_banner_level4.svga";
               break;
            case 5:
               svgaName = "gift_cp_banner_level5.svga";
               break;
            case 6:
               svgaName = "gift_cp_banner_level6.svga";
         }

         final GiftInfo bannerGift = giftInfo;
         // onError does nothing, so the banner stays up without animation until its hide timer
         // fires.
         SvgaRemoteAssetManager.loadSvga(svgaName,
                 new SvgaAnimationCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity entity) {
                       SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                       SVGADrawable drawable = new SVGADrawable(entity, dynamicEntity);
                       // A null or empty URL falls back to a bundled bitmap. The keys avatar1, avatar2
                       // and gift must match image keys inside the SVGA file. The builder is shared, so
                       // url, size and round are set again before every build.
                       // The images are fetched by the player from their urls.
                       String avatarUrl = info.getAvatar();
                       if (avatarUrl != null && avatarUrl.length() != 0) {
                          dynamicEntity.setDynamicImage(avatarUrl, "avatar1");
                       } else {
                          dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), R.drawable.nim_avatar_default), "avatar1");
                       }
                       String targetAvatarUrl = info.getTargetAvatar();
                       if (targetAvatarUrl != null && targetAvatarUrl.length() != 0) {
                          dynamicEntity.setDynamicImage(targetAvatarUrl, "avatar2");
                       } else {
                          dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getResources(), R.drawable.icon_room_gift_all), "avatar2");
                       }
                       String giftUrl = bannerGift.getGiftUrl();
                       // A null gift URL is passed on as an empty string.
                       dynamicEntity.setDynamicImage(giftUrl != null ? giftUrl : "", "gift");
                       // Stopping before the swap makes the new drawable play from its start
                       // rather than joining a run that is still going.
                       binding.giftBannerSvga.stopAnimation();
                       binding.giftBannerSvga.setImageDrawable(drawable);
                       binding.giftBannerSvga.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                 });
         // The display time shrinks as the queue grows: 0–2 waiting gives 6000 ms, 3–5 gives 4000
         // ms, 6 or more gives 2000 ms. With 4 gifts queued, this banner hides after 4 s.
         int queued = this.getGiftReceiveInfoList().size();
         if (0 <= queued && queued < 3) {
            this.getEffectsHandler().sendEmptyMessageDelayed(0, 6000L);
         } else if (3 <= queued && queued < 6) {
            this.getEffectsHandler().sendEmptyMessageDelayed(0, 4000L);
         } else {
            this.getEffectsHandler().sendEmptyMessageDelayed(0, 2000L);
         }
      }

   }

   /** A flung banner ends at once: its hide message is dropped and the root is put back. */
   private AnimatorListenerAdapter flungOutEnd() {
      // Each call returns a new listener. Without the reset, the root would stay a full width off
      // screen with alpha 0 for the next gift.
      return new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            getEffectsHandler().removeMessages(0);
            binding.getRoot().setTranslationX(0.0F);
            binding.getRoot().setAlpha(1.0F);
            intercepting = false;
            onGiftAnimationEnd();
         }
      };
   }

   /**
    * Built once. In LTR it moves the root from 0 to -width, and in RTL from 0 to +width, fading
    * out over 500 ms. It starts only when no leave animation is running, so repeated flings or a
    * fling during the timed exit are ignored.
    */
   public final void slideOutLeft() {
      AnimatorSet current = this.animatorFlyB;
      AnimatorSet animator = current;
      if (current == null) {
         animator = new AnimatorSet();
         LayoutCpGiftBannerBinding binding = this.binding;
         animator.playTogether(ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0.0F, this.getIsRtl() ? (float)this.getScreenWidth() : (float)(-this.getScreenWidth())), ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 1.0F, 0.0F));
         animator.addListener(flungOutEnd());
         animator.setDuration(500L);
         this.animatorFlyB = animator;
      }

      if (!animator.isRunning() && !this.isLeaving()) {
         current = this.animatorFlyB;
         if (current != null) {
            current.start();
         }

      }
   }

   /**
    * Mirror of slideOutLeft. In LTR it moves the root from 0 to +width, and in RTL from 0 to
    * -width, with the same 500 ms fade and the same guard against a second exit.
    */
   public final void slideOutRight() {
      AnimatorSet current = this.animatorFlyA;
      AnimatorSet animator = current;
      if (current == null) {
         animator = new AnimatorSet();
         LayoutCpGiftBannerBinding binding = this.binding;
         animator.playTogether(ObjectAnimator.ofFloat(binding.getRoot(), "translationX", 0.0F, this.getIsRtl() ? (float)(-this.getScreenWidth()) : (float)this.getScreenWidth()), ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 1.0F, 0.0F));
         animator.addListener(flungOutEnd());
         animator.setDuration(500L);
         this.animatorFlyA = animator;
      }

      if (!animator.isRunning() && !this.isLeaving()) {
         current = this.animatorFlyA;
         if (current != null) {
            current.start();
         }

      }
   }

   @Override
   public final void onAttachedToWindow() {
      // Paired with the unregister in onDetachedFromWindow.
      CacheHolder.register(this);
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      CacheHolder.unregister(this);
      this.getEffectsHandler().removeMessages(0);
      // The queue is emptied before the animators are cancelled. Cancelling a running AnimatorSet
      // calls its end listeners, which run onGiftAnimationEnd, and with items still queued that
      // would start the next banner on a detached view.
      this.getGiftReceiveInfoList().clear();
      for (AnimatorSet set : new AnimatorSet[]{this.animatorStart, this.animatorEnd, this.animatorFlyA, this.animatorFlyB}) {
         if (set != null) {
            set.cancel();
         }
      }
      this.intercepting = false;
      // Called directly as well, so busy is reset and the root hidden even when no animator was
      // running.
      this.onGiftAnimationEnd();
      super.onDetachedFromWindow();
   }

   /**
    * While the banner is in place, touches go to this view instead of its children, so the gesture
    * detector can see a fling.
    */
   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      return this.intercepting;
   }

   @CoreEvent(
           coreClientClass = IGiftCoreClient.class
   )
   public final void onReceiveGiftMsg(GiftReceiveInfo info) {
      // The gift is shown only if it passes each of these checks in turn: an event exists, the
      // room is not minimized and is in full play, the gift has effects, audience config does not
      // intercept it, room info and embedded gift info are present, and the grade is 4 or higher.
      if (info != null && !AvRoomDataManager.get().isMinimize() && AvRoomDataManager.get().isStartPlayFull()) {
         if (info.showGiftEffect()) {
            if (AudienceConfigManager.interceptGiftEffect(info)) {
               LogUtil.d(this.tag, "onReceiveMultiGiftMsg -- interceptGiftEffect.");
               return;
            }

            if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
               LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- roomInfo == null");
               return;
            }

            if (info.getGiftInfo() == null) {
               LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- remote giftInfo == null");
               return;
            }

            if (info.getCpStreamerGrade() >= 4) {
               ArrayMap cache = CacheHolder.registry;
               long currentUid = ((IAuthCore)ServiceLocator.getCore(IAuthCore.class)).getCurrentUid();
               // For CP-only gifts, a viewer who is neither sender nor target must be listed in
               // targetUids. For example, with sender 10, target 20 and current user 30,
               // targetUids [20, 30] shows the gift and [20] drops it.
               if (info.isCpHideSwitch() && info.getUid() != currentUid && info.getTargetUid() != currentUid) {
                  Collection targetUids = (Collection)info.getTargetUids();
                  if (targetUids == null || targetUids.isEmpty() || !info.getTargetUids().contains(currentUid)) {
                     LogUtil.d(this.tag, "onReceiveMultiGiftMsg --\u4ec5CP\u53ef\u89c1 \u62e6\u622a");
                     return;
                  }
               }

               this.showGift(info);
            }
         }
      } else {
         LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- giftReceiveInfo == null || isMinimize : " + AvRoomDataManager.get().isMinimize() + " || isStartPlayFull : " + !AvRoomDataManager.get().isStartPlayFull());
      }

   }

   @CoreEvent(
           coreClientClass = IGiftCoreClient.class
   )
   public final void onReceiveMultiGiftMsg(GiftReceiveInfo info) {
      // Same filters as onReceiveGiftMsg, except that a missing room is logged at error level.
      if (info != null && !AvRoomDataManager.get().isMinimize() && AvRoomDataManager.get().isStartPlayFull()) {
         if (info.showGiftEffect()) {
            if (AudienceConfigManager.interceptGiftEffect(info)) {
               LogUtil.d(this.tag, "onReceiveMultiGiftMsg -- interceptGiftEffect.");
               return;
            }

            if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
               LogUtil.e(this.tag, "onReceiveMultiGiftMsg -- roomInfo == null");
               return;
            }

            if (info.getGiftInfo() == null) {
               LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- remote giftInfo == null");
               return;
            }

            if (info.getCpStreamerGrade() >= 4) {
               ArrayMap cache = CacheHolder.registry;
               long currentUid = ((IAuthCore)ServiceLocator.getCore(IAuthCore.class)).getCurrentUid();
               if (info.isCpHideSwitch() && info.getUid() != currentUid && info.getTargetUid() != currentUid) {
                  Collection targetUids = (Collection)info.getTargetUids();
                  if (targetUids == null || targetUids.isEmpty() || !info.getTargetUids().contains(currentUid)) {
                     LogUtil.d(this.tag, "onReceiveMultiGiftMsg --\u4ec5CP\u53ef\u89c1 \u62e6\u622a");
                     return;
                  }
               }

               this.showGift(info);
            }
         }
      } else {
         LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- giftReceiveInfo == null || isMinimize : " + AvRoomDataManager.get().isMinimize() + " || isStartPlayFull : " + !AvRoomDataManager.get().isStartPlayFull());
      }

   }

   @CoreEvent(
           coreClientClass = IGiftCoreClient.class
   )
   public final void onSuperGiftMsg(GiftReceiveInfo info) {
      // Same filters as onReceiveGiftMsg.
      if (info != null && !AvRoomDataManager.get().isMinimize() && AvRoomDataManager.get().isStartPlayFull()) {
         if (info.showGiftEffect()) {
            if (AudienceConfigManager.interceptGiftEffect(info)) {
               LogUtil.d(this.tag, "onReceiveMultiGiftMsg -- interceptGiftEffect.");
               return;
            }

            if (AvRoomDataManager.get().getCurrentRoomInfo() == null) {
               LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- roomInfo == null");
               return;
            }

            if (info.getGiftInfo() == null) {
               LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- remote giftInfo == null");
               return;
            }

            if (info.getCpStreamerGrade() >= 4) {
               ArrayMap cache = CacheHolder.registry;
               long currentUid = ((IAuthCore)ServiceLocator.getCore(IAuthCore.class)).getCurrentUid();
               if (info.isCpHideSwitch() && info.getUid() != currentUid && info.getTargetUid() != currentUid) {
                  Collection targetUids = (Collection)info.getTargetUids();
                  if (targetUids == null || targetUids.isEmpty() || !info.getTargetUids().contains(currentUid)) {
                     LogUtil.d(this.tag, "onReceiveMultiGiftMsg --\u4ec5CP\u53ef\u89c1 \u62e6\u622a");
                     return;
                  }
               }

               this.showGift(info);
            }
         }
      } else {
         LogUtil.i(this.tag, "onReceiveMultiGiftMsg -- giftReceiveInfo == null || isMinimize : " + AvRoomDataManager.get().isMinimize() + " || isStartPlayFull : " + !AvRoomDataManager.get().isStartPlayFull());
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // On ACTION_DOWN the parent is told to hold off intercepting while intercepting is set.
      // UP and CANCEL release that hold again.
      int action = event.getAction();
      if (action != MotionEvent.ACTION_DOWN) {
         if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
         }
      } else {
         this.getParent().requestDisallowInterceptTouchEvent(this.intercepting);
      }

      // Every event goes to the gesture detector. The return value is intercepting, so while it is
      // false the view declines ACTION_DOWN and receives the rest of that gesture only if a child
      // does not take it.
      this.gestureDetector.onTouchEvent(event);
      return this.intercepting;
   }
}

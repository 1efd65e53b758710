/*
 * Shows a sliding banner for each rage frenzy prize pushed over the chat room event stream. While
 * attached, the view subscribes to room events and hands every event of type 188 to setup. setup
 * appends the prize info to a first-in, first-out queue and calls showNext. showNext shows one
 * entry at a time: it formats the winner's nick and the bonus diamond amount into the banner text,
 * then starts a slide animation. The animation's end callback hides the view, clears isShowing and
 * calls showNext again, so the queue drains one banner after another. Detaching disposes the
 * subscription, clears the queue and unbinds the layout.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.view.View;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.home.GameRageFrenzyBonus;
import com.pelridor.xchat_core.home.GameRageWinPrizeInfo;
import com.pelridor.xchat_core.manager.IMNetEaseManager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.Locale;

import kotlin.LazyThreadSafetyMode;

import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import unnamed.BannerSlideAnimation;
import androidx.databinding.DataBindingUtil;
import io.reactivex.disposables.Disposable;
import unnamed.GameRageFrenzyBonusBannerBinding;
import kotlin.Lazy;
import unnamed.ScreenMetricsUtil;
import unnamed.ScreenUtils;
import unnamed.StringPrefixUtil;
import androidx.databinding.ViewDataBinding;
import unnamed.ViewUtils;

public final class GameRageFrenzyBonusBannerView extends ConstraintLayout {

   public static final int $stable;

   public LambdaSubscriber chatRoomSubscription;
   /**
    * Pending prize infos, created on the first getQueue call; LazyThreadSafetyMode.NONE adds no
    * locking around that creation.
    */
   public final Lazy queue$delegate;
   /**
    * True from the moment a banner is picked until its animation's end callback runs; while it is
    * true, showNext leaves the queue alone.
    */
   public boolean isShowing;
   public GameRageFrenzyBonusBannerBinding binding;

   static {
      $stable = 0;
   }

   public GameRageFrenzyBonusBannerView(Context context) {
      this(context, null, 6);
   }

   public GameRageFrenzyBonusBannerView(Context context, AttributeSet attrs) {
      this(context, attrs, 4);
   }

   // bit 2 of defaultsMask set means attrs was not supplied
   public GameRageFrenzyBonusBannerView(Context context, AttributeSet attrs, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
      this.queue$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, java.util.LinkedList::new);
      ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.view_game_rage_frenzy_bonus_banner, this, true);
      this.binding = (GameRageFrenzyBonusBannerBinding)inflated;
   }

   private final LinkedList<GameRageWinPrizeInfo> getQueue() {
      return (LinkedList)this.queue$delegate.getValue();
   }

   public final void showNext() {
      // Nothing starts while a banner is on screen or while the queue is empty; new entries just
      // wait.
      if (!this.isShowing && !this.getQueue().isEmpty()) {
         // Entries leave in arrival order. A null entry resets isShowing and stops here, without
         // showing anything or trying the next entry.
         GameRageWinPrizeInfo current = (GameRageWinPrizeInfo)this.getQueue().remove(0);
         if (current == null) {
            this.isShowing = false;
         } else {
            this.isShowing = true;
            GameRageFrenzyBonus frenzyBonus = current.getFrenzyBonus();
            // A missing frenzy bonus shows as 0, and the amount is grouped with US separators,
            // e.g. 1234567 becomes "1,234,567".
            long prize = frenzyBonus != null ? frenzyBonus.getBonusDiamond() : 0L;
            String amount = NumberFormat.getNumberInstance(Locale.US).format(prize);
            String nick = current.getWinNick();
            if (nick == null) {
               nick = "";
            }

            // A null nick becomes empty, and a nick longer than 6 characters is passed through
            // StringPrefixUtil.take(6, ...) and gets "..." appended.
            if (nick.length() > 6) {
               nick = StringPrefixUtil.take(6, nick).concat("...");
            }

            String text = ViewUtils.formatString(R.string.game_rage_frenzy_bonus_banner, nick, amount);
            GameRageFrenzyBonusBannerBinding currentBinding = this.binding;
            // binding is null after a detach, so the text update is skipped then.
            if (currentBinding != null) {
               TextView bannerText = currentBinding.bannerText;
               if (bannerText != null) {
                  bannerText.setText(text);
               }
            }

            Context context = this.getContext();
            // The animation is sized from the screen width and the layout direction; its first
            // callback makes the view visible and its second ends this banner.
            this.startAnimation(BannerSlideAnimation.create(ScreenMetricsUtil.getScreenWidth(context), ScreenUtils.isRtl(context), () -> {
               setVisibility(View.VISIBLE);
               return kotlin.Unit.INSTANCE;
            }, () -> {
               setVisibility(View.GONE);
               isShowing = false;
               clearAnimation();
               // Because isShowing is already cleared, this call starts the next queued entry, or
               // does nothing if the queue is empty.
               showNext();
               return kotlin.Unit.INSTANCE;
            }));
         }
      }
   }

   @Override
   public final void onAttachedToWindow() {
      FlowableProcessor<RoomEvent> observable = IMNetEaseManager.get().getChatRoomEventObservable();
      // 188: rage frenzy prize.
      this.chatRoomSubscription = (LambdaSubscriber)observable.subscribe(roomEvent -> {
         if (roomEvent != null && roomEvent.getEvent() == 188) {
            setup(roomEvent.getGameRageWinPrizeInfo());
         }
      });
      super.onAttachedToWindow();
   }

   @Override
   public final void onDetachedFromWindow() {
      // Teardown order: stop new events first, then drop the running animation and the pending
      // entries, then unbind.
      Disposable subscription = this.chatRoomSubscription;
      if (subscription != null && !subscription.isDisposed()) {
         subscription.dispose();
      }

      this.chatRoomSubscription = null;
      this.clearAnimation();
      this.getQueue().clear();
      ViewDataBinding dataBinding = this.binding;
      if (dataBinding != null) {
         dataBinding.unbind();
      }

      this.binding = null;
      super.onDetachedFromWindow();
   }

   /**
    * Null messages are ignored; otherwise the entry is queued, and it is shown at once only if no
    * banner is running.
    */
   public final void setup(GameRageWinPrizeInfo msg) {
      if (msg != null) {
         this.getQueue().add(msg);
         this.showNext();
      }

   }
}

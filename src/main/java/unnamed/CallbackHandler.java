/*
 * Plays several unrelated callback roles in one class. The constructor used fixes mode, enabled
 * and the type of target, and each interface method casts target to the type its role needs. In
 * the request-monitoring role, target is a synchronized list of pending futures:
 * wrapCaptureCallback fills it, completion listeners drain it, getPendingFuture combines it and
 * cancelAll cancels it. Other roles report gift clicks to analytics, forward menu open and close
 * events to a window callback, and show or hide the animation view of a dress-up mall page.
 */
package unnamed;

import android.content.res.Resources;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.gift.widget.GiftAskedForCardView;
import com.caltevio.mobile.room.gift.widget.GiftAutoSendCardView;
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector;
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.svg.SVGADynamicEntityManager;
import com.pelridor.xchat_core.statistic.FirebaseUtil;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

final public class CallbackHandler implements LoadCallback, GiftActionListener, MenuCallback {
    /**
     * The instance initializer sets 5, and only the boolean-only constructor keeps that value;
     * every other constructor overwrites it.
     */
    public int mode;
    /**
     * Its meaning depends on the role: monitoring switch, analytics suppression, custom-animation
     * choice, or a reentrancy guard while menus close.
     */
    public boolean enabled;
    public Object target;
    {
        mode = 5;
    }

  public CallbackHandler(boolean enabled) {
    // Synchronized because entries are added by callers of wrapCaptureCallback and removed by
    // completion listeners run through an executor.
    this.target = Collections.synchronizedList(new ArrayList());
    this.enabled = enabled;
  }

  private void clearListeners() {
  }

  private void clearPending() {
  }

  private void resetState() {
  }

    public CallbackHandler(int mode, Object targetView, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.target = targetView;
    }

  public CallbackHandler(CaptureSessionHost sessionHost, androidx.camera.core.impl.utils.executor.b executor) {
    this.mode = 1;
    this.enabled = false;
    this.target = new Object();
  }

  public CallbackHandler() {
    this.mode = 7;
  }

  public CallbackHandler(RoomLogger roomLogger, boolean enable) {
      this(roomLogger, 8);
      this.enabled = enable;
  }

    public CallbackHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCancel() {
        // No mode reacts to cancellation.
        switch (this.mode) {
            case 0:
            default:
                return;
        }
    }

  public CameraCaptureSession.CaptureCallback wrapCaptureCallback(CameraCaptureSession.CaptureCallback captureCallback) {
    // With monitoring off, the callback passes through unchanged.
    if (this.enabled) {
      RequestListener requestListener = new RequestListener(3);
      LoadTask requestFuture = (LoadTask) requestListener.future;
      ((List) this.target).add(requestFuture);
      Log.d("RequestMonitor", "RequestListener " + requestListener + " monitoring " + this);
      requestFuture.addListener(() -> {
        Log.d("RequestMonitor", "RequestListener " + requestListener + " done " + this);
        ((List) this.target).remove(requestFuture);
      }, ExecutorProvider.defaultExecutor());
      // The returned callback is built from the monitor first and the caller's callback second.
      captureCallback = new CompositeCaptureCallback(Arrays.asList(requestListener, captureCallback));
    }
    return captureCallback;
  }

    public CallbackHandler(DressUpMallActivity dressUpMallActivity, boolean customAnimation) {
        mode = 0;
        this.target = dressUpMallActivity;
        this.enabled = customAnimation;
    }

  public boolean isEnabled() {
    return this.enabled;
  }

  public ListenableFuture getPendingFuture() {
    List list = (List) this.target;
    if (list.isEmpty()) {
      return FailedFuture.EMPTY;
    }
    // The list is copied so the combine works on a fixed snapshot while completion listeners keep
    // removing entries.
    return FutureUtils.nonCancellable(FutureUtils.transform(FutureUtils.combine(new ArrayList(list)), new DownloadSystem(new ResultMapper(5), 25), ExecutorProvider.defaultExecutor()));
  }

  public boolean isTextDirectionLtr(int i10, CharSequence charSequence) {
    // A null text, a negative count or a count above the text length is reported as invalid and
    // gives false.
    if (charSequence == null || i10 < 0 || charSequence.length() - i10 < 0) {
      FailureUtils.reportInvalidArgument();
      return false;
    } else if (((RoomLogger) this.target) == null) {
      return isEnabled();
    } else {
      // State 2 means undecided, 1 means left-to-right and 0 means right-to-left; the scan stops
      // at the first strong character among the first i10.
      int i11 = 2;
      for (int i12 = 0; i12 < i10 && i11 == 2; i12++) {
        byte directionality = Character.getDirectionality(charSequence.charAt(i12));
        // Per Character.getDirectionality, codes 0, 14 and 15 are left-to-right kinds and codes 1,
        // 2, 16 and 17 are right-to-left kinds; weak and neutral classes keep the state undecided.
        if (directionality == 0) {
          i11 = 1;
        } else if (directionality != 1 && directionality != 2) {
          switch (directionality) {
            case 14:
            case 15:
              i11 = 1;
              break;
            case 16:
            case 17:
              i11 = 0;
              break;
          }
        } else {
          i11 = 0;
        }
      }
      // Right-to-left gives true, left-to-right gives false, and text with no strong character
      // gives the enabled flag: "abc" returns false, while "12 34" returns enabled.
      if (i11 != 0) {
        return i11 != 1 ? isEnabled() : false;
      }
      return true;
    }
  }

    @Override
    public void onGiftSelected(int status, GiftInfo info) {
        switch (this.mode) {
            case 2:
                // Reports only while enabled is false and a gift is given; the event bundle
                // carries the card's tips index, the gift's name and its gold price.
                if (!enabled && info != null) {
                    GiftAskedForCardView askedForCardView = (GiftAskedForCardView) this.target;
                    Bundle bundle = new Bundle();
                    bundle.putInt("tips_index", askedForCardView.tipsIndex);
                    bundle.putString("gift_name", info.getGiftName());
                    bundle.putInt("gift_price", info.getGoldPrice());
                    FirebaseStatisticManager.onFirebaseEvent("call_gift_guide_asked_for_click", bundle);
                }
                return;
            case 3:
                if (!enabled && info != null) {
                    GiftAutoSendCardView autoSendCardView = (GiftAutoSendCardView) this.target;
                    autoSendCardView.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tips_index", autoSendCardView.tipsIndex);
                    bundle.putString("gift_name", info.getGiftName());
                    bundle.putInt("gift_price", info.getGoldPrice());
                    FirebaseStatisticManager.onFirebaseEvent("call_gift_auto_tips_click", bundle);
                }
                return;
            default:
                // The other modes also require the room's auto-link state, and report with the
                // gift panel's trigger and the selection status.
                if (!enabled && AvRoomDataManager.get().isAutoLink() && info != null) {
                    GiftPagerSelector pagerSelector = (GiftPagerSelector) this.target;
                    FirebaseUtil.INSTANCE.callGiftSend(pagerSelector.getTrackGiftPanelTrigger(), info, status);
                }
                return;
        }
    }

  public void cancelAll() {
    // Cancelling a future completes it, which runs its removal listener against the shared list,
    // so the loop walks a copy.
    LinkedList<ListenableFuture<Void>> linkedList = new LinkedList((List) this.target);
    while (!linkedList.isEmpty()) {
      ((ListenableFuture) Objects.requireNonNull(linkedList.poll())).cancel(true);
    }
  }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        ListenerHolder listenerHolder;
        listenerHolder = (ListenerHolder) target;
        // enabled guards against reentry: a close set off by dismissing popups or by the window
        // callback returns at once instead of recursing.
        if (enabled) {
            return;
        }
        enabled = true;
        listenerHolder.decorToolbar.toolbar.dismissPopupMenus();
        listenerHolder.windowCallback.onPanelClosed(108, menu);
        enabled = false;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        Objects.requireNonNull(videoItem);
        DressUpMallActivity thisActivity = (DressUpMallActivity) this.target;
        DressUpMallCompanion companion = DressUpMallActivity.companion;

        // In this role, enabled is the custom-animation flag passed with the activity.
        boolean isCustomAnimation = enabled;
        SVGAImageView binding = thisActivity.getBinding().svgaImageView;
        binding.setVisibility(View.VISIBLE);
        if (isCustomAnimation) {
            SVGADynamicEntityManager manger = SVGADynamicEntityManager.INSTANCE;
            Resources sourceAvatar = binding.getResources();
            UserInfo currentAvatar = thisActivity.userInfo;
            // Avatar and nickname fall back to null when the activity has no user info.
            String currentUserLogin = currentAvatar != null ? currentAvatar.getAvatar() : null;
            UserInfo currentLogin = thisActivity.userInfo;
            String currentCustomer = currentLogin != null ? currentLogin.getNick() : null;
            binding.h(videoItem, manger.createCustomerCarDynamic(sourceAvatar, currentUserLogin, currentCustomer));
        } else {
            binding.setVideoItem(videoItem);
        }
        binding.i();

    }

    @Override
    public boolean onMenuOpen(MenuBuilder menu) {
        ((ListenerHolder) target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onError() {
        LogUtil.d("SVGAImageView loadValue", "error");

        DressUpMallActivity thisActivity = (DressUpMallActivity) this.target;
        // Clears vapPlaying first, then hides the view and drops its video item.
        thisActivity.vapPlaying = false;

        SVGAImageView binding = thisActivity.getBinding().svgaImageView;

        binding.setVisibility(View.GONE);

        binding.setVideoItem(null);
        binding.a();
        binding.l();
        binding.clearAnimation();
    }
}

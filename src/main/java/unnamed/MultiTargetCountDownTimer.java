/*
 * Runs one CountDownTimer for many screens, with the type field choosing how the target is cast
 * and what each tick and the finish do. Some constructors fix the type, duration and tick interval
 * for one kind of target; the generic one takes any type and ticks every second. Most branches
 * format the remaining time into a countdown text; others drive progress bars, a gift combo
 * counter, a room recommendation carousel or a wave animation. onFinish writes the zero state,
 * notifies listeners or dismisses the target.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.finish.LiveRoomOwnerFinishFragment;
import com.caltevio.mobile.room.avroom.widget.room.GameRageProgressView;
import com.caltevio.mobile.room.avroom.widget.room.RoomRecommendView;
import com.caltevio.mobile.room.dialog.NewAnchorTaskProgressDialog;
import com.caltevio.mobile.room.dialog.hour.AudioMasterRankDialog;
import com.caltevio.mobile.room.gift.widget.GiftComboTickView;
import com.caltevio.mobile.ui.widget.NewAnchorTaskFloatView;
import com.caltevio.mobile.view.MicroWaveView;
import com.pelridor.xchat_core.home.ItemRecommendRoom;

import kotlin.collections.CollectionsKt;

public final class MultiTargetCountDownTimer extends CountDownTimer {

    /**
     * Branch tag read in onTick and onFinish; it must match the runtime class of target, or the
     * casts there throw ClassCastException.
     */
    public final int type;
    public final Object target;

    /**
     * Type 3: five seconds of 100 ms ticks for the gift combo host.
     */
    public MultiTargetCountDownTimer(GiftComboHost host) {
        super(5000L, 100L);
        this.type = 3;
        this.target = host;
    }

    /**
     * Generic form: the caller picks the type, which decides how target is cast, and ticks come
     * every second.
     */
    public MultiTargetCountDownTimer(int type, long millisInFuture, Object target) {
        super(millisInFuture, 1000L);
        this.type = type;
        this.target = target;
    }

    /**
     * Type 9: ticks every 50 ms over the given duration.
     */
    public MultiTargetCountDownTimer(RoomRecommendView view, long millisInFuture) {
        super(millisInFuture, 50L);
        this.type = 9;
        this.target = view;
    }

    /**
     * Type 0: a fixed seven seconds at 50 ms ticks; the 7000 here matches the divisor in the type
     * 0 progress formula.
     */
    public MultiTargetCountDownTimer(RageCountdownHolder holder) {
        super(7000L, 50L);
        this.type = 0;
        this.target = holder;
    }

    /**
     * Type 8: five seconds, with the caller choosing the tick interval.
     */
    public MultiTargetCountDownTimer(AuthCountdownHolder holder, long interval) {
        super(5000L, interval);
        this.type = 8;
        this.target = holder;
    }

    /**
     * Type 10 has no case of its own, so the default branches handle it.
     */
    public MultiTargetCountDownTimer(BaseBindingHolder baseBindingHolder, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.type = 10;
        this.target = baseBindingHolder;
    }

    @Override
    public void onFinish() {
        int kind = this.type;
        Object targetObject = this.target;
        switch (kind)
        {
        case 0:
            RageCountdownHolder holder = (RageCountdownHolder) targetObject;
            // Writes the zero state here because CountDownTimer's last onTick can fire before the
            // remaining time reaches zero.
            RageCountdownHolder.bindingOf(holder).countdownText.setText("0s");
            RageCountdownHolder.bindingOf(holder).progressBar.setProgress(0);
            holder.finish();
            return;
        case 1:
            AudioMasterRankDialog dialog = (AudioMasterRankDialog) targetObject;
            // When the proxy yields no presenter, no rank request is made.
            AudioMasterRankSupporterPresenter presenter = (AudioMasterRankSupporterPresenter) dialog.presenterProxy.get();
            if (presenter != null) {
                presenter.requestRank(dialog.rankType, dialog.rankPeriod, false);
            }
            return;
        case 2:
            GameRageProgressView progressView = (GameRageProgressView) targetObject;
            progressView.remainingMillis = 0L;
            // Clears the view's timer reference and hides the view (8 is View.GONE) before the
            // listener is told that the rage period ended.
            progressView.countDownTimer = null;
            progressView.updateTexts();
            progressView.setVisibility(8);
            RageListener listener = progressView.rageListener;
            if (listener != null) {
                listener.onRageFinished();
            }
            return;
        case 3:
            ((GiftComboHost) targetObject).setComboActive(true);
            return;
        case 4:
            LiveRoomFinishBinding binding = ((LiveRoomOwnerFinishFragment) targetObject).binding;
            if (binding != null) {
                binding.countdownText.setText(TimeUtils.formatHms(0L));
            }
            return;
        case 5:
            ((NewAnchorTaskFloatView) targetObject).binding.countdownText.setText(TimeUtils.formatHms(0L));
            return;
        case 6:
            DialogNewAnchorTaskProgressBinding dnatpBinding = ((NewAnchorTaskProgressDialog) targetObject).binding;
            if (dnatpBinding != null) {
                dnatpBinding.countdownText.setText(TimeUtils.formatHms(0L));
            }
            return;
        case 7:
            ((PayerMaxActivityDialog) targetObject).dismiss();
            return;
        case 8:
            AuthCountdownHolder authHolder = (AuthCountdownHolder) targetObject;
            AuthCountdownBinding authBinding = authHolder.binding;
            if (authBinding != null) {
                // Each step checks binding for null; together they enable the agree button and
                // replace its countdown label with the plain agree text.
                authBinding.agreeButton.setEnabled(true);
            }
            AuthCountdownBinding authBinding2 = authHolder.binding;
            if (authBinding2 != null) {
                authBinding2.agreeButton.setText(ViewUtils.getString(R.string.agree_to_authentication_str));
            }
            return;
        case 9:
            RoomRecommendView recommendView = (RoomRecommendView) targetObject;
            RoomRecommendAdapter recommendAdapter = recommendView.adapter;
            // Marks progress complete and refreshes adapter position 0, runs any finish callback,
            // then enters the first room when the lookup yields one.
            recommendAdapter.setProgress(1.0F);
            recommendAdapter.notifyPayloadChanged(0);
            recommendView.updateCountdownText(0);
            Runnable finishCallback = recommendView.onCountDownFinish;
            if (finishCallback != null) {
                finishCallback.run();
            }
            ItemRecommendRoom firstRoom = (ItemRecommendRoom) CollectionsKt.F(0, recommendAdapter.items);
            if (firstRoom != null) {
                recommendView.enterRoom(firstRoom);
            }
            return;
        default:
            BaseBindingHolder baseBindingHolder = (BaseBindingHolder) targetObject;
            ViewModelFactory3 callback = baseBindingHolder.timeoutCallback;
            if (callback != null) {
                callback.invoke();
            }
            // The timeout callback, when set, runs before the holder is dismissed.
            baseBindingHolder.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int kind = this.type;
        int clampedSeconds = 0;
        Object targetObject = this.target;
        switch (kind)
        {
        case 0:
            RageCountdownHolder holder = (RageCountdownHolder) targetObject;
            // Adding 999 before dividing rounds the seconds up, with a floor of 1: 6001 ms shows
            // 7s, 6000 ms shows 6s and 20 ms shows 1s.
            long elapsed = (long) 999 + millisUntilFinished;
            int shownSeconds = (int) (elapsed / (long) 1000);
            if (shownSeconds < 1) {
                shownSeconds = 1;
            }
            RageCountdownHolder.bindingOf(holder).countdownText.setText(shownSeconds + "s");
            // Maps the remaining 0–7000 ms onto 0–600, so 3500 ms gives 300.
            int progress = (int) (millisUntilFinished * (long) 600 / (long) 7000);
            RageCountdownHolder.bindingOf(holder).progressBar.setProgress(progress);
            return;
        case 1:
            AudioMasterRankBinding binding = ((AudioMasterRankDialog) targetObject).binding;
            if (binding != null) {
                TextView tv = binding.countdownText;
                if (tv != null) {
                    tv.setText(TimeUtils.formatClock(millisUntilFinished));
                }
            }
            return;
        case 2:
            GameRageProgressView progressView = (GameRageProgressView) targetObject;
            progressView.remainingMillis = millisUntilFinished;
            progressView.updateTexts();
            return;
        case 3:
            GiftComboState comboState = ((GiftComboHost) targetObject).comboState;
            if (comboState != null) {
                // Shows the remaining time in tenths of a second: 4350 ms shows 43. Setting
                // visibility to 0 makes the tick view visible.
                String tickStr = String.valueOf(millisUntilFinished / (long) 100);
                tickStr.getClass();
                GiftComboTickView tickView = comboState.comboView;
                tickView.setVisibility(0);
                if (tickStr.length() > 0) {
                    tickView.binding.countText.setText(tickStr);
                }
            }
            return;
        case 4:
            LiveRoomFinishBinding binding2 = ((LiveRoomOwnerFinishFragment) targetObject).binding;
            if (binding2 != null) {
                binding2.countdownText.setText(TimeUtils.formatHms(millisUntilFinished));
            }
            return;
        case 5:
            ((NewAnchorTaskFloatView) targetObject).binding.countdownText.setText(TimeUtils.formatHms(millisUntilFinished));
            return;
        case 6:
            DialogNewAnchorTaskProgressBinding dnatpBinding = ((NewAnchorTaskProgressDialog) targetObject).binding;
            if (dnatpBinding != null) {
                dnatpBinding.countdownText.setText(TimeUtils.formatHms(millisUntilFinished));
            }
            return;
        case 7:
            PayerMaxBinding pmBinding = ((PayerMaxActivityDialog) targetObject).getMBind();
            if (pmBinding != null) {
                TextView countdownText = pmBinding.countdownText;
                // Splits the remaining time into days, hours, minutes and seconds; 90,061,000 ms
                // gives 1, 1, 1 and 1.
                long seconds = millisUntilFinished / 1000L % 60L;
                long minutes = millisUntilFinished / 60000L % 60L;
                long hours = millisUntilFinished / 3600000L % 24L;
                long days = millisUntilFinished / 86400000L;
                countdownText.setText(ViewUtils.getStringFormat(R.string.countdown_and_str, days, hours, minutes, seconds));
            }
            return;
        case 8:
            // Adds one to the truncated seconds, so 4200 ms shows 5s and the label never reads 0s
            // while ticking.
            long authSeconds = millisUntilFinished / (long) 1000;
            AuthCountdownBinding binding3 = ((AuthCountdownHolder) targetObject).binding;
            if (binding3 != null) {
                TextView agreeButton = binding3.agreeButton;
                String secondsText = (authSeconds + 1L) + "s";
                agreeButton.setText(ViewUtils.getStringFormat(R.string.agree_to_authentication, secondsText));
            }
            return;
        case 9:
            float remaining = (float) millisUntilFinished;
            RoomRecommendView recommendView = (RoomRecommendView) targetObject;
            // Progress is the elapsed share of countdownMillis, held between 0 and 1: with 5000 in
            // total and 3200 left it is 0.36.
            float rawProgress = 1.0F - remaining / (float) recommendView.countdownMillis;
            float progressFraction = RangeUtils.clamp(rawProgress, 0.0F, 1.0F);
            RoomRecommendAdapter adapter = recommendView.adapter;
            adapter.setProgress(progressFraction);
            float remainingSeconds = remaining / 1000.0F;
            // Remaining seconds round up, so 3200 ms gives 4; a negative result leaves
            // clampedSeconds at 0.
            int ceilSeconds = (int) ((float) Math.ceil((double) remainingSeconds));
            if (ceilSeconds >= 0) {
                clampedSeconds = ceilSeconds;
            }
            // Ticks come every 50 ms, but the adapter is notified at the position equal to the
            // second count, and the text updated, only when that count changes; selectedIndex
            // keeps the last count.
            if (clampedSeconds != recommendView.selectedIndex) {
                recommendView.selectedIndex = clampedSeconds;
                adapter.notifyPayloadChanged(clampedSeconds);
                recommendView.updateCountdownText(clampedSeconds);
            }
            return;
        default:
            BaseBindingHolder baseBindingHolder = (BaseBindingHolder) targetObject;
            MicroWaveView microWaveView = baseBindingHolder.microWaveView;
            if (microWaveView != null) {
                // The wave view is started on every tick; the label shows whole seconds rounded
                // down, so 4900 ms shows 4.
                microWaveView.start();
            }
            BaseBindingHolder.bindingOf(baseBindingHolder).countdownText.setText(ViewUtils.getStringFormat(R.string.call_multi_countdown, String.valueOf(millisUntilFinished / (long) 1000)));
        }
    }
}

package com.caltevio.mobile.room.avroom.widget.redpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.LayoutWidgetLuckyBagFloatBinding;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.lucky.LuckyBagInfo;

import java.util.Locale;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * The room's floating lucky bag: shows the bag the room holds, counts down its remainSecond to the
 * moment it opens, then offers it to be grabbed; a tap hands the bag to the room screen's listener.
 * A grabbed bag (hadGrab) stays shown without the offer. Leaving the room hides it.
 */
public class LuckyBagFloatView extends LinearLayout {

    /** Counting down to the moment the bag opens. */
    public static final int DEFAULT_MODE = 0;
    /** The bag is open and can be grabbed. */
    public static final int MODE_OPEN = 1;

    /** What the room screen does with a tapped bag (opens the receive dialog). */
    public interface OnLuckyBagClickListener {
        void onLuckyBagClick(LuckyBagInfo luckyBagInfo);
    }

    public LuckyBagInfo luckyBagInfo;
    public int state = DEFAULT_MODE;

    private final LayoutWidgetLuckyBagFloatBinding binding;
    private OnLuckyBagClickListener onLuckyBagClickListener;
    private int remainSecond;
    private Disposable roomEventSubscription;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSecond--;
            if (remainSecond <= 0) {
                updateView(MODE_OPEN, true);
            } else {
                updateView(DEFAULT_MODE, false);
                postDelayed(this, 1000L);
            }
        }
    };

    public LuckyBagFloatView(Context context) {
        this(context, null);
    }

    public LuckyBagFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBagFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = LayoutWidgetLuckyBagFloatBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
        setOnClickListener(view -> {
            if (onLuckyBagClickListener != null && luckyBagInfo != null && state == MODE_OPEN
                    && !luckyBagInfo.isHadGrab()) {
                onLuckyBagClickListener.onLuckyBagClick(luckyBagInfo);
            }
        });
    }

    public void setOnLuckyBagClickListener(OnLuckyBagClickListener listener) {
        this.onLuckyBagClickListener = listener;
    }

    public LuckyBagInfo getLuckyBagInfo() {
        return luckyBagInfo;
    }

    /**
     * Shows the bag (null hides the view) and starts its countdown; a bag with no seconds left is
     * open at once.
     */
    public void setupLuckyBagFloatView(LuckyBagInfo info) {
        removeCallbacks(tick);
        luckyBagInfo = info;
        if (info == null) {
            state = DEFAULT_MODE;
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        remainSecond = info.getRemainSecond();
        if (remainSecond <= 0) {
            updateView(MODE_OPEN, true);
        } else {
            updateView(DEFAULT_MODE, true);
            postDelayed(tick, 1000L);
        }
    }

    /**
     * Draws the state: the remaining mm:ss while counting down, the offer once open, nothing to
     * offer once grabbed. refresh also restarts the icon's pulse when the bag opens.
     */
    public void updateView(int state, boolean refresh) {
        this.state = state;
        if (binding == null) {
            return;
        }
        if (state == DEFAULT_MODE) {
            binding.textView.setText(String.format(Locale.US, "%02d:%02d", remainSecond / 60, remainSecond % 60));
            return;
        }
        boolean grabbed = luckyBagInfo != null && luckyBagInfo.isHadGrab();
        binding.textView.setText(grabbed ? R.string.lucky_bag_grabbed : R.string.lucky_bag_open);
        if (refresh && !grabbed) {
            binding.iconView.animate().cancel();
            binding.iconView.setScaleX(0.8f);
            binding.iconView.setScaleY(0.8f);
            binding.iconView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
        }
    }

    /** The room's events: leaving the room drops the bag. */
    public static Unit onRoomEvent(LuckyBagFloatView view, RoomEvent event) {
        if (event != null && event.getEvent() == RoomEvent.ROOM_EXIT) {
            view.setupLuckyBagFloatView(null);
        }
        return Unit.INSTANCE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        roomEventSubscription = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(event -> onRoomEvent(this, event));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        if (roomEventSubscription != null && !roomEventSubscription.isDisposed()) {
            roomEventSubscription.dispose();
        }
        roomEventSubscription = null;
        super.onDetachedFromWindow();
    }
}

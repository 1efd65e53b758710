package com.caltevio.mobile.room.avroom.widget.link;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.pelridor.xchat_core.flow.FlowExtKt;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The view starts hidden and only reacts to the three flow keys below; the updater index picks
 * which handler runs for each key.
 */
public final class LinkNumTextView extends AppCompatTextView {
    public static final int DEFAULT_STATE = 0;
    public boolean hasPendingChange;
    public final int[] locationBuffer = new int[2];
    public final int[] sizeBuffer = new int[2];

    public LinkNumTextView(Context context) {
        this(context, null);
    }

    public LinkNumTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(View.GONE);
        // Refresh the displayed count whenever the mic queue or video mode changes.
        FlowExtKt.observe(this, "KEY_APPLY_MS_MIC_NUM_CHANGE", (Function1<Integer, Unit>) count -> {
            // Updates are dropped while detached, so a value arriving then is not shown on
            // reattach; in MS link mode the count is not shown and visibility is left unchanged.
            if (isAttachedToWindow() && !AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                setText(Html.fromHtml(String.format(getContext().getString(R.string.ms_link_line_up_microphone_hint), String.valueOf(count))));
                setVisibility(View.VISIBLE);
                post(this::alignUnderControlRow);
            }
            return Unit.INSTANCE;
        });
        // True hides the count; false never makes it visible again.
        Function1<Boolean, Unit> hideOnTrue = hide -> {
            if (isAttachedToWindow() && hide) {
                setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        };
        FlowExtKt.observe(this, "KEY_VIDEO_MS_MODE_CHANGE", hideOnTrue);
        FlowExtKt.observe(this, "KEY_MS_CANCEL_MIC_QUEUE", hideOnTrue);
    }

    /**
     * Centres the count under the bottom bar's control row, clamped inside the parent. It is a
     * one-shot alignment: once hasPendingChange is set, later runs leave translationX alone.
     */
    private void alignUnderControlRow() {
        if (hasPendingChange || !isAttachedToWindow() || getVisibility() != View.VISIBLE || getWidth() <= 0) {
            return;
        }
        ViewParent parent = getParent();
        if (!(parent instanceof View) || ((View) parent).getWidth() <= 0) {
            return;
        }
        View parentView = (View) parent;
        VideoMasterBottomView master = getRootView().findViewById(R.id.bottom_view);
        View controlRow = master != null && master.binding != null ? master.binding.relativeLayout : null;
        if (controlRow == null || controlRow.getVisibility() != View.VISIBLE) {
            return;
        }
        controlRow.getLocationOnScreen(sizeBuffer);
        parentView.getLocationOnScreen(locationBuffer);
        // Converts the control row's screen x into the parent's coordinates, e.g. row at 300 and
        // parent at 100 gives 200.
        int rowLeft = sizeBuffer[0] - locationBuffer[0];
        float rowCenter = rowLeft + controlRow.getWidth() / 2f - getWidth() / 2f;
        int maxOffset = Math.max(parentView.getWidth() - getWidth(), 0);
        // translationX is relative to the layout position, so left is subtracted.
        setTranslationX(Math.min(Math.max(rowCenter, 0f), (float) maxOffset) - getLeft());
        hasPendingChange = true;
    }
}

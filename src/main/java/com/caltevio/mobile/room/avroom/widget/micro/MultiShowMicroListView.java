/*
 * Lays out six seat views in a RecyclerView grid with square cells and routes room RTC events to
 * the seat at each mic position. setupMicroList creates the RecyclerView once, binds the lazily
 * created MicroListHolder adapter and refreshes all six items. It runs the centre-point callback
 * right away if layout is done, and otherwise after the next layout. refreshMicroView turns a mic
 * position into an item refresh, and first-frame and volume events are looked up through the
 * adapter by position. release, which also runs on detach, releases each seat view in the
 * adapter's container and clears micListener.
 */
package com.caltevio.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.XSpannedGridLayoutManager;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RtcVolumeInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import unnamed.AspectRatio;
import unnamed.AspectRatioPicker;
import unnamed.BaseMicroView;
import unnamed.BaseMultiShowMicroView;
import unnamed.ValueLogHelper;
import unnamed.MicroListHolder;
import unnamed.MultiVideoMicroItem;
import unnamed.RoomEventHandle;

public final class MultiShowMicroListView extends BaseMicroView implements RoomEventHandle
{
    /**
     * Created on first use by getMultiVideoMicroAdapter and reused afterwards; it is null until
     * then, which each caller checks.
     */
    public MicroListHolder multiVideoMicroAdapter;
    /**
     * Copied into the adapter only when the adapter is created; setupMicroList resets it to 6.
     */
    public int micCount = 6;
    /**
     * Optional callback that receives the RecyclerView to measure seat centre points;
     * setupMicroList runs it at once or after layout.
     */
    public Function1 calculateMicCenterPointFunc;
    /**
     * Created once by setupMicroList and added as a child of this view.
     */
    @Nullable
    public RecyclerView recyclerView;

    @Override
    public final void onDetachedFromWindow()
    {
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public final void release() {
        MicroListHolder adapter = multiVideoMicroAdapter;
        if ((adapter != null)) {
            ViewGroup viewContainer = adapter.container;
            if ((viewContainer != null)) {
                // Each child's microView is looked up by id; a null child, or one without that
                // view, is skipped.
                int childCount = viewContainer.getChildCount();
                int nowViewIndex = 0;
                while (nowViewIndex < childCount) {
                    int index = nowViewIndex;
                    View nowView = viewContainer.getChildAt(index);
                    MultiShowNormalItemMicroView multiShowNormalItemMicroView = nowView != null ? (MultiShowNormalItemMicroView) nowView.findViewById(R.id.microView) : null;
                    if ((multiShowNormalItemMicroView != null)) {
                        multiShowNormalItemMicroView.release();
                    }
                    nowViewIndex = index + 1;
                }
            }
        }
        // The adapter keeps its old hostView until getMultiVideoMicroAdapter next copies
        // micListener, which is then null.
        micListener = null;
    }

    @Override
    public final void onFirstFrameRendered(int position) {
        MicroListHolder adapter = multiVideoMicroAdapter;
        if ((adapter != null)) {
            // The first-frame flag is set only when a seat view is found for the position and that
            // view has an RTC item.
            BaseMultiShowMicroView imgNetAudioMicroItem = adapter.getMicroView(position);
            if ((imgNetAudioMicroItem != null))
            {
                MultiVideoMicroItem rtcImpl = imgNetAudioMicroItem.getRtcImpl();
                if ((rtcImpl != null)) {
                    rtcImpl.setFirstFrameRendered(true);
                }
            }
        }
    }

    @Override
    public final void onVolumeChanged(List<RtcVolumeInfo> rtcVolumeInfoList) {
        // Each entry is routed by its own mic position, so a list with several entries updates
        // several seats in one call.
        for (RtcVolumeInfo rtcVolumeInfo : rtcVolumeInfoList) {
            MicroListHolder adapter = multiVideoMicroAdapter;
            if ((adapter != null)) {
                BaseMultiShowMicroView multiVideoMicroItem = adapter.getMicroView(rtcVolumeInfo.getRoomMicInfo().getPosition());
                if ((multiVideoMicroItem != null)) {
                    multiVideoMicroItem.onVolumeChanged(rtcVolumeInfo);
                }
            }
        }
    }

    @Nullable
    public final Function1<RecyclerView, Unit> getCalculateMicCenterPointFunc() {
        return calculateMicCenterPointFunc;
    }

    public final void setCalculateMicCenterPointFunc(@Nullable Function1<? super RecyclerView, Unit> function1) {
        calculateMicCenterPointFunc = function1;
    }

    private final MicroListHolder getMultiVideoMicroAdapter() {
        MicroListHolder microListHolder = multiVideoMicroAdapter;
        // micCount is copied only here, at creation, while hostView is refreshed on every call so
        // the adapter follows the current micListener.
        if (microListHolder == null) {
            microListHolder = new MicroListHolder();
            microListHolder.micCount = micCount;
            microListHolder.hostView = micListener;
            multiVideoMicroAdapter = microListHolder;
        } else {
            microListHolder.hostView = micListener;
        }
        return microListHolder;
    }

    private final RecyclerView getViewContainer() {
        return recyclerView;
    }

    public final void setupMicroList(int i) {
        // The seat count is forced to 6, and the adapter below refreshes items 0 to 5 with payload
        // "all".
        micCount = 6;
        if (recyclerView == null) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            // Every seat cell keeps a square ratio.
            AspectRatioPicker aspectRatioPicker = position -> new AspectRatio(1, 1);
            recyclerView.setLayoutManager(new XSpannedGridLayoutManager(aspectRatioPicker, 3, 0.762f));
            // Change animations are turned off when the default animator is in use, so payload
            // refreshes redraw seats in place.
            RecyclerView.ItemAnimator obj = recyclerView.getItemAnimator();
            SimpleItemAnimator itemAnimator;
            if ((obj instanceof DefaultItemAnimator)) {
                itemAnimator = (DefaultItemAnimator) obj;
            } else {
                itemAnimator = null;
            }
            if ((itemAnimator != null)) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Tells RecyclerView that adapter changes don't alter its own size, so item updates
            // don't relayout the whole list.
            recyclerView.setHasFixedSize(true);
            this.recyclerView = recyclerView;
            // A generated id gives the dynamically added view an id that is unique in the
            // hierarchy.
            recyclerView.setId(View.generateViewId());
            addView(this.recyclerView);
        }
        RecyclerView recyclerView = this.recyclerView;
        if ((recyclerView != null)) {
            recyclerView.setAdapter(getMultiVideoMicroAdapter());
        }
        MicroListHolder multiVideoMicroAdapter = getMultiVideoMicroAdapter();
        if (multiVideoMicroAdapter != null) {
            multiVideoMicroAdapter.micCount = 6;
            multiVideoMicroAdapter.notifyItemRangeChanged(0, 6, "all");
        }
        // When a layout has finished and none is pending, sizes are final and the callback runs
        // now; otherwise a one-shot listener waits for the next layout.
        if (isLaidOut() && !isLayoutRequested()) {
            Function1<RecyclerView, Unit> calculateMicCenterPointFunc = getCalculateMicCenterPointFunc();
            if ((calculateMicCenterPointFunc != null)) {
                calculateMicCenterPointFunc.invoke(this.recyclerView);
            }
        } else {
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Once laid out the centre points are measured, one time.
                    removeOnLayoutChangeListener(this);
                    Function1<RecyclerView, Unit> calculate = getCalculateMicCenterPointFunc();
                    if (calculate != null) {
                        calculate.invoke(recyclerView);
                    }
                }
            });
        }
    }

    @Override
    public final void refreshMicroView(int indexPosition) {
        // -1 and 0 are ignored. -2 refreshes every item with payload "all", and any other value is
        // a mic position that AvRoomDataManager maps to one adapter index, refreshed with payload
        // "item".
        if (indexPosition != -1 && indexPosition != 0) {
            ValueLogHelper.log(indexPosition, "MultiShowMicroListView refreshMicroView : ", "room_log-->IM");
            if (indexPosition == -2) {
                RecyclerView.Adapter adapter = getMultiVideoMicroAdapter();
                if ((adapter != null)) {
                    adapter.notifyItemRangeChanged(0, micCount, "all");
                }
            } else {
                int multiShowGetMicroViewPositionByMicPosition = AvRoomDataManager.get().multiShowGetMicroViewPositionByMicPosition(indexPosition);
                RecyclerView.Adapter adapter = getMultiVideoMicroAdapter();
                if ((adapter != null)) {
                    adapter.notifyItemChanged(multiShowGetMicroViewPositionByMicPosition, "item");
                }
            }
        }
    }

    public MultiShowMicroListView(Context context) {
        this(context, null, 6);
    }

    public MultiShowMicroListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public MultiShowMicroListView(Context context, AttributeSet attributeSet, int i) {
        // The one-argument constructor passes 6, whose bit 2 is set, so attributes become null;
        // the two-argument one passes 4, so they are kept.
        super(context, (i & 2)!= 0 ? null : attributeSet);
    }

}

/*
 * A horizontal list that shows up to three worn medals, each in a numbered slot called a pit,
 * using a lazily created adapter whose data list is the only record of what is worn. setNewData
 * turns any incoming list into exactly three entries, putting empty MedalInfo placeholders into
 * the free slots according to each medal's pit. toggleWear then adds a copy into the first free
 * pit, or swaps a worn medal back to a placeholder, by writing to the list index pit minus one.
 * wearCount counts the real medals and is kept in step on every path. On detach the badge views
 * are released and the list goes back to three placeholders.
 */
package com.caltevio.mobile.ui.me.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.adapter.WearMedalListAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.user.bean.MedalInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import unnamed.SvgaLoader;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;

public final class MedalWearView extends RecyclerView {

    public final static int NO_PIT = 0;

    /**
     * The adapter is built on first access and not synchronised, so every use goes through
     * getMWearMedalListAdapter on one thread.
     */
    public final Lazy adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new WearMedalListAdapter(R.layout.activity_medal_wear_list_item));

    /**
     * Number of real medals in the three slots, from 0 to 3, compared against 3 to refuse a fourth
     * medal.
     */
    public int wearCount;

    // Default-argument constructor: bit 2 of the mask drops the attributes.
    public MedalWearView(Context context, AttributeSet attrs, int defaultsMask, int reserved) {
        // The two-argument constructor passes 4, and 4 & 2 is 0, so attrs is kept; the
        // one-argument constructor passes 6, and 6 & 2 is 2, so null is passed; the default style
        // is always 0.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        init();
    }

    public MedalWearView(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public MedalWearView(Context context) {
        this(context, null, 6, 0);
    }

    private final WearMedalListAdapter getMWearMedalListAdapter() {
        return (WearMedalListAdapter) adapterLazy.getValue();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        SimpleItemAnimator simpleItemAnimator = null;
        // Change animations are turned off so that replacing one slot through setData redraws it
        // in place without a cross-fade.
        if (itemAnimator instanceof DefaultItemAnimator) {
            simpleItemAnimator = (DefaultItemAnimator) itemAnimator;
        }
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }

        setAdapter(getMWearMedalListAdapter());
        setHasFixedSize(true);
    }

    public final void toggleWear(@NotNull MedalInfo medalInfo) {
        // A medal counts as worn when any slot holds one with the same id; a match removes it, no
        // match adds it.
        Iterator<MedalInfo> it = getWearMedals().iterator();
        MedalInfo wearMedal = null;
        while (true) {
            if (it.hasNext()) {
                MedalInfo next = it.next();
                if (next.getId() == medalInfo.getId()) {
                    wearMedal = next;
                    break;
                }
            } else {
                break;
            }
        }
        if (wearMedal == null) {
            // A fourth medal only shows the error toast, and neither the list nor the count
            // changes.
            if (this.wearCount >= 3) {
                ToastUtils.showToast(1, getContext().getResources().getString(R.string.wear_medal_error));
                return;
            }

            MedalInfo medalInfoClone = MedalInfo.clone(medalInfo);

            int targetPit = NO_PIT;
            boolean findPit = false;

            // With nothing worn the copy takes pit 1 and targetPit stays NO_PIT, which maps to
            // index 0 below.
            if (this.wearCount == 0) {
                medalInfoClone.setPit(1);
                findPit = true;
            } else {
                // Pits 1 to 3 are checked in order, and the first free one is used. Pit 1 also
                // counts as taken by an admin medal whose pit is 0. For example, with medals in
                // pits 1 and 3, pit 1 is taken and pit 2 is free, so the copy gets pit 2 and goes
                // to index 1.
                for (int i = 1; i < 4; i++) {
                    label:
                    {
                        for (MedalInfo info : getWearMedals()) {
                            if ((info.getPit() == i) || (info.getPit() == 0 && i == 1 && info.isAdmin())) {
                                break label;
                            }
                        }
                        targetPit = i;
                        findPit = true;
                        medalInfoClone.setPit(i);
                        break;
                    }
                }
            }

            // If every pit is taken, nothing is written and the count is left alone.
            if (findPit) {
                this.wearCount++;
                getMWearMedalListAdapter().setData(targetPit == NO_PIT ? NO_PIT : targetPit - 1, medalInfoClone);
            }
        } else {
            // Removal puts a placeholder at the medal's index, so the list stays three long and
            // the other medals keep their slots.
            this.wearCount--;
            int pit = getWearMedals().indexOf(wearMedal);
            if (pit != -1) {
                getMWearMedalListAdapter().setData(pit, new MedalInfo());
            }
        }
    }

    public final void setNewData(@Nullable List<MedalInfo> data) {
        List<MedalInfo> newData = new ArrayList(3);
        fill:
        {
            if (data != null) {
                List<MedalInfo> list = data;
                if (CollectionUtils.isNotEmpty(list)) {
                    if (data.size() < 3) {
                        newData.addAll(data);
                        // A single medal goes to index pit minus 1, and pit 0 counts as pit 1. For
                        // example, pit 3 puts placeholders at 0 and 1, giving [empty, empty,
                        // medal].
                        if (data.size() == 1) {
                            this.wearCount = 1;
                            switch (((MedalInfo) newData.get(0)).getPit()) {
                                case 0:
                                case 1:
                                    newData.add(1, new MedalInfo());
                                    newData.add(2, new MedalInfo());
                                    break fill;
                                case 2:
                                    newData.add(0, new MedalInfo());
                                    newData.add(2, new MedalInfo());
                                    break fill;
                                case 3:
                                    newData.add(0, new MedalInfo());
                                    newData.add(1, new MedalInfo());
                                    break fill;
                            }
                        } else if (data.size() == 2) {
                            this.wearCount = 2;

                            MedalInfo leftMedal = newData.get(0);
                            MedalInfo rightMedal = newData.get(1);

                            // When the first medal is in pit 1 (or is an admin medal in pit 0),
                            // the placeholder fills the remaining gap. A second medal in pit 2
                            // puts it at index 2, and one in pit 3 puts it at index 1. Any other
                            // pair gets the placeholder at the front.
                            if (((leftMedal.getPit() == 1) || (leftMedal.getPit() == 0 && leftMedal.isAdmin()))
                                    && ((rightMedal.getPit() == 2) || (rightMedal.getPit() == 3))) {
                                newData.add(rightMedal.getPit() == 2 ? 2 : 1, new MedalInfo());
                                break fill;
                            }
                            newData.add(0, new MedalInfo());
                            break fill;
                        }
                        break fill;
                    }

                    // Three or more medals fill every slot, and only the first three are kept.
                    this.wearCount = 3;
                    if (data.size() > 3) {
                        newData.addAll(data.subList(0, 3));
                    } else {
                        newData.addAll(data);
                    }
                    break fill;
                }
            }

            // A null or empty list reaches this point and becomes three placeholders with a count
            // of 0.
            this.wearCount = 0;
            newData.add(new MedalInfo());
            newData.add(new MedalInfo());
            newData.add(new MedalInfo());
        }

        getMWearMedalListAdapter().setNewData(newData);
    }

    @NotNull
    public final List<MedalInfo> getWearMedals() {
        // This is the adapter's live list, so toggleWear and onDetachedFromWindow read and change
        // the displayed data through it.
        return getMWearMedalListAdapter().getData();
    }

    public final void setEditMode(boolean editMode) {
        WearMedalListAdapter adapter = getMWearMedalListAdapter();
        // The adapter reads editable when it binds a row, so notifyDataSetChanged rebinds every
        // visible row to pick up the new mode.
        adapter.editable = editMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Each attached child's SVGA badge is handed to SvgaLoader.release before the rows are
        // dropped.
        if (getMWearMedalListAdapter().getRecyclerView() != null) {
            for (int i = 0; i < getMWearMedalListAdapter().getRecyclerView().getChildCount(); i++) {
                View childAt = getMWearMedalListAdapter().getRecyclerView().getChildAt(i);
                if (childAt != null) {
                    SVGAImageView badgeView = childAt.findViewById(R.id.svga_badge);
                    SvgaLoader.release(badgeView);
                }
            }
        }
        // The adapter data is cleared and reset to empty placeholders, so wearCount stays in step
        // with the list until setNewData runs again.
        getMWearMedalListAdapter().getData().clear();
        setNewData(null);
        super.onDetachedFromWindow();
    }
}

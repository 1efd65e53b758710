/*
 * Shows one page of gift tiles in a RecyclerView, from a list that updateGifts replaces and
 * reports to the view with range notifications. Binding fills a tile from its GiftInfo, or as a
 * search tile for a custom search entry. It fills the tag rows with image views taken from the
 * shared GiftTrackPools pool, and views removed from the tile's tag layout return to that pool
 * through the hierarchy listener added in onCreateViewHolder. A tap stores the gift in
 * currentSelection and reports it to listener, while the highlighted tile comes from the static
 * SelectedGiftIndex.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.caltevio.mobile.room.gift.constants.GiftType;
import com.pelridor.xchat_core.gift.GiftInfo;
import com.pelridor.xchat_core.pools.GiftTrackPools;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftPagerAdapter extends RecyclerView.Adapter<GiftViewHolder> {
    /**
     * Compared with GiftType.Package's value to decide whether purse counts show, and with
     * SelectedGiftIndex.selectedType to decide the highlight.
     */
    public final int giftType;

    /** Hears a tap on a gift tile: the gift and its position. */
    public Function2<? super GiftInfo, ? super Integer, Unit> listener;

    /** The gift last tapped in this page. */
    public GiftInfo currentSelection;

    /**
     * Null and empty both mean no tiles; replace it only through updateGifts so the view is told
     * of the change.
     */
    public List<? extends GiftInfo> gifts;

    /**
     * Built on first use without locking (NONE), so it must only be read from the binding thread;
     * one params object is shared by every newly created tag image.
     */
    public final Lazy defaultLayoutParams$delegate;

    public final Lazy packageLayoutParams$delegate;

    public GiftPagerAdapter(Context context, int giftType) {
        this.giftType = giftType;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Square tag icons with a 5dp end margin (the end side follows layout direction): 15dp
        // by default, 20dp for package gifts.
        defaultLayoutParams$delegate = LazyKt.lazy(mode, () -> {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenMetricsUtil.dpToPx(context, 15.0f), ScreenMetricsUtil.dpToPx(context, 15.0f));
            layoutParams.setMarginEnd(ScreenMetricsUtil.dpToPx(context, 5.0f));
            return layoutParams;
        });
        packageLayoutParams$delegate = LazyKt.lazy(mode, () -> {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenMetricsUtil.dpToPx(context, 20.0f), ScreenMetricsUtil.dpToPx(context, 20.0f));
            layoutParams.setMarginEnd(ScreenMetricsUtil.dpToPx(context, 5.0f));
            return layoutParams;
        });
    }

    /**
     * Chooses notifications by old and new size. From an empty or null list it only reports
     * changes over the new size. To an empty or null list it reports removal of all old items
     * before swapping. Between two non-empty lists it compares their sizes.
     */
    public final void updateGifts(List<? extends GiftInfo> gifts) {
        List<? extends GiftInfo> current = this.gifts;
        if (current != null && !current.isEmpty()) {
            if (gifts != null && !gifts.isEmpty()) {
                int i;
                List<? extends GiftInfo> list = this.gifts;
                if (list != null) {
                    i = list.size();
                } else {
                    i = 0;
                }
                int size = gifts.size();
                // Shrinking, e.g. from 10 to 6, reports 10 removals while getItemCount still
                // returns the old 10, and only then swaps in the list and reports 6 insertions.
                if (i > size) {
                    notifyItemRangeRemoved(0, getItemCount());
                    this.gifts = gifts;
                    notifyItemRangeInserted(0, gifts.size());
                } else if (i == size) {
                    this.gifts = gifts;
                    notifyItemRangeChanged(0, getItemCount());
                } else {
                    this.gifts = gifts;
                    notifyItemRangeChanged(0, i);
                    notifyItemRangeInserted(i, size - i);
                }
                return;
            }
            // Removal is reported while getItemCount still returns the old size, so the count
            // matches what the view holds.
            notifyItemRangeRemoved(0, getItemCount());
            this.gifts = gifts;
            return;
        }
        this.gifts = gifts;
        notifyItemRangeChanged(0, gifts != null && !gifts.isEmpty() ? gifts.size() : 0);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        List<? extends GiftInfo> current = this.gifts;
        if (current == null || current.isEmpty()) {
            return 0;
        }
        List<? extends GiftInfo> list = this.gifts;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the gift in it.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(GiftViewHolder holder, final int i) {
        GiftInfo giftInfo;
        AppCompatImageView icon = holder.icon;
        MarqueeTextView name = holder.name;
        View bg = holder.bg;
        TextView price = holder.price;
        AppCompatTextView priceIcon = holder.priceIcon;
        View customAddIcon = holder.customAddIcon;
        AppCompatTextView packageGiftCount = holder.packageGiftCount;
        ViewGroup subPicContainer = holder.subPicContainer;
        LinearLayout rightPicContainer = holder.rightPicContainer;
        if (CollectionUtils.isListEmpty(this.gifts)) {
            giftInfo = null;
        } else {
            List<? extends GiftInfo> list = this.gifts;
            giftInfo = list != null ? list.get(i) : null;
        }
        // A missing gift returns early, leaving the tile and its previous click listener as they
        // were.
        if (giftInfo == null) {
            return;
        }
        // Regular gift: the name and gold price go into the price and price icon views, and the
        // add icon and price icon are shown.
        if (!giftInfo.isCustomSearch()) {
            if (customAddIcon != null) {
                customAddIcon.setVisibility(View.VISIBLE);
            }
            if (priceIcon != null) {
                priceIcon.setVisibility(View.VISIBLE);
            }
            if (price != null) {
                price.setText(giftInfo.getGiftName());
            }
            if (priceIcon != null) {
                priceIcon.setText(String.valueOf(giftInfo.getGoldPrice()));
            }
            if (packageGiftCount != null) {
                // The count badge shows only on package pages for gifts with a positive purse
                // count. E.g. a count of 3 shows X3, while a count of 0 hides the badge and clears
                // its text.
                boolean isPackage = this.giftType == GiftType.Package.getValue();
                boolean hasCount = giftInfo.getUserGiftPurseNum() > 0;
                int visibility = View.VISIBLE;
                if (!isPackage || !hasCount) {
                    visibility = View.GONE;
                }
                packageGiftCount.setVisibility(visibility);
                packageGiftCount.setText(giftInfo.getUserGiftPurseNum() > 0 ? "X" + giftInfo.getUserGiftPurseNum() : "");
            }
            // A custom name turns on the marquee: the name view is shown, made focusable and set
            // to scroll without limit. Without a custom name the view is hidden and not focusable.
            boolean isNotEmpty = StringFormatUtils.isNotEmpty(giftInfo.getGiftCustomName());
            if (name != null) {
                String giftCustomName = isNotEmpty ? giftInfo.getGiftCustomName() : "";
                name.setText(giftCustomName);
                name.setVisibility(isNotEmpty ? View.VISIBLE : View.GONE);
                name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                name.setSingleLine(true);
                name.setFocusable(isNotEmpty);
                name.setFocusableInTouchMode(isNotEmpty);
                name.setMarqueeRepeatLimit(-1);
                // The marquee scrolls only while the view is selected, so a custom name is selected once laid out.
                name.post(() -> name.setSelected(isNotEmpty));
            }
            if (bg != null) {
                int type = this.giftType;
                // The background shows only when both this tile's position and this page's type
                // match the static selection.
                boolean selected = i == SelectedGiftIndex.selectedPosition && type == SelectedGiftIndex.selectedType.getValue();
                bg.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
            GlideImageLoader.loadImageWithCurrentDrawable(icon, giftInfo.getGiftUrl());
            if (subPicContainer != null) {
                // The container is emptied before refilling, so tags from the previous bind do not
                // pile up.
                subPicContainer.removeAllViews();
            }
            // Each sub-picture URL takes a pooled image view, or a new one when the pool returns
            // null. Only new views get layout params, the 20dp set for gift type 10 and 15dp
            // otherwise; pooled views keep the params they already had.
            for (String url : giftInfo.getSubPicUrls()) {
                GiftTrackPools giftTrackPools = (GiftTrackPools) GiftPoolHolder.pools.getValue();
                AppCompatImageView imageView = giftTrackPools.acquire();
                if (imageView == null) {
                    imageView = new AppCompatImageView(holder.itemView.getContext());
                    LogUtil.d("GiftPagerListItemAdapter", "CREATE-- " + imageView);
                    imageView.setLayoutParams(giftInfo.getGiftType() == 10 ? (LinearLayout.LayoutParams) packageLayoutParams$delegate.getValue() : (LinearLayout.LayoutParams) defaultLayoutParams$delegate.getValue());
                } else {
                    LogUtil.d("GiftPagerListItemAdapter", "RECYCLER--");
                }
                GlideImageLoader.loadImageWithCurrentDrawable(imageView, url);
                if (subPicContainer != null) {
                    subPicContainer.addView(imageView);
                }
            }
            List<String> rightUrls = giftInfo.getRightUrls();
            // Right-side pictures: an empty or null list hides the container. Otherwise the
            // container is cleared, shown and refilled the same way, from the same pool.
            if (rightUrls == null || rightUrls.isEmpty()) {
                if (rightPicContainer != null) {
                    rightPicContainer.setVisibility(View.GONE);
                }
            } else {
                if (rightPicContainer != null) {
                    rightPicContainer.removeAllViews();
                }
                if (rightPicContainer != null) {
                    rightPicContainer.setVisibility(View.VISIBLE);
                }
                for (String url : giftInfo.getRightUrls()) {
                    GiftTrackPools giftTrackPools = (GiftTrackPools) GiftPoolHolder.pools.getValue();
                    AppCompatImageView imageView = giftTrackPools.acquire();
                    if (imageView == null) {
                        imageView = new AppCompatImageView(holder.itemView.getContext());
                        LogUtil.d("GiftPagerListItemAdapter", "CREATE-- " + imageView);
                        imageView.setLayoutParams(giftInfo.getGiftType() == 10 ? (LinearLayout.LayoutParams) packageLayoutParams$delegate.getValue() : (LinearLayout.LayoutParams) defaultLayoutParams$delegate.getValue());
                    } else {
                        LogUtil.d("GiftPagerListItemAdapter", "RECYCLER--");
                    }
                    GlideImageLoader.loadImageWithCurrentDrawable(imageView, url);
                    if (rightPicContainer != null) {
                        rightPicContainer.addView(imageView);
                    }
                }
            }
        } else {
            // Custom search tile: fixed search icon and label, with the price icon, add icon,
            // highlight, name and right pictures hidden.
            if (icon != null) {
                icon.setImageResource(R.mipmap.ic_custom_gift_search);
            }
            if (customAddIcon != null) {
                customAddIcon.setVisibility(View.GONE);
            }
            if (priceIcon != null) {
                priceIcon.setVisibility(View.GONE);
            }
            if (price != null) {
                price.setText(ViewUtils.getString(R.string.search));
            }
            if (bg != null) {
                bg.setVisibility(View.GONE);
            }
            if (name != null) {
                name.setVisibility(View.GONE);
            }
            if (rightPicContainer != null) {
                rightPicContainer.setVisibility(View.GONE);
            }
        }
        // The click handler captures this bind's gift and position, and a later rebind replaces
        // it.
        GiftInfo tapped = giftInfo;
        holder.itemView.setOnClickListener(v -> {
            currentSelection = tapped;
            if (listener != null) {
                listener.invoke(tapped, i);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Each new tile inflates list_item_gift and watches its ll_gift_tags layout, so any image
        // view removed from that layout, by removeAllViews or otherwise, goes back to the shared
        // pool.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gift, parent, false);
        ((LinearLayout) itemView.findViewById(R.id.ll_gift_tags)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            // A tag image that leaves the item goes back to the shared pool for the next bind.
            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child instanceof AppCompatImageView) {
                    ((GiftTrackPools) GiftPoolHolder.pools.getValue()).release((AppCompatImageView) child);
                }
            }
        });
        return new GiftViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(GiftViewHolder holder) {
        View name = holder.name;
        if (name != null) {
            name.setSelected(false);
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
        }
        AppCompatImageView icon = holder.icon;
        if (icon != null) {
            icon.setImageDrawable(null);
        }
        ViewGroup subPicContainer = holder.subPicContainer;
        if (subPicContainer != null) {
            subPicContainer.removeAllViews();
        }
    }
}

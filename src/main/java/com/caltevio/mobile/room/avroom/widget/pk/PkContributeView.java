/*
 * A horizontal RecyclerView that shows PK contribution entries. It fills out short lists with
 * placeholder items so that at least three slots appear. The integer at index 0 of the styled
 * attributes sets both reverseLayout and the flag given to the adapter. setupPkDetailList shows
 * data only when isFriend is true; otherwise it clears the adapter. Detach clears the adapter's
 * data and click listener, and attach only re-registers the listener, so the list must be set
 * again after reattaching.
 */
package com.caltevio.mobile.room.avroom.widget.pk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.adapter.pk.PkDetailPageContributeAdapter;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import unnamed.OnContributeClickListener;
import unnamed.StyleableAttrs;

public final class PkContributeView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener {
  public static final int DEFAULT_ORIENTATION = LinearLayoutManager.HORIZONTAL;

  /**
   * Built on first use and then reused; it holds three references to the one default info object.
   */
  public final Lazy defaultEmptyListLazy;
  public final Lazy pkDetailAdapterLazy;
  /**
   * A single ContributeInfo that fills every placeholder slot in every padded list.
   */
  public final Lazy defaultInfoLazy;
  // Not final: the adapter lazy above reads it, after the constructor has set it.
  public int orientation;
  public OnContributeClickListener itemClickListener;

  public PkContributeView(Context context) {
    this(context, null, 6, 0);
  }

  public PkContributeView(Context context, AttributeSet attrs) {
    this(context, attrs, 4, 0);
  }

  // Bit 2 of defaultsMask drops the given attribute set; the default style is always 0.
  public PkContributeView(Context context, AttributeSet attrs, int defaultsMask, int reserved) {
    super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    // This keeps the styled attributes read below consistent with the attribute set that was
    // passed to super.
    if ((defaultsMask & 2) != 0) {
      attrs = null;
    }
    LazyThreadSafetyMode safe = LazyThreadSafetyMode.NONE;
    this.defaultInfoLazy = LazyKt.lazy(safe, ContributeInfo::new);
    this.defaultEmptyListLazy =
        LazyKt.lazy(safe, () -> createDefaultList(this));
    this.pkDetailAdapterLazy =
        LazyKt.lazy(safe, () -> {
          // Only the orientation-0 view shows items its own way; the view handles item clicks.
          PkDetailPageContributeAdapter adapter = new PkDetailPageContributeAdapter(this.orientation == 0);
          adapter.setOnItemClickListener(this);
          return adapter;
        });
    TypedArray typedArray =
        context.obtainStyledAttributes(
            attrs, StyleableAttrs.ATTRS, 0, 0);
    // LinearLayoutManager.HORIZONTAL is 0, so a missing attribute gives orientation 0: a reversed
    // layout and true for the adapter flag.
    this.orientation = typedArray.getInt(0, DEFAULT_ORIENTATION);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context, DEFAULT_ORIENTATION, orientation == 0);
    this.setLayoutManager(linearLayoutManager);
    DefaultItemAnimator animator = (DefaultItemAnimator) null;
    RecyclerView.ItemAnimator itemAnimator = this.getItemAnimator();
    if (itemAnimator instanceof DefaultItemAnimator) {
      animator = (DefaultItemAnimator) itemAnimator;
    }

    if (null != animator) {
      animator.setSupportsChangeAnimations(false);
    }

    // This first access builds the adapter, so it has to come after orientation is read; an
    // earlier access would build the adapter with orientation still at 0.
    this.setAdapter(this.getPkDetailPageContributeAdapter());
    this.setHasFixedSize(true);
    // Recycled only after its last read, because reading a recycled TypedArray throws.
    typedArray.recycle();
  }

  /**
   * The three entries are the same default object, not three separate ones.
   */
  public static final ArrayList createDefaultList(PkContributeView receiver) {
    ArrayList data = new ArrayList<>(3);
    data.add(receiver.getDefaultPkDetailInfo());
    data.add(receiver.getDefaultPkDetailInfo());
    data.add(receiver.getDefaultPkDetailInfo());
    return data;
  }

  private final List getDefaultPkDetailEmptyList() {
    return (List) defaultEmptyListLazy.getValue();
  }

  private final ContributeInfo getDefaultPkDetailInfo() {
    return (ContributeInfo) defaultInfoLazy.getValue();
  }

  private final PkDetailPageContributeAdapter getPkDetailPageContributeAdapter() {
    return (PkDetailPageContributeAdapter) pkDetailAdapterLazy.getValue();
  }

  public final void setupPkDetailList(@Nullable List pkDetailInfoList, boolean isFriend) {
    Object newInfoList = null;
    if (isFriend) {
      if (null == pkDetailInfoList) {
        newInfoList = this.getDefaultPkDetailEmptyList();
      } else {
        newInfoList = pkDetailInfoList;
        // A non-empty list is copied so padding it does not change the caller's list; an empty
        // list becomes null and the shared placeholder list is shown.
        pkDetailInfoList = pkDetailInfoList.isEmpty() ^ true ? new ArrayList<>(pkDetailInfoList) : null;
        if (null == pkDetailInfoList) {
          newInfoList = this.getDefaultPkDetailEmptyList();
        } else {
          LogUtil.d("PkContributeView", "");
          // Pads the list to three entries with placeholder items.
          switch (pkDetailInfoList.size()) {
            case 1:
              pkDetailInfoList.add(this.getDefaultPkDetailInfo());
              newInfoList = pkDetailInfoList;
              pkDetailInfoList.add(this.getDefaultPkDetailInfo());
              break;
            case 2:
              newInfoList = pkDetailInfoList;
              pkDetailInfoList.add(this.getDefaultPkDetailInfo());
              break;
            default:
              newInfoList = pkDetailInfoList;
          }
        }
      }

      this.getPkDetailPageContributeAdapter().setNewData((List) newInfoList);
    } else {
      // When isFriend is false, the list is cleared whatever was passed in.
      this.getPkDetailPageContributeAdapter().setNewData(null);
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Only the listener is restored here; the data cleared on detach stays empty until
    // setupPkDetailList is called again.
    this.getPkDetailPageContributeAdapter().setOnItemClickListener(this);
  }

  @Override
  public final void onDetachedFromWindow() {
    this.getPkDetailPageContributeAdapter().setOnItemClickListener(null);
    // The item click listener is cleared first, and then the data.
    this.getPkDetailPageContributeAdapter().setNewData(null);

    super.onDetachedFromWindow();
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    List data = this.getPkDetailPageContributeAdapter().getData();
    // Indexes outside the current data are ignored, so a click that comes after the data was
    // cleared or replaced does not reach the listener.
    List contributeInfo = data.isEmpty() ^ true && i >= 0 && i < data.size() ? data : null;
    if (null != contributeInfo) {
      ContributeInfo info =
          (ContributeInfo) (i >= 0 ? (ContributeInfo) contributeInfo.get(i) : null);
      if (null != info) {
        OnContributeClickListener listener = this.itemClickListener;
        if (null != listener) {
          listener.onContributeClick(info);
        }
      }
    }
  }

  public final void setOnItemClickListener(@Nullable OnContributeClickListener listener) {
    this.itemClickListener = listener;
  }
}

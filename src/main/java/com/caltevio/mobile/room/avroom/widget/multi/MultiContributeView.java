/*
 * A horizontal RecyclerView that lists contribution entries through an adapter built on first use
 * and sends each valid item click to one listener. setupMultiContributeView shows a reversed copy
 * of a list, or clears the adapter and hides the view when there is nothing to show. On detach,
 * the adapter's items and the view's listener are set aside and cleared. The next attach puts them
 * back unless newer ones were set in the meantime. The layout is reverse-ordered, and it stacks
 * from the end under right-to-left layout.
 */
package com.caltevio.mobile.room.avroom.widget.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.adapter.multi.MultiContributeAdapter;
import com.pelridor.xchat_core.room.bean.pk.ContributeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import unnamed.MultiContributeItemDecoration;
import unnamed.OnContributeClickListener;
import unnamed.ScreenUtils;

public final class MultiContributeView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener {
  public static final int DEFAULT_ORIENTATION = LinearLayoutManager.HORIZONTAL;
  public final Lazy adapterLazy;
  public OnContributeClickListener itemClickListener;
  /**
   * Holds the adapter's items from a detach until the next attach, and is null otherwise;
   * setupMultiContributeView clears it so an older list cannot replace a newer one on reattach.
   */
  private List detachedData;
  /**
   * The listener set aside at detach; it is restored on attach only if no other listener was set
   * while the view was detached.
   */
  private OnContributeClickListener detachedClickListener;

  public MultiContributeView(Context context) {
    // The mask 6 has bit 2 set, so the attribute set is dropped here just as if null had been
    // passed.
    this(context, null, 6, 0);
  }

  public MultiContributeView(Context context, AttributeSet attrs) {
    this(context, attrs, 4, 0);
  }

  // Bit 2 of defaultsMask drops the given attribute set; the default style is always 0.
  public MultiContributeView(Context context, AttributeSet attrs, int defaultsMask, int reserved) {
    super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    // The adapter is built, without locking, on its first access, which is the setAdapter call
    // below; it routes item clicks back to this view.
    this.adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        MultiContributeAdapter adapter = new MultiContributeAdapter(R.layout.multi_detail_contribute_list_item);
        adapter.setOnItemClickListener(this);
        return adapter;
    });
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context, DEFAULT_ORIENTATION, true);
    linearLayoutManager.setStackFromEnd(ScreenUtils.isRtl(context));
    this.setLayoutManager(linearLayoutManager);
    DefaultItemAnimator animator = (DefaultItemAnimator) null;
    RecyclerView.ItemAnimator itemAnimator = this.getItemAnimator();
    if (itemAnimator instanceof DefaultItemAnimator) {
      animator = (DefaultItemAnimator) itemAnimator;
    }

    if (null != animator) {
      // Turning off change animations means setNewData updates redraw items without a change
      // animation.
      animator.setSupportsChangeAnimations(false);
    }

    this.setAdapter(this.getMultiContributeAdapter());
    this.setHasFixedSize(true);
    this.addItemDecoration(new MultiContributeItemDecoration(this, context));
  }

  public static final MultiContributeAdapter adapterOf(MultiContributeView view) {
    return view.getMultiContributeAdapter();
  }

  private final MultiContributeAdapter getMultiContributeAdapter() {
    return (MultiContributeAdapter) adapterLazy.getValue();
  }

  @Override
  public final void onDetachedFromWindow() {
    // The adapter's listener and data are cleared on detach; the items and callbacks are kept
    // aside and restored if the view is attached again.
    this.detachedData = this.getMultiContributeAdapter().getData();
    this.detachedClickListener = this.itemClickListener;
    this.getMultiContributeAdapter().setOnItemClickListener(null);
    this.getMultiContributeAdapter().setNewData(null);
    this.itemClickListener = null;

    super.onDetachedFromWindow();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.getMultiContributeAdapter().setOnItemClickListener(this);
    if (null != this.detachedData) {
      this.getMultiContributeAdapter().setNewData(this.detachedData);
      this.detachedData = null;
    }
    // A listener passed to setOnItemClickListener while detached takes priority over the one set
    // aside.
    if (null == this.itemClickListener) {
      this.itemClickListener = this.detachedClickListener;
    }
    this.detachedClickListener = null;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    List data = this.getMultiContributeAdapter().getData();
    // Positions outside the current data are ignored; for example, a click reported at 3 on a
    // three-item list gives null, and no callback is made.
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
    // Clearing the set-aside listener stops a later attach from bringing back an older listener.
    this.detachedClickListener = null;
  }

  /**
   * Shows a reversed copy of the caller's list, which stays as it was; an empty list is treated
   * like null and hides the view.
   */
  public final void setupMultiContributeView(@Nullable List contributeInfoList) {
    Object newInfoList = null;
    this.detachedData = null;
    if (null != contributeInfoList) {
      // An empty list takes the same path as null, so the adapter is cleared and the view becomes
      // GONE.
      if (contributeInfoList.isEmpty()) {
        contributeInfoList = (List) newInfoList;
      }

      if (null != contributeInfoList) {
        // The list is copied before it is reversed, so the caller's list keeps its order; for
        // example, [A, B, C] is shown as [C, B, A].
        newInfoList = new ArrayList<>(contributeInfoList);
        Collections.reverse((List) newInfoList);
        this.getMultiContributeAdapter().setNewData((List) newInfoList);
        this.setVisibility(VISIBLE);
        return;
      }
    }

    this.getMultiContributeAdapter().setNewData(null);
    this.setVisibility(GONE);
  }
}

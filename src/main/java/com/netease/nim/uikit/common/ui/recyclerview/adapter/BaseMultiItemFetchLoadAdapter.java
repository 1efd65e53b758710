package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over items of several view types, the items kept in display order.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends RecyclerView.ViewHolder> extends BaseFetchLoadAdapter<T, K> {

    protected BaseMultiItemFetchLoadAdapter(List<T> data) {
        super(data);
    }
}

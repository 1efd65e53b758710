// Stand-in for BannerViewPager (com.zhpan.bannerview), not served by the registry: the adapter of
// the banner's pages: one page per item, each bound through bindData.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BannerViewHolder<T>> {
    protected List<T> mList = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BannerViewHolder<T> holder, T data, int position, int pageSize);

    public BannerViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BannerViewHolder<>(itemView);
    }

    @Override
    public BannerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BannerViewHolder<T> holder, int position) {
        final int realPosition = position;
        bindData(holder, mList.get(position), position, mList.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This stub shows one page per item, whereas the library reports a much larger count while
        // looping and maps each position back to an item.
        return mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    public int getListSize() {
        return mList.size();
    }

    void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}

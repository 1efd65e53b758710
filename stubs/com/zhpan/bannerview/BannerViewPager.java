// Stand-in for BannerViewPager (com.zhpan.bannerview), not served by the registry: a ViewPager2 of
// pages that can turn by itself every interval, looping back to the first page after the last.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.constants.PageStyle;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int interval = 3000;
    private boolean looping;
    private int scrollDuration;
    private int pageMargin;
    private int pageStyle = PageStyle.NORMAL;
    private ViewPager2.PageTransformer pageTransformer;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getListSize() <= 1) {
                looping = false;
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getListSize()) {
                if (!canLoop) {
                    looping = false;
                    return;
                }
                // After the last page this stub jumps back to page 0 without animation, while the
                // library keeps scrolling forward through a large virtual page count.
                next = 0;
            }
            if (next != 0 && scrollDuration > 0) {
                smoothTurn(scrollDuration);
            } else {
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        // A listener given before setAdapter is dropped in this stub, whereas the library keeps it
        // on the pager and hands it to the adapter when the banner is created.
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public BannerViewPager<T> setRTLMode(boolean rtl) {
        viewPager.setLayoutDirection(rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        return this;
    }

    /** Gap in pixels between two pages. */
    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyPageTransformer();
        return this;
    }

    /** Lets the neighbouring pages show by leftRevealWidth and rightRevealWidth pixels at the sides. */
    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(leftRevealWidth, 0, rightRevealWidth, 0);
        pages.setClipToPadding(false);
        return this;
    }

    /** One of {@link PageStyle}: with MULTI_PAGE_SCALE the pages beside the current one are drawn smaller. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        applyPageTransformer();
        return this;
    }

    /** How long, in milliseconds, an automatic turn to the next page takes (0: the pager's own speed). */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** A transformer of the caller's, applied after the margin and the page style's. */
    public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
        this.pageTransformer = transformer;
        applyPageTransformer();
        return this;
    }

    /** The stand-in draws no page indicator, so there is nothing to show or hide. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    /** Whether the user may swipe the pages (automatic turns go on either way). */
    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    private void applyPageTransformer() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin != 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle == PageStyle.MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        if (pageTransformer != null) {
            transformer.addTransformer(pageTransformer);
        }
        viewPager.setPageTransformer(transformer);
    }

    private void smoothTurn(int duration) {
        final int width = viewPager.getWidth();
        if (width == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(0, width);
        final int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            viewPager.fakeDragBy(-(value - dragged[0]));
            dragged[0] = value;
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                viewPager.endFakeDrag();
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /** Stops turning pages while the owner is stopped, and starts again when it resumes. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        startLoop();
    }

    public void refreshData(List<T> data) {
        if (adapter == null) {
            return;
        }
        stopLoop();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? java.util.Collections.<T>emptyList() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getListSize() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(turnPage, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    // Short names some callers use for the calls above.

    /** create(data). */
    public void a(List<T> data) {
        create(data);
    }

    /** refreshData(data). */
    public void f(List<T> data) {
        refreshData(data);
    }

    /** setAutoPlay(autoPlay). */
    public BannerViewPager<T> g(boolean autoPlay) {
        return setAutoPlay(autoPlay);
    }

    /** setCurrentItem(item, smoothScroll). */
    public void h(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /** startLoop(). */
    public void k() {
        startLoop();
    }

    /** stopLoop(). */
    public void l() {
        stopLoop();
    }

    /** setRTLMode(rtl). */
    public BannerViewPager<T> S(boolean rtl) {
        return setRTLMode(rtl);
    }

    /** Resumes turning pages after Z(). */
    public void Y() {
        startLoop();
    }

    /** Pauses turning pages. */
    public void Z() {
        stopLoop();
    }
}

/*
 * Wraps a BannerViewPager in a constraint layout and feeds it one list of UserPhoto entries that
 * this view owns. The list is created in the constructor and handed to pager.a. setBannerPhotos
 * and setAvatarBanner clear and refill that same list, run the caller's PagerSetup on the pager,
 * then pass the list to pager.f and hide the indicator. Page taps go to the stored BannerCallback
 * with the tapped position, and detaching drops that callback.
 */
package com.caltevio.mobile.ui.me.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserPhoto;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.GlideImageLoader;

public final class BannerView extends ConstraintLayout {
    public static final int DEFAULT_POSITION = 0;
    public final BannerViewPager bannerViewPager;
    /**
     * NONE takes no lock on first access; the constructor's own getBannersInfo call creates the
     * list at once.
     */
    public final Lazy<ArrayList<UserPhoto>> bannersInfo;
    /**
     * Read at tap time by the page click listener, so replacing it needs no new listener; while it
     * is null, taps do nothing.
     */
    public BannerCallback callback;

    @NotNull
    public final List<UserPhoto> getBannerPhotos() {
        // Returns the live list, unlike setBannerPhotos, which returns a copy.
        return getBannersInfo();
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bannersInfo = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new ArrayList<UserPhoto>());
        View.inflate(context, R.layout.layout_widget_banner_view, this);

        BannerViewPager pager = (BannerViewPager) findViewById(R.id.banner_view);
        int pageMargin = DensityUtils.dp2px(context, 30.0f);
        pager.setPageMargin(pageMargin);
        // The indicator is shown even when there is only one photo (the banner stand-in draws no
        // indicator).
        pager.setIndicatorVisibility(View.VISIBLE);
        pager.setAdapter(new PhotoPagerAdapter());
        // The pager gets the same list instance that the setters later clear and refill.
        pager.a(getBannersInfo());
        // A tapped photo goes to the owner's callback with its position.
        pager.setOnPageClickListener((clickedView, position) -> {
            if (callback != null) {
                callback.onBannerClick(position);
            }
        });
        bannerViewPager = pager;
    }

    private final ArrayList<UserPhoto> getBannersInfo() {
        return bannersInfo.getValue();
    }

    public static void setCurrentBanner(BannerView view, int position) {
        BannerViewPager pager = view.bannerViewPager;
        // Positions outside 0..size-1 are ignored: with 3 photos, position 3 does nothing.
        if (pager != null && position >= 0 && position < view.getBannersInfo().size()) {
            pager.l();
            pager.h(position, true);
            pager.k();
        }
    }

    public final void setAvatarBanner(UserInfo userInfo, String bannerPhotoUrl, PagerSetup pagerSetup) {
        String avatar;
        // Null user info leaves the list and pager unchanged.
        if (userInfo != null) {
            getBannersInfo().clear();
            long photoId = 0;
            ArrayList<UserPhoto> bannersInfo = getBannersInfo();
            // An empty or null banner URL falls back to the avatar; this method leaves exactly one
            // entry, with id 0.
            if (bannerPhotoUrl == null || bannerPhotoUrl.length() <= 0) {
                avatar = userInfo.getAvatar();
            } else {
                avatar = bannerPhotoUrl;
            }
            bannersInfo.add(new UserPhoto(photoId, avatar));

            BannerViewPager pager = bannerViewPager;
            if (pager != null) {
                // The setup runs before pager.f, so its settings are on the pager when the list
                // arrives.
                pagerSetup.apply(pager);
                pager.f(getBannersInfo());
                // 8 == View.GONE: hide the indicator
                pager.setIndicatorVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the list in order: avatar (id -10), banner photo (id -11), then at most five private
     * photos. With an avatar, no banner URL and 7 private photos, the result has 6 entries. Null
     * user info leaves the list empty and still pushes it to the pager.
     */
    public final ArrayList setBannerPhotos(UserInfo userInfo, String bannerPhotoUrl, PagerSetup pagerSetup, BannerCallback callback) {

        this.callback = callback;
        getBannersInfo().clear();
        if (userInfo != null) {
            if (!(userInfo.getAvatar() == null || userInfo.getAvatar().length() == 0)) {
                getBannersInfo().add(new UserPhoto(-10, userInfo.getAvatar()));
            }
            if (!(bannerPhotoUrl == null || bannerPhotoUrl.length() == 0)) {
                getBannersInfo().add(new UserPhoto(-11, bannerPhotoUrl));
            }
            if (CollectionUtils.isNotEmpty(userInfo.getPrivatePhoto())) {
                // Only the first five private photos are kept; addAll copies them out of the
                // subList view.
                if (userInfo.getPrivatePhoto().size() > 5) {
                    getBannersInfo().addAll(userInfo.getPrivatePhoto().subList(0, 5));
                } else {
                    getBannersInfo().addAll(userInfo.getPrivatePhoto());
                }
            }
            if (getBannersInfo().isEmpty() && !(userInfo.getAvatar() == null || userInfo.getAvatar().length() == 0)) {
                getBannersInfo().add(new UserPhoto(-10, userInfo.getAvatar()));
            }
        }

        BannerViewPager pager = bannerViewPager;
        if (pager != null) {
            pagerSetup.apply(pager);
            pager.f(getBannersInfo());
            // 8 == View.GONE: hide the indicator
            pager.setIndicatorVisibility(View.GONE);
        }
        // A copy, so the caller's changes don't reach the pager's list.
        return new ArrayList<UserPhoto>(getBannersInfo());
    }

    /**
     * The profile's banner: the user's photos after the avatar and [bannerPhotoUrl], turning while
     * [lifecycle] is resumed.
     */
    public final void bindData(UserInfo userInfo, String bannerPhotoUrl, Lifecycle lifecycle) {
        // Passes the current callback back in, so bindData keeps whatever listener is set; that is
        // null after a detach or if none was ever given.
        setBannerPhotos(userInfo, bannerPhotoUrl, pager -> pager.setLifecycleRegistry(lifecycle), callback);
    }

    /** Set up of the pager before its photos are replaced. */
    public interface PagerSetup {
        void apply(BannerViewPager pager);
    }

    /** Told which photo of the banner was tapped. */
    public interface BannerCallback {
        void onBannerClick(int position);
    }

    /** One photo a page. */
    static final class PhotoPagerAdapter extends BaseBannerAdapter<UserPhoto> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.banner_page_item;
        }

        @Override
        protected void bindData(BannerViewHolder<UserPhoto> holder, UserPhoto data, int position, int pageSize) {
            // Each page loads its photo URL into that page's image view.
            GlideImageLoader.loadImage((ImageView) holder.findView(R.id.iv_banner_view), data.getPhotoUrl());
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Detaching releases the owner's listener until setBannerPhotos is given a new one.
        this.callback = null;
        super.onDetachedFromWindow();
    }
}

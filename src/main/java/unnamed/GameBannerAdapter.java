/*
 * Tells the banner library which layout each page inflates, and fills each page's image with its
 * game's icon through GlideImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.bean.RoomGameInfo;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * Pages of the home game entrance banner: one game icon a page.
 */
public final class GameBannerAdapter extends BaseBannerAdapter<RoomGameInfo> {
    @Override
    public int getLayoutId(int viewType) {
        // The same layout is returned for every viewType, so all pages look alike.
        return R.layout.banner_page_item;
    }

    @Override
    protected void bindData(BannerViewHolder<RoomGameInfo> holder, RoomGameInfo data, int position, int pageSize) {
        GlideImageLoader.loadImage((ImageView) holder.findView(R.id.iv_banner_view), data.getIcon());
    }
}

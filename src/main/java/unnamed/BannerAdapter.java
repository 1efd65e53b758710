/*
 * Banner adapter that inflates banner_page_item1 for every page and hands each BannerInfo to the
 * AvatarHallView inside it. A null holder or a missing view skips binding.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.home.AvatarHallView;
import com.pelridor.xchat_core.home.BannerInfo;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public final class BannerAdapter extends BaseBannerAdapter<BannerInfo> {
    public BannerAdapter() {
        super();
    }

    @Override
    protected final void bindData(BannerViewHolder<BannerInfo> helper, BannerInfo bannerInfo, int position, int size) {
        if(helper != null) {
            // Opting the holder out of recycling keeps each page's view tied to the BannerInfo
            // bound to it.
            helper.setIsRecyclable(false);
        }

        if(helper != null) {
            AvatarHallView view = (AvatarHallView)helper.findView(R.id.iv_banner_view);
            if(view != null) {
                view.setBannerInfo(bannerInfo);
            }
        }
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.banner_page_item1;
    }

    public BannerAdapter(int i) {
    }
}

package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.home.AvatarHallView;
import com.pelridor.xchat_core.home.BannerInfo;

public final class BannerAdapter extends BaseItemProvider {
    public BannerAdapter() {
        super();
    }

    @Override
    public final void convert(ItemViewHolder2 helper, Object data, int position, int size) {
        BannerInfo bannerInfo = (BannerInfo)data;
        if(helper != null) {
            // Items are not recycled so each banner view keeps its own state.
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
    public final int getLayoutResId() {
        return R.layout.banner_page_item1;
    }

    public BannerAdapter(int i) {
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

/** One gift of a gift panel page (list_item_gift), the views {@link GiftPagerAdapter} binds. */
public final class GiftViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;
    public final MarqueeTextView name;
    /** The highlight behind the selected gift. */
    public final View bg;
    public final TextView price;
    public final AppCompatTextView priceIcon;
    public final View customAddIcon;
    public final AppCompatTextView packageGiftCount;
    /** The gift's tag images, under the icon. */
    public final ViewGroup subPicContainer;
    /** The gift's images on the right of the icon. */
    public final LinearLayout rightPicContainer;

    public GiftViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_gift_icon);
        name = itemView.findViewById(R.id.tv_gift_name);
        bg = itemView.findViewById(R.id.v_gift_selected_bg);
        price = itemView.findViewById(R.id.tv_gift_price);
        priceIcon = itemView.findViewById(R.id.tv_gift_price_icon);
        customAddIcon = itemView.findViewById(R.id.iv_gift_custom_add);
        packageGiftCount = itemView.findViewById(R.id.tv_package_gift_count);
        subPicContainer = itemView.findViewById(R.id.ll_gift_tags);
        rightPicContainer = itemView.findViewById(R.id.ll_gift_right_pics);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.caltevio.mobile.room.dialog.RoomChatFragment;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

/**
 * The text tabs of the room's chat panel: one title per tab, in normalColorRes or
 * selectedColorRes, textSize sp and typeface; a tapped title moves the owner's pager to its page.
 * No indicator line is drawn.
 */
public final class RoomChatTabAdapter extends IndicatorAdapter {
    public int normalColorRes;
    public int selectedColorRes;
    public int textSize;
    public Typeface typeface;
    public Context context;
    public List<TabInfo> tabInfos;
    public RoomChatFragment owner;

    @Override
    public int getCount() {
        return tabInfos == null ? 0 : tabInfos.size();
    }

    @Override
    public HeaderView createHeaderView(Context context) {
        return null;
    }

    @Override
    public ContentBoundsHost createItemView(Context context, int index) {
        ColorTitleView title = new ColorTitleView(context);
        title.setText(tabInfos.get(index).getName());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        title.setTypeface(typeface);
        title.setNormalColor(ColorUtils.getColor(context, normalColorRes));
        title.setSelectedColor(ColorUtils.getColor(context, selectedColorRes));
        title.setOnClickListener(view -> {
            if (owner != null && owner.viewPager != null) {
                owner.viewPager.setCurrentItem(index);
            }
        });
        return title;
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridor.xchat_core.room.bean.LuckyPoundGiftInfo;

/**
 * The lucky egg's result dialog (layout dialog_lotter_egg_info): the room builds it once, finds its
 * views and fills them for each draw; a tap anywhere on it closes it.
 */
public final class EggInfoDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView titleView;
    public TextView tipsView;
    public ImageView giftBgView;
    public ImageView giftView;
    /** The draw shown now. */
    public LuckyPoundGiftInfo giftInfo;

    public EggInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

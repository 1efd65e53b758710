package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.RequestOpenMicroPhoneView;
import com.pelridor.xchat_core.room.bean.RequestOpenMicroInfo;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Binds the rows of RequestOpenMicroPhoneView's banner, each asking to open the microphone. (The
 * call end guide variant, viewType 0, is in RoomItemProviderGuideParts.java, out of the build.)
 */
public final class RoomItemProvider extends BaseBannerAdapter<RequestOpenMicroInfo> {
    // 0: call end guide page, otherwise: open-mic request item
    public final int viewType;

    public Object dialogView;

    @Override
    protected final void bindData(BannerViewHolder<RequestOpenMicroInfo> baseViewHolder, RequestOpenMicroInfo data, int position, int itemCount) {
        switch (this.viewType) {
            default: {
                // This branch assumes a non-null RequestOpenMicroInfo and that every view id
                // exists in the open-mic layout; nothing here is null-checked.
                RequestOpenMicroInfo item = data;
                ImageLoadUtils.loadImage((ImageView) baseViewHolder.findView(R.id.iv_avatar), item.getAvatar());
                // Both buttons answer the request through the view's operation callback: refuse
                // with false, agree with true, for the requesting user.
                ViewUtils.setClickListener(baseViewHolder.findView(R.id.tvRefuse), () -> answerRequest(item, false));
                ViewUtils.setClickListener(baseViewHolder.findView(R.id.tvAgree), () -> answerRequest(item, true));
                TextView textView = (TextView) baseViewHolder.findView(R.id.tv_nick);
                textView.setText(item.getNick());
                // Selecting the text views lets a selection-driven style or marquee apply to the
                // nick and action labels.
                textView.setSelected(true);
                ((TextView) baseViewHolder.findView(R.id.tvAction)).setSelected(true);
                return;
            }
        }
    }

    private Unit answerRequest(RequestOpenMicroInfo item, boolean agree) {
        Function2<Boolean, Long, Unit> callback = ((RequestOpenMicroPhoneView) this.dialogView).getOperationCallBack();
        if (callback != null) {
            callback.invoke(agree, item.getUid());
        }
        return Unit.INSTANCE;
    }

    /**
     * Must stay in step with bindData: the open-mic row.
     */
    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.dialog_item_open_micro_phone;
    }

    /**
     * Builds the open-mic request variant; the given view is cast back when the refuse and agree
     * buttons answer.
     */
    public RoomItemProvider(RequestOpenMicroPhoneView requestOpenMicroPhoneView) {
        this.viewType = 1;
        this.dialogView = requestOpenMicroPhoneView;
    }
}

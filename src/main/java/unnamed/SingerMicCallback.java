/*
 * Result callback for putting a singer on the mic. On success it marks the singer as on mic and
 * refreshes that singer's row in the fragment's adapter. On failure it only shows the error text
 * as a toast.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.caltevio.mobile.room.avroom.fragment.SingerMemberFragment;
import com.pelridor.xchat_core.room.bean.SingerRoomMemberInfo;

public final class SingerMicCallback extends RequestResultCallback {

    @NonNull
    public final SingerRoomMemberInfo.SingerInfo singer;
    @NonNull
    public final SingerMemberFragment fragment;
    /**
     * Adapter index of the singer's row, captured at construction and not re-checked if the list
     * changes later.
     */
    public final int position;

    public SingerMicCallback(@NonNull SingerRoomMemberInfo.SingerInfo singer,
                             @NonNull SingerMemberFragment fragment,
                             int position) {
        this.singer = singer;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object response) {
        singer.setOnMic(true);
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onFail(int errno, String error) {
        ToastUtils.showToast(0, error);
    }
}

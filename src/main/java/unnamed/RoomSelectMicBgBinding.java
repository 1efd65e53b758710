/*
 * Data-binding class for the activity_room_select_mic_bg layout, with static helpers that bind an
 * existing view or inflate a new one. Both helpers go through BaseViewDataBinding and cast the
 * result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class RoomSelectMicBgBinding extends BaseViewDataBinding {
    public RoomSelectMicBgBinding(View view, int i, Object obj) {
        super(view, i, obj);
    }

    public static RoomSelectMicBgBinding bind(View view) {
        // Reading DataBinderUtil.mapper makes sure that class is initialized before binding; the
        // local is not used.
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        return (RoomSelectMicBgBinding) BaseViewDataBinding.bind(null, view, R.layout.activity_room_select_mic_bg);
    }

    @NonNull
    public static RoomSelectMicBgBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBinderUtil.mapper;
        // Inflated with no parent and not attached, so the caller must add the root view itself.
        return (RoomSelectMicBgBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_select_mic_bg, null, false, null);
    }
}

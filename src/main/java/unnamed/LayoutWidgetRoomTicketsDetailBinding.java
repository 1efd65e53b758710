/*
 * Abstract data binding for the room tickets detail layout, exposing its single text view. bind
 * and inflate both pass layout_widget_room_tickets_detail and a null component to
 * BaseViewDataBinding, then cast the result to this type, which throws ClassCastException if
 * another binding type comes back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;

import com.caltevio.mobile.R;

public abstract class LayoutWidgetRoomTicketsDetailBinding extends BaseViewDataBinding {
    public final AppCompatTextView tvTicketsDetail;

    public LayoutWidgetRoomTicketsDetailBinding(View view, AppCompatTextView appCompatTextView) {
        super(view, 0, null);
        this.tvTicketsDetail = appCompatTextView;
    }

    public static LayoutWidgetRoomTicketsDetailBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return (LayoutWidgetRoomTicketsDetailBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_room_tickets_detail);
    }

    @NonNull
    public static LayoutWidgetRoomTicketsDetailBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return (LayoutWidgetRoomTicketsDetailBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_room_tickets_detail, null, false, null);
    }
}

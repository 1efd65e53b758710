/*
 * Data-binding class for the online-member widget layout, holding its member list and count text.
 * Instances come from BaseViewDataBinding: bind for a view already inflated from that layout,
 * inflateInternal to create a new one. Both static methods cast the result to this type, so a
 * binding of another type throws ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class OnlineMemberWidgetBinding extends BaseViewDataBinding {

    /**
     * RecyclerView for the member list; this class sets no adapter or layout manager.
     */
    public final RecyclerView onlineMemberList;
    public final AppCompatTextView onlineMemberCount;

    public OnlineMemberWidgetBinding(View view, RecyclerView recyclerView, AppCompatTextView appCompatTextView) {
        super(view, 0, null);
        this.onlineMemberList = recyclerView;
        this.onlineMemberCount = appCompatTextView;
    }

    public static OnlineMemberWidgetBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Binds an existing view for layout_widget_online_member. The null first argument is
        // passed through unchanged.
        return (OnlineMemberWidgetBinding) BaseViewDataBinding.bind(null, view, R.layout.layout_widget_online_member);
    }

    @NonNull
    public static OnlineMemberWidgetBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBinderUtil.mapper;
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned root itself.
        return (OnlineMemberWidgetBinding) BaseViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_widget_online_member, null, false, null);
    }
}

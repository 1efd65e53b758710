package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/**
 * Binds the penalty-record entry of the me tab's header (the layoutPenaltyRecord include of
 * view_me_tab_head): the entry itself and its unread count badge tvCount.
 */
public final class PenaltyRecordBinding implements ViewBinding {
    private final View rootView;

    @NonNull
    public final TextView tvCount;

    private PenaltyRecordBinding(@NonNull View rootView, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.tvCount = tvCount;
    }

    @NonNull
    public static PenaltyRecordBinding bind(@NonNull View rootView) {
        TextView tvCount = (TextView) CollectionUtils.findChildViewById(R.id.tvCount, rootView);
        if (tvCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvCount)));
        }
        return new PenaltyRecordBinding(rootView, tvCount);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

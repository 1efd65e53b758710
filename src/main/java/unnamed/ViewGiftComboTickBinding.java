/*
 * Binds the view_gift_combo_tick layout, a LinearLayout root with one required text view, to typed
 * fields. inflate creates the layout without a parent and passes it to bind. bind looks up
 * tvTimeTick and either returns the binding or reports the missing ID by resource name.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.R;

public final class ViewGiftComboTickBinding implements ViewBinding {
    private final LinearLayout root_;

    @NonNull
    public final AppCompatTextView tvTimeTick;

    public ViewGiftComboTickBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView) {
        this.root_ = linearLayout;
        this.tvTimeTick = appCompatTextView;
    }

    @NonNull
    public static ViewGiftComboTickBinding bind(@NonNull View view) {
        // With a single lookup, no running ID variable is needed; the error message uses
        // R.id.tvTimeTick directly.
        AppCompatTextView appCompatTextView = (AppCompatTextView) CollectionUtils.findChildViewById(R.id.tvTimeTick, view);
        if (appCompatTextView != null) {
            // The view itself is cast, so bind must receive the layout's LinearLayout root.
            return new ViewGiftComboTickBinding((LinearLayout) view, appCompatTextView);
        }
        // Reached only when tvTimeTick is absent. getResourceName turns its numeric ID into a
        // readable name.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvTimeTick)));
        return null;
    }

    @NonNull
    public static ViewGiftComboTickBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated without a parent or attachment, so the caller must add the root itself.
        return bind(layoutInflater.inflate(R.layout.view_gift_combo_tick, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}

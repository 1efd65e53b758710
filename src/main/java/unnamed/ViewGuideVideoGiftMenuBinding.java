/*
 * Binds the two buttons of a gift menu that is already inflated. With no inflate method here, the
 * caller supplies the root, and bind either returns a binding holding both buttons or throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltevio.mobile.R;

/**
 * Binds the views of view_guide_video_gift_menu inflated into a guide view: its two buttons.
 */
public final class ViewGuideVideoGiftMenuBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    private ViewGuideVideoGiftMenuBinding(@NonNull View rootView, @NonNull TextView primaryButton, @NonNull TextView secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Looks up both buttons under rootView and fails on the first one absent, naming its resource ID. */
    @NonNull
    public static ViewGuideVideoGiftMenuBinding bind(@NonNull View rootView) {
        // id always holds the ID last looked up, so the exception names the missing button. If
        // primary_button is absent, it names primary_button. If primary_button is found but
        // secondary_button is absent, id has moved on, so it names secondary_button.
        int id = R.id.primary_button;
        TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.secondary_button;
            TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                return new ViewGuideVideoGiftMenuBinding(rootView, primaryButton, secondaryButton);
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

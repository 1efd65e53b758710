/*
 * Wraps an already inflated guard dialog layout and looks up its title, gift picture, price and
 * two buttons once, at construction; GuardDialogAction builds one from the dialog's popupImplView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/** View binding of dialog_room_guard_become_top, the offer to become the room's first guard. */
public final class GuardDialogBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final ImageView giftImage;
    public final TextView priceText;
    public final View primaryButton;
    public final View secondaryButton;

    /**
     * Each field comes from a plain findViewById, so a view absent from the layout leaves its
     * field null instead of failing here.
     */
    private GuardDialogBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.title_text);
        this.giftImage = root.findViewById(R.id.gift_image);
        this.priceText = root.findViewById(R.id.price_text);
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
    }

    @NonNull
    public static GuardDialogBinding bind(@NonNull View view) {
        return new GuardDialogBinding(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

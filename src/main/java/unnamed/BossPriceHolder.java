package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;

/**
 * The views of the boss seat's stub (layout multi_show_boss_stub), inflated from the seat item's
 * ViewStub: the empty-seat background, the border shown while someone sits, and the price text.
 */
public final class BossPriceHolder implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final View emptyBgView;
    @NonNull
    public final View borderView;
    @NonNull
    public final TextView bossPrice;

    private BossPriceHolder(@NonNull View root, @NonNull View emptyBgView, @NonNull View borderView, @NonNull TextView bossPrice) {
        this.root = root;
        this.emptyBgView = emptyBgView;
        this.borderView = borderView;
        this.bossPrice = bossPrice;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BossPriceHolder bind(@NonNull View root) {
        return new BossPriceHolder(root, root.findViewById(R.id.boss_empty_bg), root.findViewById(R.id.boss_border),
                root.findViewById(R.id.boss_price));
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Binding of the frenzy bonus banner (a merge layout added to GameRageFrenzyBonusBannerView), holding
 * the banner's text.
 */
public abstract class GameRageFrenzyBonusBannerBinding extends BaseViewDataBinding {
    public final TextView bannerText;

    public GameRageFrenzyBonusBannerBinding(View root, TextView bannerText) {
        super(root, 0, null);
        this.bannerText = bannerText;
    }
}

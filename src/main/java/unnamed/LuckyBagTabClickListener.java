/*
 * Click handler for one tab of a lucky-bag tab strip that moves the owning dialog's pager to that
 * tab's position.
 */
package unnamed;

import android.view.View;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.caltevio.mobile.room.dialog.packet.RoomLuckyBagDialog;

public final class LuckyBagTabClickListener implements View.OnClickListener {
    public final int position;
    public final LuckyBagTabAdapter owner;

    public LuckyBagTabClickListener(LuckyBagTabAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener is read at click time, so a listener set or cleared after
        // construction takes effect, and a null listener makes the click do nothing.
        DispatchingListener target = this.owner.h;
        if (target != null) {
            // Assumes the listener's target is a RoomLuckyBagDialog; any other type makes this
            // cast throw.
            RoomLuckyBagDialog dialog = (RoomLuckyBagDialog) target.target;
            RtlViewPager viewPager = dialog.viewPager;
            if (viewPager != null) {
                // Passing true asks for a smooth scroll animation instead of an instant jump.
                viewPager.setCurrentItem(this.position, true);
            }
        }
    }
}

/*
 * Copies an AppBarLayout's offset into two flags on the owning AppBarOwner each time the offset
 * changes.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final AppBarOwner owner;

    public AppBarOffsetListener(AppBarOwner appBarOwner) {
        this.owner = appBarOwner;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        AppBarOwner appBarOwner = this.owner;
        appBarOwner.isExpanded = i >= 0;
        // The offset is 0 when fully expanded and goes negative as the bar collapses. With a range
        // of 300, an offset of -300 sets isCollapsed, and -150 sets neither flag.
        appBarOwner.isCollapsed = appBarLayout.getTotalScrollRange() + i <= 0;
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the official audio room's rank panel (OfficeAudioRoomRankView): the two rank tabs,
 * the on-mic filter and fold buttons, and the folding content with its list and empty state.
 */
public abstract class OfficeAudioRoomRankBinding extends BaseViewDataBinding {
    public final ImageView charmTab;
    public final ImageView wealthTab;
    public final View tabLayout;
    public final View onMicFilterButton;
    public final View foldButton;
    public final ViewGroup contentLayout;
    public final RecyclerView rankRecyclerView;
    public final View emptyView;

    public OfficeAudioRoomRankBinding(View root, ImageView charmTab, ImageView wealthTab, View tabLayout,
            View onMicFilterButton, View foldButton, ViewGroup contentLayout, RecyclerView rankRecyclerView, View emptyView) {
        super(root, 0, null);
        this.charmTab = charmTab;
        this.wealthTab = wealthTab;
        this.tabLayout = tabLayout;
        this.onMicFilterButton = onMicFilterButton;
        this.foldButton = foldButton;
        this.contentLayout = contentLayout;
        this.rankRecyclerView = rankRecyclerView;
        this.emptyView = emptyView;
    }
}

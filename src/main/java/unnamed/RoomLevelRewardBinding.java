/*
 * View binding for a room level reward screen whose root is a StatusLayout holding two
 * RecyclerViews. inflate creates the layout with no parent and hands it to bind, which looks up
 * both lists and reports the missing ID if either is absent.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public final class RoomLevelRewardBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rewardExchangeList;
    @NonNull
    public final RecyclerView upRewardList;

    /**
     * Private and reachable only through getRoot, unlike the two list fields.
     */
    private final StatusLayout rootView;

    public RoomLevelRewardBinding(
            @NonNull StatusLayout statusLayout,
            @NonNull RecyclerView rewardExchangeList,
            @NonNull RecyclerView upRewardList) {
        this.rootView = statusLayout;
        this.rewardExchangeList = rewardExchangeList;
        this.upRewardList = upRewardList;
    }

    @NonNull
    public static RoomLevelRewardBinding bind(@NonNull View root) {
        // id tracks the lookup in progress, so the error below names the first list that was
        // missing.
        int id = R.id.rvRewardExchangeList;
        RecyclerView rewardExchangeList = (RecyclerView) CollectionUtils.findChildViewById(id, root);
        if (rewardExchangeList != null) {
            id = R.id.rvUpRewardList;
            RecyclerView upRewardList = (RecyclerView) CollectionUtils.findChildViewById(id, root);
            if (upRewardList != null) {
                // The root view must itself be a StatusLayout, or this cast throws
                // ClassCastException.
                return new RoomLevelRewardBinding((StatusLayout) root, rewardExchangeList, upRewardList);
            }
        }

        // For example, a layout without the second list reports the resource name of
        // R.id.rvUpRewardList.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // null is returned only if throwNullPointer returns instead of throwing.
        return null;
    }

    @NonNull
    public static RoomLevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached to any parent, so the caller must place getRoot() into a hierarchy.
        View root = inflater.inflate(R.layout.fragment_room_level_reward, null, false);
        return bind(root);
    }

    @Override
    public StatusLayout getRoot() {
        return rootView;
    }
}

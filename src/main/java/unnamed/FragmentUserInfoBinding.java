/*
 * Looks up each of the profile tab's views by id under the given root once, when bind runs, and
 * keeps them in public final fields; getRoot returns that same root. No inflate method is offered,
 * so callers inflate the layout themselves and pass its root to bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.GiftBadgeView;
import com.caltevio.mobile.ui.me.user.widget.UserPhotoView;
import com.caltevio.mobile.ui.widget.user.UserHomeCpView;

/**
 * View binding of fragment_user_info, the user page's profile tab (UserInfoFragment): the gift wall, the rating,
 * the hall of fame entry, the worn medals, the couple and the album.
 */
public final class FragmentUserInfoBinding implements ViewBinding {
    /**
     * The view passed to bind. Every other field is found at or beneath it, since findViewById
     * also matches the root itself.
     */
    public final View rootView;
    public final TextView giftWallEmptyText;
    public final ImageView giftWallEmptyImage;
    public final RecyclerView giftWallList;
    public final View giftWallMore;
    public final TextView giftWallTitle;
    public final TextView evaluateTitle;
    public final ConstraintHelper evaluateFlow;
    public final ViewGroup evaluateLayout;
    public final ViewGroup celebrityLayout;
    public final View celebrityEntry;
    public final ImageView celebrityAvatar;
    public final TextView celebrityRank;
    public final GiftBadgeView medalView;
    public final UserHomeCpView coupleView;
    public final UserPhotoView albumView;
    public final View albumEmpty;

    /**
     * Uses plain findViewById with no check. An id absent from the layout leaves that field null
     * instead of failing here, so code using a field must allow for null. A view that exists under
     * the id but has a different class throws ClassCastException at its assignment.
     */
    private FragmentUserInfoBinding(View root) {
        rootView = root;
        giftWallEmptyText = root.findViewById(R.id.gift_wall_empty_text);
        giftWallEmptyImage = root.findViewById(R.id.gift_wall_empty_image);
        giftWallList = root.findViewById(R.id.gift_wall_list);
        giftWallMore = root.findViewById(R.id.gift_wall_more);
        giftWallTitle = root.findViewById(R.id.gift_wall_title);
        evaluateTitle = root.findViewById(R.id.evaluate_title);
        evaluateFlow = root.findViewById(R.id.evaluate_flow);
        evaluateLayout = root.findViewById(R.id.evaluate_layout);
        celebrityLayout = root.findViewById(R.id.celebrity_layout);
        celebrityEntry = root.findViewById(R.id.celebrity_entry);
        celebrityAvatar = root.findViewById(R.id.celebrity_avatar);
        celebrityRank = root.findViewById(R.id.celebrity_rank);
        medalView = root.findViewById(R.id.medal_view);
        coupleView = root.findViewById(R.id.couple_view);
        albumView = root.findViewById(R.id.album_view);
        albumEmpty = root.findViewById(R.id.album_empty);
    }

    /**
     * Each call builds a new binding and searches the view again, so binding the same view twice
     * gives two separate objects.
     */
    public static FragmentUserInfoBinding bind(View view) {
        return new FragmentUserInfoBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

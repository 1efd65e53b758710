/*
 * Binds the item_room_game_list layout, holding typed references to iv_avatar, iv_country,
 * iv_game1 to iv_game3, tv_nick and tv_score. bind looks each view up under the given root and
 * stops at the first missing one; inflate builds the layout and then binds it; getRoot returns the
 * ConstraintLayout root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;

public final class ItemRoomGameListBinding implements ViewBinding {
    /**
     * Each field is set once in the constructor; when built through bind, none of them is null.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivCountry;
    @NonNull
    public final AppCompatImageView ivGame1;
    @NonNull
    public final AppCompatImageView ivGame2;
    @NonNull
    public final AppCompatImageView ivGame3;
    @NonNull
    public final AppCompatTextView tvNick;
    @NonNull
    public final AppCompatTextView tvScore;

    public ItemRoomGameListBinding(ConstraintLayout root, AppCompatImageView ivAvatar, AppCompatImageView ivCountry, AppCompatImageView ivGame1, AppCompatImageView ivGame2, AppCompatImageView ivGame3, AppCompatTextView tvNick, AppCompatTextView tvScore) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivCountry = ivCountry;
        this.ivGame1 = ivGame1;
        this.ivGame2 = ivGame2;
        this.ivGame3 = ivGame3;
        this.tvNick = tvNick;
        this.tvScore = tvScore;
    }

    @NonNull
    public static ItemRoomGameListBinding bind(@NonNull View rootView) {
        int viewId = R.id.iv_avatar;
        AppCompatImageView ivAvatar = (AppCompatImageView) CollectionUtils.findChildViewById(viewId, rootView);
        if (ivAvatar != null) {
            viewId = R.id.iv_country;
            AppCompatImageView ivCountry = (AppCompatImageView) CollectionUtils.findChildViewById(viewId, rootView);
            if (ivCountry != null) {
                viewId = R.id.iv_game1;
                AppCompatImageView ivGame1 = (AppCompatImageView) CollectionUtils.findChildViewById(viewId, rootView);
                if (ivGame1 != null) {
                    viewId = R.id.iv_game2;
                    AppCompatImageView ivGame2 = (AppCompatImageView) CollectionUtils.findChildViewById(viewId, rootView);
                    if (ivGame2 != null) {
                        viewId = R.id.iv_game3;
                        AppCompatImageView ivGame3 = (AppCompatImageView) CollectionUtils.findChildViewById(viewId, rootView);
                        if (ivGame3 != null) {
                            // line1 and line2 must exist for the layout to bind, but the binding
                            // keeps no field for them.
                            viewId = R.id.line1;
                            View line1 = CollectionUtils.findChildViewById(viewId, rootView);
                            if (line1 != null) {
                                viewId = R.id.line2;
                                View line2 = CollectionUtils.findChildViewById(viewId, rootView);
                                if (line2 != null) {
                                    viewId = R.id.tv_nick;
                                    AppCompatTextView tvNick = (AppCompatTextView) CollectionUtils.findChildViewById(viewId, rootView);
                                    if (tvNick != null) {
                                        viewId = R.id.tv_score;
                                        AppCompatTextView tvScore = (AppCompatTextView) CollectionUtils.findChildViewById(viewId, rootView);
                                        if (tvScore != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top view must be one.
                                            return new ItemRoomGameListBinding((ConstraintLayout) rootView, ivAvatar, ivCountry, ivGame1, ivGame2, ivGame3, tvNick, tvScore
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // package:type/name form.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
        return null;
    }

    @NonNull
    public static ItemRoomGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_room_game_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * View binding for the activity_search_id layout. bind looks up each required child by ID under a
 * root and, once all are found, wraps them with the root ConstraintLayout in one holder whose
 * fields are final. inflate builds the layout without a parent and binds it. layoutSearch and
 * status_layout are checked for presence but not kept as fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.StatusBarSpaceView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class SearchIdBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText etContent;
    public final RImageView ivAvatar;
    public final ImageView ivBanned;
    public final ImageView ivClear;
    public final ImageView ivEmpty;
    public final LinearLayout layoutUser;
    public final TextView tvCancel;
    public final RTextView tvEnterRoom;
    public final TextView tvNickname;

    public SearchIdBinding(ConstraintLayout root, AppCompatEditText etContent, RImageView ivAvatar, ImageView ivBanned, ImageView ivClear, ImageView ivEmpty, LinearLayout layoutUser, TextView tvCancel, RTextView tvEnterRoom, TextView tvNickname) {
        this.root = root;
        this.etContent = etContent;
        this.ivAvatar = ivAvatar;
        this.ivBanned = ivBanned;
        this.ivClear = ivClear;
        this.ivEmpty = ivEmpty;
        this.layoutUser = layoutUser;
        this.tvCancel = tvCancel;
        this.tvEnterRoom = tvEnterRoom;
        this.tvNickname = tvNickname;
    }

    @NonNull
    public static SearchIdBinding bind(View rootView) {
        int id = R.id.et_content;
        AppCompatEditText etContent = (AppCompatEditText) CollectionUtils.findChildViewById(R.id.et_content, rootView);
        if (etContent != null) {
            id = R.id.iv_avatar;
            RImageView ivAvatar = (RImageView) CollectionUtils.findChildViewById(R.id.iv_avatar, rootView);
            if (ivAvatar != null) {
                id = R.id.ivBanned;
                ImageView ivBanned = (ImageView) CollectionUtils.findChildViewById(R.id.ivBanned, rootView);
                if (ivBanned != null) {
                    id = R.id.iv_clear;
                    ImageView ivClear = (ImageView) CollectionUtils.findChildViewById(R.id.iv_clear, rootView);
                    if (ivClear != null) {
                        id = R.id.ivEmpty;
                        ImageView ivEmpty = (ImageView) CollectionUtils.findChildViewById(R.id.ivEmpty, rootView);
                        if (ivEmpty != null) {
                            id = R.id.layoutSearch;
                            // Only presence is required here; the view is not stored.
                            if ((RLinearLayout) CollectionUtils.findChildViewById(R.id.layoutSearch, rootView) != null) {
                                id = R.id.layoutUser;
                                LinearLayout layoutUser = (LinearLayout) CollectionUtils.findChildViewById(R.id.layoutUser, rootView);
                                if (layoutUser != null) {
                                    id = R.id.status_layout;
                                    if ((StatusBarSpaceView) CollectionUtils.findChildViewById(R.id.status_layout, rootView) != null) {
                                        id = R.id.tvCancel;
                                        TextView tvCancel = (TextView) CollectionUtils.findChildViewById(R.id.tvCancel, rootView);
                                        if (tvCancel != null) {
                                            id = R.id.tv_enter_room;
                                            RTextView tvEnterRoom = (RTextView) CollectionUtils.findChildViewById(R.id.tv_enter_room, rootView);
                                            if (tvEnterRoom != null) {
                                                id = R.id.tv_nickname;
                                                TextView tvNickname = (TextView) CollectionUtils.findChildViewById(R.id.tv_nickname, rootView);
                                                if (tvNickname != null) {
                                                    return new SearchIdBinding((ConstraintLayout) rootView,
                                                            etContent,
                                                            ivAvatar,
                                                            ivBanned,
                                                            ivClear,
                                                            ivEmpty,
                                                            layoutUser,
                                                            tvCancel,
                                                            tvEnterRoom,
                                                            tvNickname);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name of the ID
        // that failed. The return null after it runs only if this call returns normally.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static SearchIdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(
                layoutInflater.inflate(
                        R.layout.activity_search_id,
                        null,
                        false
                )
        );
    }

    @Override
    public View getRoot() {
        return root;
    }
}

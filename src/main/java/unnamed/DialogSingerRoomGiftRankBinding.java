/*
 * View binding for the dialog_singer_room_gift_rank layout. inflate() creates a detached view
 * tree, and bind() resolves seven required children by id, stopping at the first one that is
 * absent. It then wraps the root and six of those children in an immutable holder. The iv_bg image
 * must be present for binding to succeed but is not kept as a field.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class DialogSingerRoomGiftRankBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot(); it is the same view passed to bind(), cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout root_;


    @NonNull
    public final FrameLayout areaDialogLayout;
    /**
     * Typed as a plain View, so the layout may use any view class for this id, and bind() does no
     * cast for it.
     */
    @NonNull
    public final View closeAreaView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final RecyclerView rvSinger;
    @NonNull
    public final RTextView tvPrice;

    public DialogSingerRoomGiftRankBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout areaDialogLayout,
                                           @NonNull View closeAreaView, @NonNull ImageView ivClose, @NonNull ImageView ivGift,
                                           @NonNull RecyclerView rvSinger, @NonNull RTextView tvPrice) {
        this.root_ = rootView;
        this.areaDialogLayout = areaDialogLayout;
        this.closeAreaView = closeAreaView;
        this.ivClose = ivClose;
        this.ivGift = ivGift;
        this.rvSinger = rvSinger;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static DialogSingerRoomGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_singer_room_gift_rank, null, false));
    }

    @NonNull
    public static DialogSingerRoomGiftRankBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; a break out of the labeled block leaves it pointing at
        // the missing view for the error message.
        int id;
        missingId:
        {
            id = R.id.area_dialog_layout;
            FrameLayout areaDialogLayout = (FrameLayout) CollectionUtils.findChildViewById(id, rootView);
            if (areaDialogLayout == null) {
                break missingId;
            }

            id = R.id.close_area_view;
            View closeAreaView = CollectionUtils.findChildViewById(id, rootView);
            if (closeAreaView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = (ImageView) CollectionUtils.findChildViewById(id, rootView);
            if (ivGift == null) {
                break missingId;
            }

            // Cast only after the first five lookups succeed, so a layout missing any of those
            // reports the missing id rather than failing on the root type.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rv_singer;
            RecyclerView rvSinger = (RecyclerView) CollectionUtils.findChildViewById(id, rootView);
            if (rvSinger == null) {
                break missingId;
            }

            id = R.id.tv_price;
            RTextView tvPrice = (RTextView) CollectionUtils.findChildViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }

            return new DialogSingerRoomGiftRankBinding(root, areaDialogLayout,
                    closeAreaView, ivClose, ivGift, rvSinger, tvPrice);
        }
        // Turns the numeric id into its package:type/entry name (for example one ending in
        // id/iv_close when the close button is absent) for the message passed to the helper; if
        // that call returns, bind() returns null.
        String missingId = rootView.getResources().getResourceName(id);
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }


    @Override
    public View getRoot() {
        return root_;
    }
}

/*
 * Binds a three-slot gift panel layout made of numbered containers, rounded images and name
 * labels, plus an RTextView send button. bind looks up thirteen ids under the root in a fixed
 * order and stops at the first one missing. It builds the binding only when all thirteen are
 * found. The background image, the gift container and the title must exist, but they are not kept
 * as fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.widget.view.LtRImageView;
import com.ruffian.library.widget.RTextView;

public final class GiftPanelBinding implements ViewBinding {
    /**
     * The root is stored as a plain View with no cast, so the layout's top element may be any view
     * type; getRoot returns it.
     */
    private final View root_;

    @NonNull
    public final LinearLayout giftItem1;
    @NonNull
    public final LinearLayout giftItem2;
    @NonNull
    public final LinearLayout giftItem3;
    @NonNull
    public final RoundedImageView ivGift1;
    @NonNull
    public final RoundedImageView ivGift2;
    @NonNull
    public final RoundedImageView ivGift3;
    @NonNull
    public final TextView tvGiftName1;
    @NonNull
    public final TextView tvGiftName2;
    @NonNull
    public final TextView tvGiftName3;
    @NonNull
    public final RTextView tvSend;

    /**
     * Takes the kept views in the order bind finds them and stores each unchanged; it does no null
     * checks of its own.
     */
    public GiftPanelBinding(@NonNull View rootView, @NonNull LinearLayout giftItem1, @NonNull LinearLayout giftItem2, @NonNull LinearLayout giftItem3, @NonNull RoundedImageView ivGift1, @NonNull RoundedImageView ivGift2, @NonNull RoundedImageView ivGift3, @NonNull TextView tvGiftName1, @NonNull TextView tvGiftName2, @NonNull TextView tvGiftName3, @NonNull RTextView tvSend) {
        this.root_ = rootView;
        this.giftItem1 = giftItem1;
        this.giftItem2 = giftItem2;
        this.giftItem3 = giftItem3;
        this.ivGift1 = ivGift1;
        this.ivGift2 = ivGift2;
        this.ivGift3 = ivGift3;
        this.tvGiftName1 = tvGiftName1;
        this.tvGiftName2 = tvGiftName2;
        this.tvGiftName3 = tvGiftName3;
        this.tvSend = tvSend;
    }

    @NonNull
    public static GiftPanelBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a miss it still holds the failed id; if ivGift2
        // is missing, id stays R.id.ivGift2 and ivGift3 and the later ids are never tried.
        int id = R.id.giftItem1;
        LinearLayout giftItem1 = (LinearLayout) CollectionUtils.findChildViewById(R.id.giftItem1, rootView);
        if (giftItem1 != null) {
            id = R.id.giftItem2;
            LinearLayout giftItem2 = (LinearLayout) CollectionUtils.findChildViewById(R.id.giftItem2, rootView);
            if (giftItem2 != null) {
                id = R.id.giftItem3;
                LinearLayout giftItem3 = (LinearLayout) CollectionUtils.findChildViewById(R.id.giftItem3, rootView);
                if (giftItem3 != null) {
                    id = R.id.ivBg;
                    // The view is cast to LtRImageView, so a view with this id but of another
                    // class throws ClassCastException instead of reaching the missing-view
                    // message.
                    LtRImageView ivBg = (LtRImageView) CollectionUtils.findChildViewById(R.id.ivBg, rootView);
                    if (ivBg != null) {
                        id = R.id.ivGift1;
                        RoundedImageView ivGift1 = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivGift1, rootView);
                        if (ivGift1 != null) {
                            id = R.id.ivGift2;
                            RoundedImageView ivGift2 = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivGift2, rootView);
                            if (ivGift2 != null) {
                                id = R.id.ivGift3;
                                RoundedImageView ivGift3 = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivGift3, rootView);
                                if (ivGift3 != null) {
                                    id = R.id.llGiftContainer;
                                    LinearLayout llGiftContainer = (LinearLayout) CollectionUtils.findChildViewById(R.id.llGiftContainer, rootView);
                                    if (llGiftContainer != null) {
                                        id = R.id.tvGiftName1;
                                        TextView tvGiftName1 = (TextView) CollectionUtils.findChildViewById(R.id.tvGiftName1, rootView);
                                        if (tvGiftName1 != null) {
                                            id = R.id.tvGiftName2;
                                            TextView tvGiftName2 = (TextView) CollectionUtils.findChildViewById(R.id.tvGiftName2, rootView);
                                            if (tvGiftName2 != null) {
                                                id = R.id.tvGiftName3;
                                                TextView tvGiftName3 = (TextView) CollectionUtils.findChildViewById(R.id.tvGiftName3, rootView);
                                                if (tvGiftName3 != null) {
                                                    id = R.id.tvSend;
                                                    RTextView tvSend = (RTextView) CollectionUtils.findChildViewById(R.id.tvSend, rootView);
                                                    if (tvSend != null) {
                                                        id = R.id.tvTitle;
                                                        TextView tvTitle = (TextView) CollectionUtils.findChildViewById(R.id.tvTitle, rootView);
                                                        if (tvTitle != null) {
                                                            // All thirteen lookups succeeded; ivBg,
                                                            // llGiftContainer and tvTitle are left out, and
                                                            // eleven views, root included, go into the binding.
                                                            return new GiftPanelBinding(rootView, giftItem1, giftItem2, giftItem3, ivGift1, ivGift2, ivGift3, tvGiftName1, tvGiftName2, tvGiftName3, tvSend);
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
            }
        }
        // This is reached only after a null lookup; getResourceName expands the numeric id into
        // its package:type/name form for the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}

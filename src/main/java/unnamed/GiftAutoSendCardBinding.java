/*
 * View binding for the view_gift_auto_send_card_view layout, whose root is a ConstraintLayout.
 * bind looks up the gift image, the content text, the gift name text and the send button in that
 * order, and stops at the first one that is missing. When all four exist, the root is cast to
 * ConstraintLayout and the five views become final fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class GiftAutoSendCardBinding implements ViewBinding {
    public final TextView contentText;
    public final TextView giftNameText;
    public final RoundedImageView giftImage;
    public final RTextView sendButton;
    public final ConstraintLayout rootView;

    @NonNull
    public static GiftAutoSendCardBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent and attachToRoot false returns the layout root detached, so
        // the caller has to add it to a hierarchy.
        return bind(layoutInflater.inflate(R.layout.view_gift_auto_send_card_view, null, false));
    }

    @NonNull
    public static GiftAutoSendCardBinding bind(View view) {
        // Each step stores the next id in i before its lookup; if tvGiftName is absent, for
        // example, i still holds R.id.tvGiftName when the chain falls through to the error.
        int i = R.id.ivGift;
        RoundedImageView roundedImageView = (RoundedImageView) CollectionUtils.findChildViewById(R.id.ivGift, view);
        if (roundedImageView != null) {
            i = R.id.tvContent;
            TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tvContent, view);
            if (textView != null) {
                i = R.id.tvGiftName;
                TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tvGiftName, view);
                if (textView2 != null) {
                    i = R.id.tvSend;
                    RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.tvSend, view);
                    if (rTextView != null) {
                        return new GiftAutoSendCardBinding((ConstraintLayout) view, roundedImageView, textView, textView2, rTextView);
                    }
                }
            }
        }
        // Every failed null check ends here, and the message uses the resource name of the id left
        // in i.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public GiftAutoSendCardBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView textView, TextView textView2, RTextView rTextView) {
        this.rootView = constraintLayout;
        this.giftImage = roundedImageView;
        this.contentText = textView;
        this.giftNameText = textView2;
        this.sendButton = rTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

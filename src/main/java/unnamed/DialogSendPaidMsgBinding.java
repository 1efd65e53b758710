/*
 * Binds the paid-message dialog layout. inflate builds R.layout.dialog_send_paid_msg with no
 * parent and passes the result to bind. bind checks seven child IDs in order and builds the
 * binding from the five views it keeps. The root must be a ConstraintLayout because bind casts it.
 * getRoot returns that root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public final class DialogSendPaidMsgBinding implements ViewBinding {
    private final ConstraintLayout root_;
    public final DrawableTextView redPoint;
    public final DrawableTextView sendHistory;
    public final AppCompatImageView guide;
    public final LinearLayout sendImage;
    public final LinearLayout sendVideo;

    public DialogSendPaidMsgBinding(ConstraintLayout layout, DrawableTextView redPoint, DrawableTextView sendHistory,
            AppCompatImageView guide, LinearLayout sendImage, LinearLayout sendVideo) {
        this.root_ = layout;
        this.redPoint = redPoint;
        this.sendHistory = sendHistory;
        this.guide = guide;
        this.sendImage = sendImage;
        this.sendVideo = sendVideo;
    }

    @NonNull
    public static DialogSendPaidMsgBinding bind(@NonNull View rootView) {
        // i tracks the ID being looked up so the error names the first one missing. dtvPaidMsgRule
        // and tvPaidMsgTitle are only checked for presence and are not kept.
        int i = R.id.dtvPaidMsgRule;
        if (((LinearLayout) CollectionUtils.findChildViewById(R.id.dtvPaidMsgRule, rootView)) != null) {
            i = R.id.dtvRedPoint;
            DrawableTextView view1 = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dtvRedPoint, rootView);
            if (view1 != null) {
                i = R.id.dtvSendPaidMsgHistory;
                DrawableTextView view2 = (DrawableTextView) CollectionUtils.findChildViewById(R.id.dtvSendPaidMsgHistory, rootView);
                if (view2 != null) {
                    i = R.id.ivPaidMsgGuide;
                    AppCompatImageView view3 = (AppCompatImageView) CollectionUtils.findChildViewById(R.id.ivPaidMsgGuide, rootView);
                    if (view3 != null) {
                        i = R.id.llSendPaidImage;
                        LinearLayout layout = (LinearLayout) CollectionUtils.findChildViewById(R.id.llSendPaidImage, rootView);
                        if (layout != null) {
                            i = R.id.llSendPaidVideo;
                            LinearLayout layout1 = (LinearLayout) CollectionUtils.findChildViewById(R.id.llSendPaidVideo, rootView);
                            if (layout1 != null) {
                                i = R.id.tvPaidMsgTitle;
                                if (((TextView) CollectionUtils.findChildViewById(R.id.tvPaidMsgTitle, rootView)) != null) {
                                    // The cast throws ClassCastException if the root view is not a
                                    // ConstraintLayout.
                                    return new DialogSendPaidMsgBinding((ConstraintLayout) rootView, view1, view2, view3, layout, layout1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the return null after it runs only if this call
        // returns normally.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    public static DialogSendPaidMsgBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // applied, and the caller must attach the returned root itself.
        return bind(layoutInflater.inflate(R.layout.dialog_send_paid_msg, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}

/*
 * View binding for the dialog_room_event layout, whose root is a ConstraintLayout. bind checks
 * nine required children in turn and stops at the first one that is missing. The time background,
 * the activity date and the end label are only checked. The back and rule images, the end and
 * start time texts and the next button are kept as fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RTextView;

public final class RoomEventDialogBinding implements ViewBinding {
    private final ConstraintLayout root_;

    public final ImageView backButton;
    public final ImageView ruleImage;
    public final TextView endTimeText;
    public final RTextView nextButton;
    public final TextView startTimeText;

    @NonNull
    public static RoomEventDialogBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.dialog_room_event, null, false));
    }

    @NonNull
    public static RoomEventDialogBinding bind(View view) {
        // i tracks the id being looked up, so a missing back view leaves i at R.id.back for the
        // error message.
        int i = R.id.back;
        ImageView imageView = (ImageView) CollectionUtils.findChildViewById(R.id.back, view);
        if (imageView != null) {
            i = R.id.bg_time;
            DrawableTextView drawableTextView = (DrawableTextView) CollectionUtils.findChildViewById(R.id.bg_time, view);
            if (drawableTextView != null) {
                i = R.id.iv_rule;
                ImageView imageView2 = (ImageView) CollectionUtils.findChildViewById(R.id.iv_rule, view);
                if (imageView2 != null) {
                    // The root is cast only after the first three lookups succeed; a root of
                    // another type fails here with a ClassCastException instead of the
                    // missing-view message.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.tv_activity_date;
                    TextView textView = (TextView) CollectionUtils.findChildViewById(R.id.tv_activity_date, view);
                    if (textView != null) {
                        i = R.id.tv_end;
                        TextView textView2 = (TextView) CollectionUtils.findChildViewById(R.id.tv_end, view);
                        if (textView2 != null) {
                            i = R.id.tv_end_time;
                            TextView textView3 = (TextView) CollectionUtils.findChildViewById(R.id.tv_end_time, view);
                            if (textView3 != null) {
                                i = R.id.tv_next;
                                RTextView rTextView = (RTextView) CollectionUtils.findChildViewById(R.id.tv_next, view);
                                if (rTextView != null) {
                                    i = R.id.tv_start;
                                    TextView textView4 = (TextView) CollectionUtils.findChildViewById(R.id.tv_start, view);
                                    if (textView4 != null) {
                                        i = R.id.tv_start_time;
                                        TextView textView5 = (TextView) CollectionUtils.findChildViewById(R.id.tv_start_time, view);
                                        if (textView5 != null) {
                                            // Local names do not follow argument roles: textView3
                                            // (tv_end_time) becomes endTimeText and textView5
                                            // (tv_start_time) becomes startTimeText.
                                            return new RoomEventDialogBinding(constraintLayout, imageView, imageView2, textView3, rTextView, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here, and getResourceName converts the id left
        // in i into the name used in the message.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public RoomEventDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, RTextView rTextView, TextView textView2) {
        this.root_ = constraintLayout;
        this.backButton = imageView;
        this.ruleImage = imageView2;
        this.endTimeText = textView;
        this.nextButton = rTextView;
        this.startTimeText = textView2;
    }

    @Override
    public View getRoot() {
        return root_;
    }
}

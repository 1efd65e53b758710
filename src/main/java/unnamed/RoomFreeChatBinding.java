/*
 * View binding for a free chat layout. bind finds the ticket icon and time text under a root
 * ConstraintLayout, and inflate inflates the layout with no parent and then binds it. getRoot
 * returns the root view that was given to bind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.room.MaskImageDrawable;

public final class RoomFreeChatBinding implements ViewBinding {
    private final ConstraintLayout root_;


    @NonNull
    public final MaskImageDrawable chatTicketIcon;

    @NonNull
    public final DrawableTextView timeText;

    public RoomFreeChatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaskImageDrawable maskImageDrawable, @NonNull DrawableTextView drawableTextView) {
        this.root_ = constraintLayout;
        this.chatTicketIcon = maskImageDrawable;
        this.timeText = drawableTextView;
    }

    @NonNull
    public static RoomFreeChatBinding bind(@NonNull View view) {
        // id always holds the view currently being looked up, so the error message names the first
        // required view that is missing.
        int id = R.id.iv_chat_ticket;
        MaskImageDrawable maskImageDrawable = (MaskImageDrawable) CollectionUtils.findChildViewById(R.id.iv_chat_ticket, view);
        if (maskImageDrawable != null) {
            id = R.id.tv_time;
            DrawableTextView drawableTextView = (DrawableTextView) CollectionUtils.findChildViewById(R.id.tv_time, view);
            if (drawableTextView != null) {
                // The root view must itself be a ConstraintLayout, or this cast throws.
                return new RoomFreeChatBinding((ConstraintLayout) view, maskImageDrawable, drawableTextView);
            }
        }
        // Reached only when a required child view is absent.
        SdkToggleTask.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static RoomFreeChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent, so its root layout params are not applied until
        // the caller adds the view to a parent.
        return bind(layoutInflater.inflate(R.layout.room_free_chat_layout, null, false));
    }

    @Override
    public View getRoot() {
        return root_;
    }
}

/*
 * Shows a mic user's info panel from an inflated layout binding and keeps an attention mark in
 * step with follow state. The mark's selected flag is that state: setAttention writes it and
 * getAttentionState reads it. Three sources set it: room event 17, and the onPraise and
 * onCanceledPraise core events while the view is registered with CacheHolder. Clicks on the
 * avatar, frame, animation, name and id views go to the listener's user-info callback, while the
 * mark reports its state to onAttentionClick. Detaching disposes, unregisters and drops the
 * binding and listener.
 */
package com.caltevio.mobile.room.avroom.widget.link;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.praise.IPraiseClient;

import unnamed.CacheHolder;
import io.reactivex.processors.FlowableProcessor;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import unnamed.CollectionUtils;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.CoreEvent;
import unnamed.DataBinderUtil;
import io.reactivex.disposables.Disposable;
import unnamed.HeadwearLoader;
import com.pelridor.erban.databinding.LayoutMicroUserInfoBinding;
import unnamed.OnMicroUserClickListener;

public final class MicroUserInfoView extends ConstraintLayout {
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the chat room event subscription made in onAttachedToWindow; it is disposed on detach.
     */
    public final CompositeDisposable disposables;
    /**
     * Nulled on detach, and each later access null-checks it, so after detaching setAttention and
     * the listener setup do nothing and getAttentionState returns false.
     */
    public LayoutMicroUserInfoBinding binding;
    /**
     * Each click handler reads it when the click happens, so replacing or clearing it takes effect
     * without rewiring; null means clicks are ignored.
     */
    public OnMicroUserClickListener clickListener;

    public MicroUserInfoView(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so this form passes a null attribute set.
        this(context, null, 6);
    }

    public MicroUserInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask selects the default (null) attribute set.
    public MicroUserInfoView(final Context context, final AttributeSet attributeSet, final int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, 0);

        this.disposables = new CompositeDisposable();
        this.binding = DataBinderUtil.inflateBinding(LayoutInflater.from(this.getContext()), R.layout.layout_micro_user_info, this, true);
        final View nameView = this.binding.nameText;
        if (nameView != null) {
            // A TextView set to marquee ellipsizing scrolls only while selected, and this enables
            // that from the start.
            nameView.setSelected(true);
        }
    }

    public final void setAttention(final boolean selected) {
        // The selected flag doubles as the follow state that getAttentionState returns and
        // onAttentionClick receives.
        final LayoutMicroUserInfoBinding binding = this.binding;
        if (binding != null) {
            final View attentionView = binding.statusImage;
            if (attentionView != null) {
                attentionView.setSelected(selected);
            }
        }
        final LayoutMicroUserInfoBinding binding2 = this.binding;
        if (binding2 != null) {
            final View attentionView2 = binding2.statusImage;
            if (attentionView2 != null) {
                int visibility;
                // Visibility is recomputed on every call, so the room owner never sees the mark
                // whatever the follow state.
                if (AvRoomDataManager.get().isRoomOwner()) {
                    visibility = View.GONE;
                }
                else {
                    visibility = View.VISIBLE;
                }
                attentionView2.setVisibility(visibility);
            }
        }
    }

    public final boolean getAttentionState() {
        final LayoutMicroUserInfoBinding binding = this.binding;
        if (binding != null) {
            final View attentionView = binding.statusImage;
            if (attentionView != null) {
                return attentionView.isSelected();
            }
        }
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        final FlowableProcessor<RoomEvent> chatRoomEventObservable = IMNetEaseManager.get().getChatRoomEventObservable();
        // Event 17: the user followed from the room's new-user dialog (RoomHelper), so the attention
        // mark shows it as AudioMicroView re-reads it.
        final Disposable disposable = chatRoomEventObservable.subscribe(event -> {
            // Only code 17 sets the mark from this stream; null events and other codes are
            // ignored, and nothing here clears it.
            if (event != null && event.getEvent() == 17) {
                setAttention(true);
            }
        });
        this.disposables.add(disposable);
        // Undone by unregister in onDetachedFromWindow; the two CoreEvent-annotated methods below
        // take IPraiseClient events.
        CacheHolder.register(this);
        super.onAttachedToWindow();
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public final void onCanceledPraise(final String uid, final boolean flag) {
        // The uid must be the room owner's, so cancelling praise of anyone else leaves the mark as
        // it is.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            this.setAttention(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        final CompositeDisposable disposables = this.disposables;
        CompositeDisposable context = disposables;
        if (disposables.isDisposed()) {
            context = null;
        }
        if (context != null) {
            context.dispose();
        }
        CacheHolder.unregister(this);
        final LayoutMicroUserInfoBinding binding = this.binding;
        if (binding != null) {
            final SVGAImageView svgaView = binding.animationView;
            if (svgaView != null) {
                // The SVGA view gets its two calls and clearAnimation before the binding is
                // unbound, while it is still reachable.
                svgaView.a();
                svgaView.l();
                svgaView.clearAnimation();
            }
        }
        final LayoutMicroUserInfoBinding binding2 = this.binding;
        // Passes null when the binding is already gone, leaving that case to HeadwearLoader.
        HeadwearLoader.release((binding2 != null) ? binding2.frameImage : null);
        final LayoutMicroUserInfoBinding binding3 = this.binding;
        if (binding3 != null) {
            binding3.unbind();
        }
        this.binding = null;
        this.clickListener = null;
        super.onDetachedFromWindow();
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public final void onPraise(final String uid) {
        // Praise of the room owner marks the owner as followed; other uids are ignored.
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            this.setAttention(true);
        }
    }

    public final void setOnMicroUserClickListener(final OnMicroUserClickListener clickListener) {
        // Stored first, and each lambda reads the field, so a later call only needs to change the
        // field.
        this.clickListener = clickListener;
        final LayoutMicroUserInfoBinding binding = this.binding;
        if (binding != null) {
            final AppCompatImageView avatarView = binding.levelImage;
            if (avatarView != null) {
                avatarView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onUserInfoClick(); });
            }
        }
        final LayoutMicroUserInfoBinding binding1 = this.binding;
        if (binding1 != null) {
            final AppCompatImageView headwearView = binding1.frameImage;
            if (headwearView != null) {
                headwearView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onUserInfoClick(); });
            }
        }
        final LayoutMicroUserInfoBinding binding2 = this.binding;
        if (binding2 != null) {
            final SVGAImageView svgaView = binding2.animationView;
            if (svgaView != null) {
                svgaView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onUserInfoClick(); });
            }
        }
        final LayoutMicroUserInfoBinding binding3 = this.binding;
        if (binding3 != null) {
            final AppCompatImageView attentionView = binding3.statusImage;
            if (attentionView != null) {
                // Unlike the other views, the status image passes the followed flag, read when the
                // click happens, to onAttentionClick.
                attentionView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onAttentionClick(getAttentionState()); });
            }
        }
        final LayoutMicroUserInfoBinding binding4 = this.binding;
        if (binding4 != null) {
            final AppCompatTextView nameView = binding4.nameText;
            if (nameView != null) {
                nameView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onUserInfoClick(); });
            }
        }
        final LayoutMicroUserInfoBinding binding5 = this.binding;
        if (binding5 != null) {
            final AppCompatTextView tipView = binding5.idText;
            if (tipView != null) {
                tipView.setOnClickListener(v -> { if (this.clickListener != null) this.clickListener.onUserInfoClick(); });
            }
        }
    }
}

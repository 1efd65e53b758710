/*
 * Shows a horizontal list of mic members to choose gift recipients from, with a title whose text
 * and selected state follow whether every member is selected. The constructor inflates the layout,
 * wires a GiftAvatarAdapter whose member toggles call adapterListener, and gives the avatar image
 * a MicSelectAllListener built from this view. adapterListener scans the adapter's data after each
 * toggle and updates nameText. onDetachedFromWindow unhooks the listener, drops the adapter and
 * unbinds the layout, leaving all three fields null.
 */
package com.caltevio.mobile.room.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.gift.adapter.GiftAvatarAdapter;
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager;
import com.pelridor.xchat_core.room.queue.bean.MicMemberInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.DataBinderUtil;
import unnamed.MicSelectAllListener;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.databinding.LayoutWidgetGiftAvatarBinding;

public final class GiftAvatarView extends ConstraintLayout {
    
    /**
     * Null after detach.
     */
    public GiftAvatarAdapter avatarAdapter;
    
    /**
     * Called by the adapter when one member's selection changes.
     */
    public Function1<MicMemberInfo, Unit> adapterListener;
    
    public LayoutWidgetGiftAvatarBinding binding;

    // Bit 2 of defaultsMask means attrs was left at its default (null).
    public GiftAvatarView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // e.g. three members with two selected gives false and shows all_micro_select; an empty
        // list never counts as all selected.
        this.adapterListener = member -> {
            // A member's own toggle keeps the select-all title in step with the list: it reads as
            // selected only while every member is.
            GiftAvatarAdapter adapter = this.avatarAdapter;
            LayoutWidgetGiftAvatarBinding currentBinding = this.binding;
            // Returns without change once detach has nulled the adapter or binding.
            if (adapter == null || currentBinding == null || currentBinding.nameText == null) {
                return Unit.INSTANCE;
            }
            boolean allSelected = !adapter.getData().isEmpty();
            for (MicMemberInfo info : adapter.getData()) {
                if (!info.isSelect()) {
                    allSelected = false;
                }
            }
            currentBinding.nameText.setSelected(allSelected);
            // All selected shows clear_watch_live_history, otherwise all_micro_select.
            currentBinding.nameText.setText(context.getString(allSelected ? R.string.clear_watch_live_history : R.string.all_micro_select));
            return Unit.INSTANCE;
        };
        // Attached to this view as it is inflated.
        ViewDataBinding inflated = DataBinderUtil.inflateBinding(LayoutInflater.from(getContext()), R.layout.layout_widget_gift_avatar, this, true);
        this.binding = (LayoutWidgetGiftAvatarBinding) inflated;
        this.avatarAdapter = new GiftAvatarAdapter();
        this.avatarAdapter.setMemberSelectListener(this.adapterListener);
        LayoutWidgetGiftAvatarBinding currentBinding = this.binding;
        if (currentBinding != null) {
            RecyclerView recyclerView = currentBinding.avatarList;
            if (recyclerView != null) {
                // A horizontal, non-reversed list.
                recyclerView.setLayoutManager(new NoBugLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                SimpleItemAnimator animator = itemAnimator instanceof DefaultItemAnimator ? (DefaultItemAnimator) itemAnimator : null;
                if (animator != null) {
                    // Changed items are redrawn without DefaultItemAnimator's change cross-fade;
                    // any other animator is left as is.
                    animator.setSupportsChangeAnimations(false);
                }
                recyclerView.setAdapter(this.avatarAdapter);
                // Tells the RecyclerView that adapter changes do not change its own size.
                recyclerView.setHasFixedSize(true);
            }
        }

        LayoutWidgetGiftAvatarBinding binding = this.binding;
        if (binding != null) {
            View view = binding.avatarImage;
            if (view != null) {
                // Built with this view and the context; no click listener is set when the binding
                // or the avatar view is missing.
                MicSelectAllListener listener = new MicSelectAllListener(this, context);
                view.setOnClickListener(listener);
            }
        }
    }

    public GiftAvatarView(Context context, AttributeSet attrs) {
        // 4 lacks bit 2, so the given attrs is kept.
        this(context, attrs, 4);
    }

    public GiftAvatarView(Context context) {
        // 6 has bit 2 set, so attrs is replaced by null.
        this(context, null, 6);
    }

    @Override
    public final void onDetachedFromWindow() {
        GiftAvatarAdapter adapter = this.avatarAdapter;
        if (adapter != null) {
            // The adapter's listener is cleared first so later toggles no longer reach this view.
            adapter.setMemberSelectListener(null);
        }
        this.adapterListener = null;
        this.avatarAdapter = null;
        ViewDataBinding currentBinding = this.binding;
        
        if (currentBinding != null) {
            // After unbinding, the binding is dropped and the listener's null checks keep any late
            // call harmless.
            currentBinding.unbind();
        }
        this.binding = null;
        super.onDetachedFromWindow();

    }
}

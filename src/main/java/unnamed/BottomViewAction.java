/*
 * Kotlin function object that drives the bottom bar of a video room view, with one class serving
 * many callbacks and kind choosing the branch. Builder kinds 0 and 9–14 install a new instance of
 * a click kind as a builder's onClick. Click kinds 1–4, 8, 15 and every other value forward a view
 * click to the view's listener wrapper. Kinds 5 and 6 drive a countdown label and an effect view,
 * and kind 7 toggles a background; these three change nothing while the view is detached from a
 * window. Every branch returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.caltevio.mobile.room.avroom.widget.bottom.VideoMasterBottomView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BottomViewAction implements Function1 {
    /**
     * Chooses the branch of invoke and so fixes the argument type it casts to:
     * ClickListenerBuilder for 0 and 9–14, View for click kinds, Integer for 6 and Boolean for 7,
     * while kind 5 ignores its argument. A mismatched argument throws ClassCastException.
     */
    public final int kind;
    /**
     * The view whose binding and listener wrapper every branch reads; child actions made by the
     * builder kinds share the same view.
     */
    public final VideoMasterBottomView bottomView;

    /**
     * The view comes first here although kind is declared first; any int is accepted, since values
     * outside 0–15 fall to the share branch.
     */
    public BottomViewAction(VideoMasterBottomView videoMasterBottomView, int i) {
        this.kind = i;
        this.bottomView = videoMasterBottomView;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        VideoMasterBottomView bottomView = this.bottomView;
        switch (kind) {
            case 0: {
                // Builder kinds map to click kinds: 0→15 onCameraClick, 9→2 onGiftClick, 10→16
                // onShareClick, 11→1 onMessageClick, 12→8 onBeautyClick, 13→4 onMoreClick, 14→3
                // onMicClick.
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                // The child reads the listener wrapper when it is clicked, not when the builder
                // runs, so a wrapper set later is still reached.
                builder.onClick = new BottomViewAction(bottomView, 15);
                return Unit.INSTANCE;
            }
            case 1: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                // The wrapper may be unset; a null wrapper turns the click into a no-op rather
                // than an error.
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMessageClick();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onGiftClick();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMicClick();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMoreClick();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                final VideoMasterBottomView videoMasterBottomView = bottomView;
                if (videoMasterBottomView.isAttachedToWindow()) {
                    // The binding may be null, so each later step re-reads it from the view and
                    // null-checks it and its views again.
                    WidgetVideoBottomBinding binding = videoMasterBottomView.binding;
                    if (binding != null) {
                        CharSequence charSequence;
                        AppCompatTextView appCompatTextView = binding.labelText;
                        if (appCompatTextView != null) {
                            charSequence = appCompatTextView.getText();
                        } else {
                            charSequence = null;
                        }
                        WidgetVideoBottomBinding currentBinding;
                        AppCompatTextView currentLabel;
                        CharSequence text;
                        String valueOf;
                        Integer intOrNull;
                        int count;
                        // The label holds a number; anything empty or not numeric counts as 0.
                        if (charSequence != null && charSequence.length() != 0
                                && (currentBinding = videoMasterBottomView.binding) != null
                                && (currentLabel = currentBinding.labelText) != null
                                && (text = currentLabel.getText()) != null
                                && (valueOf = text.toString()) != null
                                && (intOrNull = StringsKt.toIntOrNull(valueOf)) != null) {
                            // Both the first read and this re-read come from labelText, so a label
                            // "3" gives 3, while "", "x" or a missing binding give 0.
                            count = intOrNull;
                        } else {
                            count = 0;
                        }
                        // handled records that the hide path ran, and it is set only when the
                        // effect view exists. So with a count of 1 or less but no svgaEffect, the
                        // code falls through to the text branch: count 1 hides the label, then
                        // shows it again as "0".
                        Unit handled = null;
                        // At 1 or below the label is hidden; otherwise it counts down by one.
                        if (count <= 1) {
                            WidgetVideoBottomBinding hideBinding = videoMasterBottomView.binding;
                            if (hideBinding != null) {
                                AppCompatTextView labelText = hideBinding.labelText;
                                if (labelText != null) {
                                    // 8 is View.GONE, so the hidden label also stops taking layout
                                    // space.
                                    labelText.setVisibility(8);
                                }
                            }
                            WidgetVideoBottomBinding effectBinding = videoMasterBottomView.binding;
                            if (effectBinding != null) {
                                SVGAImageView svgaEffect = effectBinding.svgaEffect;
                                if (svgaEffect != null) {
                                    svgaEffect.l();
                                    handled = Unit.INSTANCE;
                                }
                            }
                        }
                        if (handled == null) {
                            WidgetVideoBottomBinding textBinding = videoMasterBottomView.binding;
                            if (textBinding != null) {
                                AppCompatTextView labelText = textBinding.labelText;
                                if (labelText != null) {
                                    // Trace: label "3" gives count 3, above 1, so the text becomes
                                    // "2" and the label is made visible (0 is View.VISIBLE).
                                    labelText.setText(String.valueOf(count - 1));
                                }
                            }
                            WidgetVideoBottomBinding showBinding = videoMasterBottomView.binding;
                            if (showBinding != null) {
                                AppCompatTextView labelText = showBinding.labelText;
                                if (labelText != null) {
                                    labelText.setVisibility(0);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // The Integer is unboxed before the attach check, so a null argument throws
                // NullPointerException even while the view is detached.
                int intValue = ((Integer) object).intValue();
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                VideoMasterBottomView videoMasterBottomView = bottomView;
                if (videoMasterBottomView.isAttachedToWindow()) {
                    WidgetVideoBottomBinding binding = videoMasterBottomView.binding;
                    if (binding != null) {
                        // Unlike kind 5, this only calls l() on the effect view for values of 1 or
                        // less and never touches the label.
                        if (intValue <= 1) {
                            SVGAImageView svgaEffect = binding.svgaEffect;
                            if (svgaEffect != null) {
                                svgaEffect.l();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Unboxed before the attach check, as in kind 6.
                boolean booleanValue = ((Boolean) object).booleanValue();
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                if (!bottomView.isAttachedToWindow()) {
                    return Unit.INSTANCE;
                }
                // Runs for both true and false, before the background is decided.
                bottomView.updateAutoLinkVisibility();
                // True always shows the background; false shows it only in the room modes checked
                // below and hides it otherwise.
                if (booleanValue) {
                    WidgetVideoBottomBinding binding = bottomView.binding;
                    if (binding != null) {
                        View svgaBackground = binding.svgaBackground;
                        if (svgaBackground != null) {
                            svgaBackground.setVisibility(0);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Each check calls AvRoomDataManager.get() anew, and any one true mode keeps the
                // background visible.
                if (AvRoomDataManager.get().isMultiVideoRoom() || AvRoomDataManager.get().isMultiShowVideoRoom() || AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                    WidgetVideoBottomBinding binding = bottomView.binding;
                    if (binding != null) {
                        View svgaBackground = binding.svgaBackground;
                        if (svgaBackground != null) {
                            svgaBackground.setVisibility(0);
                        }
                    }
                } else {
                    WidgetVideoBottomBinding binding = bottomView.binding;
                    if (binding != null) {
                        View svgaBackground = binding.svgaBackground;
                        if (svgaBackground != null) {
                            svgaBackground.setVisibility(8);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onBeautyClick();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 2);
                return Unit.INSTANCE;
            }
            case 10: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 16);
                return Unit.INSTANCE;
            }
            case 11: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 1);
                return Unit.INSTANCE;
            }
            case 12: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 8);
                return Unit.INSTANCE;
            }
            case 13: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 4);
                return Unit.INSTANCE;
            }
            case 14: {
                ClickListenerBuilder builder = (ClickListenerBuilder) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                builder.onClick = new BottomViewAction(bottomView, 3);
                return Unit.INSTANCE;
            }
            case 15: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onCameraClick();
                }
                return Unit.INSTANCE;
            }
            // Catches kind 16, which builder kind 10 creates, and any other value outside 0–15.
            default: {
                View it = (View) object;
                int initialValue = VideoMasterBottomView.INITIAL_VALUE;
                BottomViewListenerWrapper bottomViewListenerWrapper = bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onShareClick();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

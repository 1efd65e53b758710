/*
 * Forwards taps on the video slave bottom bar to its listener and also builds those tap handlers,
 * with the role picked by the type given at construction. Click types read the bottom view's
 * listener wrapper at call time, call one of its methods if the wrapper is set, and ignore the
 * argument. Installer types cast the argument to ClickListenerBuilder and set its onClick to a new
 * instance of this class sharing the same bottom view. Installers pair with click types as 8 to 0,
 * 10 to 6, 11 to 7, 12 to 9, 13 to 4, 14 to 5, 15 to 1, 16 to 3, and any other value to 2.
 */
package unnamed;

import com.caltevio.mobile.room.avroom.widget.bottom.VideoSlaveBottomView;
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoSlaveClickListener implements Function1 {
    /**
     * Fixed per instance; only 0 to 7 and 9 act on a tap, every other value installs a handler.
     */
    public final int type;
    /**
     * Shared with every handler an installer creates, so they all act on the same bar.
     */
    public final VideoSlaveBottomView bottomView;

    public VideoSlaveClickListener(VideoSlaveBottomView view, int type) {
        this.type = type;
        this.bottomView = view;
    }

    // Cases 0-7 and 9 handle a click; the others install such a handler on a click listener builder.
    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                // The wrapper is fetched on every tap, so a listener set after installation is
                // still reached, and a null wrapper makes the tap a no-op.
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onChatClick();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The button's selected state is toggled before the listener hears of the tap, and
                // only when both the binding and the button exist.
                VideoSlaveBottomBinding binding = this.bottomView.binding;
                if (binding != null) {
                    if (binding.cameraButton != null) {
                        binding.cameraButton.setSelected(!binding.cameraButton.isSelected());
                    }
                }
                // The shared flag is true only while onCameraClick runs and is cleared right
                // after, so code run inside that call sees true and later code sees false.
                VideoSourceViewHandler.Companion.getInstance().setClickBtnToCloseCamera(true);
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onCameraClick();
                }
                VideoSourceViewHandler.Companion.getInstance().setClickBtnToCloseCamera(false);
                return Unit.INSTANCE;
            }
            case 2: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMicClick();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onGiftClick();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onSwitchCameraClick();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onBeautyClick();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onMoreClick();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onHangUpClick();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Here the argument must be a ClickListenerBuilder; the installed handler is the
                // chat click, type 0.
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 0);
                return Unit.INSTANCE;
            }
            case 9: {
                BottomViewListener bottomViewListenerWrapper = this.bottomView.getBottomViewListenerWrapper();
                if (bottomViewListenerWrapper != null) {
                    bottomViewListenerWrapper.onEmojiClick();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 6);
                return Unit.INSTANCE;
            }
            case 11: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 7);
                return Unit.INSTANCE;
            }
            case 12: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 9);
                return Unit.INSTANCE;
            }
            case 13: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 4);
                return Unit.INSTANCE;
            }
            case 14: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 5);
                return Unit.INSTANCE;
            }
            case 15: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 1);
                return Unit.INSTANCE;
            }
            case 16: {
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 3);
                return Unit.INSTANCE;
            }
            default: {
                // Any type not matched above, including negatives, installs the mic handler, type
                // 2.
                ClickListenerBuilder builder = (ClickListenerBuilder) obj;
                builder.onClick = new VideoSlaveClickListener(this.bottomView, 2);
                return Unit.INSTANCE;
            }
        }
    }
}

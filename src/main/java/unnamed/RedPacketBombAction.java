package unnamed;

import com.caltevio.mobile.test.redpacketrain.RainItemView;
import com.caltevio.mobile.test.redpacketrain.RedPacketRainView;
import com.caltevio.mobile.vap.VapRemoteAssetLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 红包雨
 * mode 0：点击红包，触发引爆动画
 * mode 1：移除红包View
 */
public final class RedPacketBombAction implements kotlin.jvm.functions.Function0<Unit> {
        public final int mode;
        public final RedPacketRainView rainView;
        public final Particle packet;
        public final RainItemView packetView;

        /**
         * The two constructors differ only in the order of their parameters. This order (packet
         * first) selects mode 1, which removes the view.
         */
        public RedPacketBombAction(Particle packet, RedPacketRainView rainView, RainItemView packetView) {
            this.mode = 1;
            this.packet = packet;
            this.rainView = rainView;
            this.packetView = packetView;
        }

        /**
         * This parameter order (rain view first) selects mode 0, which handles a tap that sets off
         * the bomb animation.
         */
        public RedPacketBombAction(RedPacketRainView rainView, Particle packet, RainItemView packetView) {
            this.mode = 0;
            this.rainView = rainView;
            this.packet = packet;
            this.packetView = packetView;
        }

        @Override
        public Unit invoke() {
            switch (mode) {
                case 0:
                    // A packet bombs at most once, only while the rain is playing, and never after
                    // it has been removed. Repeated taps therefore count once in bombCount and
                    // notify the listener once.
                    // (The hits are counted by the rain's listener, RedPacketRainOverlayView's hitCount.)
                    if (rainView.running && !packet.collected && !packet.finished) {
                        packet.collected = true;
                        Function0<Unit> listener = rainView.listener;
                        if (listener != null) {
                            listener.invoke();
                        }
                        VapRemoteAssetLoader.resolveAsset("vap_red_packet_rain_bomb.mp4", new BombResolveCallback(rainView, packet, packetView));
                    }
                    return Unit.INSTANCE;
                default:
                    // The packet is flagged as finished before its view is detached. A later mode 0
                    // call on the same packet then does nothing.
                    packet.finished = true;
                    rainView.removeView(packetView);
                    return Unit.INSTANCE;
            }
        }
    }

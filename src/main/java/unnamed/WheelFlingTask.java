package unnamed;

import com.caltevio.mobile.ui.widget.WheelView;

import java.util.TimerTask;

/**
 * Fling step run repeatedly by a Timer. It scrolls the wheel and slows it down by 20 each tick
 * until it stops.
 */
public final class WheelFlingTask extends TimerTask {
    public final float initialVelocity;
    public final WheelView wheelView;
    // Sentinel value: the velocity has not been taken from the initial one yet.
    public float velocity = 2.1474836E09F;

    public WheelFlingTask(WheelView wheelView2, float f) {
        this.wheelView = wheelView2;
        this.initialVelocity = f;
    }

    @Override
    public final void run() {
        float f = this.velocity;
        if (f == 2.1474836E09F) {
            f = this.initialVelocity;
            // The starting velocity is clamped to plus or minus 2000, so a 5000 fling starts at
            // 2000.
            if (Math.abs(f) > 2000.0f) {
                if (f > 0.0f) {
                    f = 2000.0f;
                    this.velocity = 2000.0f;
                } else {
                    f = -2000.0f;
                    this.velocity = -2000.0f;
                }
            } else {
                this.velocity = f;
            }
        }
        // The fling stops once the absolute velocity is 20 or less.
        if (!(Math.abs(f) >= 0.0f && Math.abs(this.velocity) <= 20.0f)) {
            // Scroll for each tick is velocity times 10/1000. For example, a velocity of 2000
            // moves 20px.
            int i = (int) ((this.velocity * 10.0f) / 1000.0f);
            WheelView wheelView2 = this.wheelView;
            wheelView2.totalScrollY -= i;
            float itemHeight = wheelView2.itemHeight;
            float f3 = (-((float) wheelView2.initPosition)) * itemHeight;
            float itemsCount = ((float) (wheelView2.getItemsCount() - 1 - wheelView2.initPosition)) * itemHeight;
            int i2 = this.wheelView.totalScrollY;
            double d = (double) i2;
            double d2 = (double) itemHeight;
            // Within a tenth of an item of either end, that bound moves to where the scroll was
            // before this tick, so the clamp below catches it.
            if (d - (d2 * 0.1d) < ((double) f3)) {
                f3 = (float) (i2 + i);
            } else if (d + (d2 * 0.1d) > ((double) itemsCount)) {
                itemsCount = (float) (i2 + i);
            }
            int i3 = this.wheelView.totalScrollY;
            if (((float) i3) <= f3) {
                // When the wheel hits a bound, velocity is set to 40 away from that edge, so the
                // next tick moves it back slightly.
                this.velocity = 40.0f;
                this.wheelView.totalScrollY = (int) f3;
            } else if (((float) i3) >= itemsCount) {
                this.wheelView.totalScrollY = (int) itemsCount;
                this.velocity = -40.0f;
            }
            float f4 = this.velocity;
            if (f4 < 0.0f) {
                this.velocity = f4 + 20.0f;
            } else {
                this.velocity = f4 - 20.0f;
            }
            this.wheelView.handler.sendEmptyMessage(1000);
            return;
        }
        this.wheelView.cancelFuture();
        this.wheelView.handler.sendEmptyMessage(2000);
    }
}

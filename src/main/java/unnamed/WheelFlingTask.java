/*
 * Timer task that advances a wheel fling one step per run: it moves totalScrollY by the current
 * velocity, snaps to the item limits, slows the velocity by 20 and posts message 1000. Once the
 * speed is 20 or below it calls cancelFuture and posts 2000 instead.
 */
package unnamed;

import com.caltevio.mobile.ui.widget.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final float initialVelocity;
    public final WheelView wheelView;
    // Sentinel value: the velocity has not been taken from the initial one yet.
    public float velocity = 2.1474836E09F;

    public WheelFlingTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }

    @Override
    public final void run() {
        float currentVelocity = this.velocity;
        // First run only: initialVelocity is clamped to plus or minus 2000, so -3500 becomes
        // -2000.
        if (currentVelocity == 2.1474836E09F) {
            currentVelocity = this.initialVelocity;
            if (Math.abs(currentVelocity) > 2000.0f) {
                if (currentVelocity > 0.0f) {
                    currentVelocity = 2000.0f;
                    this.velocity = 2000.0f;
                } else {
                    currentVelocity = -2000.0f;
                    this.velocity = -2000.0f;
                }
            } else {
                this.velocity = currentVelocity;
            }
        }
        // Keeps moving while the speed is above 20.
        if (!(Math.abs(currentVelocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f)) {
            // One step's distance is velocity times 10 over 1000; for example 2000 gives 20, and
            // 150 gives 1 after truncation.
            int dy = (int) ((this.velocity * 10.0f) / 1000.0f);
            WheelView wheel = this.wheelView;
            wheel.totalScrollY -= dy;
            float itemHeight = wheel.itemHeight;
            float minScrollY = (-((float) wheel.initPosition)) * itemHeight;
            float maxScrollY = ((float) (wheel.getItemsCount() - 1 - wheel.initPosition)) * itemHeight;
            int scrollY = this.wheelView.totalScrollY;
            double y = (double) scrollY;
            double height = (double) itemHeight;
            // Within a tenth of an item of a limit, that limit becomes the position before this
            // step, so the snap below puts the wheel back there.
            if (y - (height * 0.1d) < ((double) minScrollY)) {
                minScrollY = (float) (scrollY + dy);
            } else if (y + (height * 0.1d) > ((double) maxScrollY)) {
                maxScrollY = (float) (scrollY + dy);
            }
            int currentScrollY = this.wheelView.totalScrollY;
            if (((float) currentScrollY) <= minScrollY) {
                // The speed 40 drops to 20 in the decay below, so the next run ends the fling.
                this.velocity = 40.0f;
                this.wheelView.totalScrollY = (int) minScrollY;
            } else if (((float) currentScrollY) >= maxScrollY) {
                this.wheelView.totalScrollY = (int) maxScrollY;
                this.velocity = -40.0f;
            }
            float velocity = this.velocity;
            // From 2000 the speed falls by 20 per run, giving 99 moving runs before it reaches 20.
            if (velocity < 0.0f) {
                this.velocity = velocity + 20.0f;
            } else {
                this.velocity = velocity - 20.0f;
            }
            this.wheelView.handler.sendEmptyMessage(1000);
            return;
        }
        this.wheelView.cancelFuture();
        this.wheelView.handler.sendEmptyMessage(2000);
    }
}

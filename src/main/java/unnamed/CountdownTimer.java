/*
 * Countdown driven by a java.util.Timer that runs a TickTask every second, with state recording
 * whether the timer is running. start schedules the task once. cancel stops the timer, restores
 * the full duration and posts an optional finish callback through the handler, after which start
 * may be called again.
 */
package unnamed;

import android.os.Handler;

import in.xiandan.countdowntimer.TimerState;

import java.util.Timer;

public class CountdownTimer {

    public TimerState state = TimerState.FINISH;

    // 倒计时过程回调
    public CountdownListener updateListener;
    public long millisRemaining; // 剩余时间
    public final long millisInFuture; // 时间（毫秒）
    // 定时器
    public Timer timer;
    // 后台回调到主线程，好刷新ui和获取倒计时数
    public final Handler handler;

    public CountdownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        millisRemaining = millisInFuture;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the timer must be built on a thread that has a Looper.
        handler = new Handler();
    }

    public final void start() {
        // 避免重复启动
        if (timer == null && state != TimerState.START) {
            timer = new Timer();
            // 每隔1s启动一个定时器，在定时器任务中执行计时器步骤
            timer.scheduleAtFixedRate(new TickTask(this), 0, 1000);
            state = TimerState.START;
        }

    }

    public final void cancel(boolean exec) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        } else {
            // Cancelling a timer that was never started, or was already cancelled, changes nothing
            // and posts no callback.
            return;
        }
        millisRemaining = millisInFuture;
        state = TimerState.FINISH;
        // 计时器结束后，有可能还需要执行一些profit
        handler.post(() -> {
            // The listener is read when the posted task runs, not when cancel is called.
            if (exec && updateListener != null) {
                updateListener.onFinish();
            }
        });
    }

}

package unnamed;

import android.os.SystemClock;
import android.widget.Chronometer;

/** Shows the time since the chronometer's base as "HH:mm:ss" on every tick (the room's live time). */
public final class ChronoTickListener implements Chronometer.OnChronometerTickListener {
    public final int kind;

    public ChronoTickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        chronometer.setText(TimeUtils.formatHms(SystemClock.elapsedRealtime() - chronometer.getBase()));
    }
}

/*
 * Turns each login event into a weblink probe task and hands it to one task scheduler created with
 * this object; stop shuts that scheduler down.
 */
package com.netease.nimlib.push.scheduler;

import com.netease.nimlib.report.model.LoginEventModel;

public class ProbeScheduler {

    private final TaskScheduler scheduler;

    public ProbeScheduler() {
        this.scheduler = new TaskScheduler();
    }

    public void scheduleProbe(LoginEventModel loginEventModel) {
        WeblinkProbeTask task = new WeblinkProbeTask(loginEventModel);
        scheduler.schedule(task);
    }

    public void stop() {
        scheduler.shutdown();
    }
}

/*
 * Runnable that forwards its manager, task and key to one of two static methods on the manager's
 * class: variant 0 calls c and any other variant calls a. All fields are fixed at construction, so
 * every run makes the same call.
 */
package unnamed;

/**
 * 网络模块的回调任务。
 * <p>
 * 按索引分派到网络模块的不同静态回调。
 * </p>
 */
public final class NetCallbackTask implements Runnable {
    public final int variant;

    public final com.netease.nimlib.net.a.a.d manager;

    public final com.netease.nimlib.net.a.a.e task;

    public final String key;

    public NetCallbackTask(com.netease.nimlib.net.a.a.d manager, com.netease.nimlib.net.a.a.e task, String str, int i) {
        this.variant = i;
        this.manager = manager;
        this.task = task;
        this.key = str;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                com.netease.nimlib.net.a.a.d.c(this.manager, this.task, this.key);
                return;
            default:
                com.netease.nimlib.net.a.a.d.a(this.manager, this.task, this.key);
                return;
        }
    }
}

/*
 * Runnable that hands its task to one of two static handlers: c.U when kind is 0 and c.W for every
 * other kind, fixed at construction.
 */
package unnamed;

public final class MessageTaskRunnable implements Runnable {
    public final int kind;
    public final com.netease.nimlib.v2.l.b.f task;

    public MessageTaskRunnable(com.netease.nimlib.v2.l.b.f task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        com.netease.nimlib.v2.l.b.f task = this.task;
        switch (kind) {
            case 0:
                com.netease.nimlib.i.c.U(task);
                break;
            default:
                com.netease.nimlib.i.c.W(task);
                break;
        }
    }
}

/*
 * Runnable that passes its V2NIMTopic to com.netease.nimlib.v2.n.j, calling e when mode is nonzero
 * and f when it is zero.
 */
package unnamed;

import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;

public final class TopicTask implements Runnable {
    public final int mode;
    public final V2NIMTopic topic;

    public TopicTask(V2NIMTopic topicName, int i) {
        this.mode = i;
        this.topic = topicName;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            com.netease.nimlib.v2.n.j.e(topic);
            return;
        }
        com.netease.nimlib.v2.n.j.f(topic);
    }
}

/*
 * Keeps one shared set of topic listeners and passes topic added, updated and removed notices to
 * them. Each notify method drops a null or empty payload without logging, logs what it accepts,
 * and posts a task. That task calls a deliver method, which hands off to a private loop over the
 * listener set.
 */
package com.netease.nimlib.v2.event;

import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopic;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicListener;
import com.netease.nimlib.sdk.v2.topic.V2NIMTopicRefer;
import com.netease.nimlib.event.EventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class TopicNotificationCenter {

    private static final String TAG = "V2NIMTopicNotificationCenter";

    /**
     * This set is shared by all methods here. Its snapshot iteration lets listeners register or
     * unregister while a dispatch loop is running.
     */
    private static final CopyOnWriteArraySet<V2NIMTopicListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Null is rejected with false before it can reach the set, so dispatch loops never call a null
     * listener. A listener that is already registered also returns false.
     */
    public static boolean registerListener(V2NIMTopicListener listener) {
        return listener != null && listeners.add(listener);
    }

    /**
     * Returns false for null, or for a listener that was never registered.
     */
    public static boolean unregisterListener(V2NIMTopicListener listener) {
        return listener != null && listeners.remove(listener);
    }

    /**
     * A null topic returns with no log entry at all, unlike accepted topics, which are logged.
     */
    public static void notifyTopicAdded(V2NIMTopic topic) {
        if (topic == null) {
            return;
        }
        LogFacade.logVerbose(TAG, "onTopicAdded, topic: " + topic);
        EventDispatcher.post(() -> deliverTopicAdded(topic));
    }

    public static void notifyTopicUpdated(V2NIMTopic topic) {
        if (topic == null) {
            return;
        }
        LogFacade.logVerbose(TAG, "onTopicUpdated, topic: " + topic);
        EventDispatcher.post(() -> deliverTopicUpdated(topic));
    }

    /**
     * A null or empty list is neither logged nor posted. Null entries inside a non-empty list are
     * not filtered out: they are written as "{null}" in the log line and still reach listeners.
     * For example, a list of one valid refer and one null logs "topics.size: 2", then the valid
     * refer's conversationId and topicId, then "{null}".
     */
    public static void notifyTopicsRemoved(List<V2NIMTopicRefer> topics) {
        if (topics != null && !topics.isEmpty()) {
            StringBuilder builder = new StringBuilder("onTopicsRemoved, topics.size: ").append(topics.size()).append(", topics: [");
            for (V2NIMTopicRefer topicRefer : topics) {
                if (topicRefer == null) {
                    builder.append("{null} ");
                } else {
                    builder.append("{conversationId=").append(topicRefer.getConversationId()).append(", topicId=").append(topicRefer.getTopicId()).append("} ");
                }
            }
            builder.append("]");
            LogFacade.logVerbose(TAG, builder.toString());
            EventDispatcher.post(() -> deliverTopicsRemoved(topics));
        }
    }

    // Run by the posted tasks; each hands the event to every registered listener.
    public static void deliverTopicAdded(V2NIMTopic topic) {
        dispatchTopicAdded(topic);
    }

    public static void deliverTopicUpdated(V2NIMTopic topic) {
        dispatchTopicUpdated(topic);
    }

    public static void deliverTopicsRemoved(List<V2NIMTopicRefer> topics) {
        dispatchTopicsRemoved(topics);
    }

    private static void dispatchTopicAdded(V2NIMTopic topic) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicAdded(topic);
        }
    }

    private static void dispatchTopicUpdated(V2NIMTopic topic) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicUpdated(topic);
        }
    }

    /**
     * A listener that throws ends the loop, so listeners after it do not receive that removal.
     */
    private static void dispatchTopicsRemoved(List<V2NIMTopicRefer> topics) {
        for (V2NIMTopicListener listener : listeners) {
            listener.onTopicsRemoved(topics);
        }
    }
}

package tasks;

import com.google.firebase.messaging.FirebaseMessaging;

/** Stand-in (Firebase's internal continuation, kind 14 subscribes to a topic). */
public final class TopicSubscribeTask {

    public final int kind;
    public final String topic;

    public TopicSubscribeTask(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    public final void then(FirebaseMessaging messaging) {
        messaging.topics.add(topic);
    }
}

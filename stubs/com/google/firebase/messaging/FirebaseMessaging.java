package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

import support.FirebaseAppHolder;
import tasks.TopicSubscribeTask;

/** Stand-in (messaging is not rebuilt): topic subscriptions complete at once and are kept. */
public final class FirebaseMessaging {

    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();
    public final TopicsSubscriberTask topicsSubscriberTask = new TopicsSubscriberTask();

    public static synchronized FirebaseMessaging getInstance(FirebaseAppHolder app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The completed task of the topics subscriber; its success continuation runs at once. */
    public final class TopicsSubscriberTask {
        public final void onSuccessTask(TopicSubscribeTask continuation) {
            // Runs the continuation at once, on the calling thread.
            continuation.then(FirebaseMessaging.this);
        }
    }
}

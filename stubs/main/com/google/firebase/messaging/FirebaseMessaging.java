// Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging), whose
// servers can't be reached here: issues this installation's registration token once and keeps the
// topic subscriptions, answering with real play-services Tasks; a topic name FCM refuses fails the
// task as it does there.
package com.google.firebase.messaging;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final FirebaseMessaging sInstance = new FirebaseMessaging();
    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private final Set<String> topics = new LinkedHashSet<>();
    /**
     * Kept in memory only, unlike FCM, which keeps the token across restarts.
     */
    private String token;

    public static FirebaseMessaging getInstance() {
        return sInstance;
    }

    /** The token is the installation id, ':' and the registration part. */
    public Task<String> getToken() {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                source.setException(task.getException());
                return;
            }
            synchronized (this) {
                if (token == null) {
                    byte[] bytes = new byte[105];
                    new SecureRandom().nextBytes(bytes);
                    token = task.getResult() + ":APA91b" + Base64.encodeToString(bytes,
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                }
                source.setResult(token);
            }
        });
        return source.getTask();
    }

    public Task<Void> subscribeToTopic(String topic) {
        return topicOperation(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return topicOperation(topic, false);
    }

    /** Topics this installation is subscribed to (stand-in only: FCM keeps them server-side). */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    private synchronized Task<Void> topicOperation(String topic, boolean subscribe) {
        if (topic != null && topic.startsWith(TOPIC_PREFIX)) {
            topic = topic.substring(TOPIC_PREFIX.length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}."));
        }
        if (subscribe) {
            topics.add(topic);
        } else {
            topics.remove(topic);
        }
        // Succeeds at once, where FCM completes the task only after its server answers.
        return Tasks.forResult(null);
    }
}

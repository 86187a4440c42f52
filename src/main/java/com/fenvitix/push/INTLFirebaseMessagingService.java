/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the plugin layer. Incoming
 * messages become foreground notification results, new tokens go to PushTokenManager, and
 * onPushHandled reports a tapped notification as a click result. A static list of sent times drops
 * a message whose sent time matches one already held. Incoming messages are forwarded only after
 * NDKHelper reports the native library loaded.
 */
package com.fenvitix.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvitix.api.push.INTLPushResult;
import com.fenvitix.api.push.INTLPushType;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.push.PushTokenManager;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.foundation.NDKHelper;
import com.fenvitix.tools.IT;

import org.json.JSONObject;

import java.util.ArrayList;

public class INTLFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Static, so every service instance shares it; it holds sent times waiting for a possible
   * repeat.
   */
  private static ArrayList<Long> alreadyNotifiedTimestamps = new ArrayList<>();

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    // The check runs before super and before the native-library check, so a repeat is dropped
    // entirely, while a first arrival records its time even if a later step returns early.
    long sentTime = remoteMessage.getSentTime();
    if (isDuplicate(sentTime)) {
      INTLLog.w("INTLFirebaseMessagingService onMessageReceived duplicate sentTime = " + sentTime);
      return;
    }
    super.onMessageReceived(remoteMessage);
    try {
      if (!NDKHelper.checkSOLoaded()) {
        return;
      }
      INTLPushResult result = new INTLPushResult(0);
      result.method_id_ = INTLMethodID.INTL_METHOD_ID_PUSH_NOTIFICATION_CALLBACK;

      // A data-only message has no notification and is forwarded without one.
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      if (notification != null) {
        // With title Hi and body Yo this gives {"title":"Hi","body":"Yo"}; org.json's put removes
        // the key for a null value, so a missing title or body is omitted.
        result.notification_ = new JSONObject().put("title", notification.getTitle())
            .put("body", notification.getBody()).toString();
      }
      result.type_ = INTLPushType.REMOTE_NOTIFICATION_FOREGROUND.getValue();

      // The data map becomes extra_json_ only when it is non-empty; otherwise extra_json_ keeps
      // its default.
      if (remoteMessage.getData().size() > 0) {
        result.extra_json_ = new JSONObject(remoteMessage.getData()).toString();
      }

      INTLLog.i(
          "INTLFirebaseMessagingService onMessageReceived success sentTime = " + sentTime + "; "
              + result);
      // The empty seq id marks this as an unsolicited push, not a reply to a request.
      IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_RECEIVE_NOTIFICATION_RESULT, result,
          "");
    } catch (Exception e) {
      INTLLog.e("INTLFirebaseMessagingService onMessageReceived Exception:" + e.getMessage());
    }
  }

  private boolean isDuplicate(long sendTime) {
    // 已经收到过重复的消息不再处理
    if (alreadyNotifiedTimestamps.contains(sendTime)) {
      // Removing the time on a match keeps each value at most once in the list, so arrivals with
      // the same time t, t, t are treated as new, duplicate, new.
      alreadyNotifiedTimestamps.remove(sendTime);
      return true;
    }

    alreadyNotifiedTimestamps.add(sendTime);
    return false;
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    INTLLog.i("INTLFirebaseMessagingService onNewToken " + token);
    PushTokenManager.getInstance().refreshToken(token);
  }

  /**
   * Static so that click handling outside this service can report a tap; a fresh sequence id is
   * created because no request triggered it.
   */
  public static void onPushHandled(String notification, String extra) {
    INTLLog.d("FirebasePushReceiver onPushHandled,  content : " + notification);
    INTLPushResult result = new INTLPushResult(0);
    result.type_ = INTLPushType.REMOTE_NOTIFICATION_ClICK.getValue();
    result.method_id_ = INTLMethodID.INTL_METHOD_ID_PUSH_NOTIFICATION_CALLBACK;
    result.notification_ = notification;
    result.extra_json_ = extra;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_RECEIVE_NOTIFICATION_RESULT, result, IT.createSequenceId());
  }
}

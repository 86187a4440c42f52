/*
 * Implements the push interface on Firebase Cloud Messaging. The constructor fetches the current
 * token and hands it to PushTokenManager, registerPush fetches it again and returns it to the
 * caller, and setTag and deleteTag map onto topic subscribe and unsubscribe. Each interface
 * operation answers through IT.onPluginRetCallback on the push base result observer, tagged with
 * the caller's seq_id_ and method_id_; the Firebase-backed ones answer from the Task completion
 * listener, after the method has returned. setTag and deleteTag first run
 * isGooglePlayServiceAvailable, which sends its own failure callback, so the caller gets one
 * answer either way. Unregister, local notifications and account calls reply at once with codes 7
 * and -1.
 */
package com.fenvitix.push;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvitix.api.INTLBaseParams;
import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.push.INTLLocalNotification;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.push.PushInterface;
import com.fenvitix.core.push.PushTokenManager;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.IT;

public class FirebasePush implements PushInterface {

  private static final String INTL_LABEL = "INTL";

  /**
   * Starting the token fetch here lets PushTokenManager get a token even if registerPush is never
   * called; the plugin report records only the plugin and library names with their version
   * strings.
   */
  public FirebasePush() {
    super();
    INTLLog.i("constructor");
    initFirebase();
    IT.reportPlugin("INTLFirebase", "1.15.08.121",
        "Firebase", "20.0.0", null);
  }

  private void initFirebase() {
    INTLLog.i("init");
    // Only a successful fetch is passed on; a failure is dropped without a callback because this
    // path has no seq_id_ to answer.
    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
        new OnCompleteListener<String>() {
          @Override
          public void onComplete(Task<String> task) {
            if (task.isSuccessful()) {
              INTLLog.i("FirebaseInstanceId token = " + task.getResult());
              PushTokenManager.getInstance().refreshToken(task.getResult());
            }
          }
        }
    );
  }

  @Override
  public void registerPush(final INTLBaseParams params, String account) {
    INTLLog.i("[" + params.seq_id_ + "] entry, account : " + account);
    // The catch only covers exceptions thrown while starting the request, such as from getInstance
    // or getToken; failures of the task itself reach the listener's else branch, and a synchronous
    // throw is reported as -1, -1.
    try {
      INTLLog.i("[" + params.seq_id_ + "] getInstanceId start");
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
          new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
              INTLResult result;
              if (task.isSuccessful()) {
                INTLLog.i("[" + params.seq_id_ + "] getInstanceId success, token = "
                    + task.getResult());
                result = new INTLResult(0, 0, "");
                result.method_id_ = params.method_id_;
                // The token is placed between quotes as-is, so a token abc gives
                // {"pushToken":"abc"}.
                result.extra_json_ = "{\"pushToken\":\"" + task.getResult() + "\"}";
                INTLLog.i(
                    "[" + params.seq_id_ + "] push token = " + task.getResult());
              } else {
                INTLLog.w(
                    "[" + params.seq_id_ + "] getInstanceId failed, message = " + task
                        .getException().getMessage());
                result = new INTLResult(9999, 9999,
                    task.getException().getMessage());
                result.method_id_ = params.method_id_;
              }

              // Both branches fall through to this one callback, so success and failure go to the
              // same observer under the same seq_id_.
              IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT,
                  result, params.seq_id_);
            }
          }
      );
    } catch (Exception e) {
      INTLLog.w("[" + params.seq_id_ + "] Exception " + e.getMessage());
      INTLResult ret = new INTLResult(-1, -1, e.getMessage());
      ret.method_id_ = params.method_id_;
      IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret,
          params.seq_id_);
    }
  }

  @Override
  public void unregisterPush(INTLBaseParams params) {
    INTLLog.i("[" + params.seq_id_ + "] entry");
    // Firebase offers no unregister here, so the fixed 7/-1 result with an empty message is sent
    // synchronously, with method_id_ copied from the caller.
    INTLResult result = new INTLResult(7, -1, "");
    result.method_id_ = params.method_id_;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, result, params.seq_id_);
  }

  @Override
  public void setTag(final INTLBaseParams params, String tag) {
    INTLLog.i(" [ " + params.seq_id_ + " ] entry, tag : " + tag);
    // When the check fails it has already sent the error callback, so returning here keeps the
    // caller from getting a second answer.
    if (!isGooglePlayServiceAvailable(params)) {
      return;
    }
    // The tag is used as the topic name; success reports 0 and failure 9999, each built with the
    // caller's method_id_.
    FirebaseMessaging.getInstance().subscribeToTopic(tag).addOnCompleteListener(
        new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {
              INTLLog.i("[" + params.seq_id_ + "] subscribeToTopic success ");
              INTLResult ret = new INTLResult(params.method_id_, 0);
              IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret,
                  params.seq_id_);
            } else {
              // A cancelled or failed Task can return a null exception, so the message is logged
              // as empty and third_msg_ is left unset in that case.
              Exception exception = task.getException();
              INTLLog.w("[" + params.seq_id_ + "] subscribeToTopic failed " + (
                  exception != null ? exception.getMessage() : ""));
              INTLResult ret = new INTLResult(params.method_id_, 9999);
              if (exception != null) {
                ret.third_msg_ = exception.getMessage();
              }
              IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret,
                  params.seq_id_);
            }
          }
        }
    );
  }

  /**
   * Returns true only when an Activity exists and Play Services reports SUCCESS; otherwise the
   * 401 callback with 9999 is sent and false is returned.
   */
  public boolean isGooglePlayServiceAvailable(final INTLBaseParams params) {
    // The Activity is needed only for its application context; without one the check cannot run,
    // so the error goes out with a fixed message and no status code.
    Activity activity = INTLSDK.getActivity();
    if (null == activity) {
      INTLLog.e("[" + params.seq_id_ + "] INTLSDK.getActivity() is null");
      INTLResult ret = new INTLResult(params.method_id_, 9999);
      ret.third_msg_ = "INTLSDK.getActivity() is null";
      IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret, params.seq_id_);
      return false;
    }

    // Any status other than SUCCESS, for example Play Services missing or out of date, fails the
    // call, and the raw status is put in third_code_ so the caller can tell which.
    int result = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity.getApplicationContext());
    if (result != ConnectionResult.SUCCESS) {
      INTLLog.e("[" + params.seq_id_ + "] GoogleApiAvailability error:" + result);
      INTLResult ret = new INTLResult(params.method_id_, 9999);
      ret.third_code_ = result;
      ret.third_msg_ = "google api not available";
      IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret, params.seq_id_);
      return false;
    }
    return true;
  }

  @Override
  public void deleteTag(final INTLBaseParams params, String tag) {
    INTLLog.i(" [ " + params.seq_id_ + " ] entry, tag : " + tag);

    // Same guard as setTag: on failure the callback has been sent, so the unsubscribe is never
    // started.
    if (!isGooglePlayServiceAvailable(params)) {
      return;
    }

    // Mirrors setTag with unsubscribeFromTopic: 0 on success, 9999 plus any exception message on
    // failure.
    FirebaseMessaging.getInstance().unsubscribeFromTopic(tag).addOnCompleteListener(
        new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
            if (task.isSuccessful()) {
              INTLLog.i(" [ " + params.seq_id_ + " ] unsubscribeFromTopic success");
              INTLResult ret = new INTLResult(params.method_id_, 0);
              IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret,
                  params.seq_id_);
            } else {
              Exception exception = task.getException();
              INTLLog.i(" [ " + params.seq_id_ + " ] unsubscribeFromTopic failed " + (
                  exception != null ? exception.getMessage() : ""));
              INTLResult ret = new INTLResult(params.method_id_, 9999);
              if (exception != null) {
                ret.third_msg_ = exception.getMessage();
              }
              IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, ret,
                  params.seq_id_);
            }
          }
        }
    );
  }

  @Override
  public void addLocalNotification(final INTLBaseParams params,
      INTLLocalNotification localNotification) {
    INTLLog.i("[" + params.seq_id_ + "] entry, localNotification : " + localNotification);
    // The notification is only logged; nothing is scheduled, and the fixed 7/-1 result is returned
    // before the method ends.
    INTLResult result = new INTLResult(7, -1, "");
    result.method_id_ = params.method_id_;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, result, params.seq_id_);
  }

  @Override
  public void clearLocalNotifications(INTLBaseParams params) {
    INTLLog.i("[" + params.seq_id_ + "] entry");
    // No local notifications are kept here, so there is nothing to clear; the fixed 7/-1 result is
    // sent synchronously.
    INTLResult result = new INTLResult(7, -1, "");
    result.method_id_ = params.method_id_;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, result, params.seq_id_);
  }

  @Override
  public void setAccount(INTLBaseParams params, String account) {
    INTLLog.i("[" + params.seq_id_ + "] entry, account : " + account);
    // The account is only logged and not bound to the token; the caller receives the fixed 7/-1
    // result.
    INTLResult result = new INTLResult(7, -1, "");
    result.method_id_ = params.method_id_;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, result, params.seq_id_);
  }

  @Override
  public void deleteAccount(INTLBaseParams params, String account) {
    INTLLog.i("[" + params.seq_id_ + "] entry, account : " + account);
    // Like setAccount, nothing is removed and the fixed 7/-1 result is returned.
    INTLResult result = new INTLResult(7, -1, "");
    result.method_id_ = params.method_id_;
    IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_PUSH_BASE_RESULT, result, params.seq_id_);
  }
}

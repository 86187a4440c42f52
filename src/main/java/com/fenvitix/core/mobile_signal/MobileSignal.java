/*
 * Tracks the device's cellular signal level in a static field that callers poll. Starting posts to
 * the main thread, which creates a PhoneStateListener and registers it with the TelephonyManager
 * for signal-strength events. Each callback reads a level by reflection and stores it in the
 * shared field, which reads -1 until a callback succeeds. Ending unregisters the same listener by
 * asking for no events.
 */
package com.fenvitix.core.mobile_signal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.fenvitix.foundation.INTLLog;

import java.lang.reflect.Method;

public class MobileSignal {
  /**
   * Holds -1 until the first successful callback; after that it keeps the last level read, with 5
   * stored as 4.
   */
  private static int mSignalLevel = -1;
  private static MobileSignalStateListener mMobileSignalListener;

  public static int getSignalLevel() {
    return mSignalLevel;
  }

  public static void startMobileSignalListener(final Context context) {
    INTLLog.d("startMobileSignalListener");
    try {
      // This check runs on the caller's thread while creation happens later on the main thread, so
      // the posted task repeats it.
      if (mMobileSignalListener == null) {
        // Posting to the main looper means the listener is constructed on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            try {
              // A second start posted before this one ran finds the listener already registered.
              if (mMobileSignalListener != null) {
                return;
              }
              mMobileSignalListener = new MobileSignalStateListener();
              if (context != null) {
                INTLLog.d("startMobileSignalListener 2");
                ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(mMobileSignalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
              }
            } catch (Exception e) {
              INTLLog.e("startMobileSignal:" + e.getMessage());
              // Clearing the field after a failure lets a later start try registering again.
              mMobileSignalListener = null;
            }
          }
        });
      }
    } catch (Exception e) {
      INTLLog.e("startMobileSignal:" + e.getMessage());
    }
  }

  public static void endMobileSignalListener(final Context context) {
    INTLLog.d("endMobileSignalListener");
    if (mMobileSignalListener == null) {
      return;
    }
    if (context != null) {
      try {
        ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE))
            .listen(mMobileSignalListener, PhoneStateListener.LISTEN_NONE);
      } catch (Exception e) {
        INTLLog.e("endMobileSignal:" + e.getMessage());
      }
    }
  }

  private static void setSignalLevel(int signalLevel) {
    mSignalLevel = signalLevel;
  }

  static class MobileSignalStateListener extends PhoneStateListener {
    @Override
    public void onSignalStrengthsChanged(SignalStrength strength) {
      super.onSignalStrengthsChanged(strength);
      INTLLog.d("startMobileSignalListener onSignalStrengthsChanged");
      if (strength == null) {
        return;
      }
      int level = -1;

      try {
        // GSM strengths use getLevel and others use getEvdoLevel, both found by reflection; if
        // either lookup or call throws, the stored level is left unchanged.
        if (strength.isGsm()) {
          Method method = SignalStrength.class.getMethod("getLevel");
          method.setAccessible(true);
          level = (Integer)method.invoke(strength);
        } else {
          Method method = SignalStrength.class.getMethod("getEvdoLevel");
          method.setAccessible(true);
          level = (Integer)method.invoke(strength);
        }
        // A level of 5 is folded into 4, so a getLevel result of 5 stores 4.
        if (level == 5) {
          level = 4;
        }
        INTLLog.d("onSignalStrengthsChanged level is " + level);
        setSignalLevel(level);
      } catch (Exception e) {
        INTLLog.w("MobileSignalState:" + e.getMessage());
      }
    }
  }
}

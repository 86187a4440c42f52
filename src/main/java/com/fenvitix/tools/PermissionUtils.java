/*
 * Checks whether both storage permissions in PERMISSIONS_STORAGE are granted and, if not, either
 * asks the system to prompt for them or hands the case to a caller's callback.
 * checkWRPermissionGranted is the public entry point: it tests the grant state first, then the
 * rationale flag, and picks one branch. It returns false whenever a permission is missing, so the
 * answer only arrives later through the activity's permission result or the callback. The shared
 * instance is created lazily and holds no state.
 */
package com.fenvitix.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.fenvitix.foundation.INTLLog;

/**
 * 权限管理
 */
public class PermissionUtils {
    /**
     * The activity's permission-result callback receives this code, which identifies the reply to
     * this request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The order matters: every helper reads index 0 as read and index 1 as write.
     */
    private static final String[] PERMISSIONS_STORAGE = {// 读写权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static PermissionUtils _instance;

    public static PermissionUtils getInstance()
    {
        if (_instance == null) {
            _instance = new PermissionUtils();
        }
        return _instance;
    }

    /**
     * Checks if the app has permission to read and write device storage,
     * and requests it if not.
     */
    private void verifyStoragePermissions(Activity activity)
    {
        // Check if we have read or write permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23, storage permissions are granted at install time, so there is nothing
            // to request.
            return;
        }
        try {
            int checkPermission = ActivityCompat.checkSelfPermission(activity, PERMISSIONS_STORAGE[0]);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the OR stays 0 only if both
            // are granted; for example, 0 | -1 gives -1.
            checkPermission |= ActivityCompat.checkSelfPermission(activity, PERMISSIONS_STORAGE[1]);

            INTLLog.i("User permission [" + PERMISSIONS_STORAGE[0] + "] and [" + PERMISSIONS_STORAGE[1] + "] is got : " + checkPermission);

            // Both permissions are requested even when only one is missing.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller still just gets false from
            // checkWRPermissionGranted.
            e.printStackTrace();
        }
    }

    private boolean isWRPermissionGranted(Activity _activity)
    {
        int checkPermission = ActivityCompat.checkSelfPermission(_activity, PERMISSIONS_STORAGE[0]);
        checkPermission |= ActivityCompat.checkSelfPermission(_activity, PERMISSIONS_STORAGE[1]);

        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This is true if the system advises a rationale for either permission. It is false both
     * before the first request and after the user opted out of further prompts.
     */
    private boolean shouldShowWRPermissionRequestPopup(Activity _activity)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(_activity, PERMISSIONS_STORAGE[0]) || ActivityCompat.shouldShowRequestPermissionRationale(_activity, PERMISSIONS_STORAGE[1]);
    }

    /**
     * 检查权限
     *
     * @return 有权限时返回 true，无权限时返回 false
     */
    public boolean checkWRPermissionGranted(Activity _activity, PermissionCallBackInterface callBack)
    {
        if (!isWRPermissionGranted(_activity)) {
            // Only the rationale case triggers a system prompt. Otherwise the callback runs, or
            // nothing happens if callBack is null.
            if (shouldShowWRPermissionRequestPopup(_activity)) {
                verifyStoragePermissions(_activity);
            } else {
                if (callBack != null)
                    callBack.onPopupPermissionDialog();
            }
            // False means a prompt or dialog may be pending, so callers must check again later.
            return false;
        }
        return true;
    }

    /**
     * This is implemented by callers to show their own dialog when no rationale is advised.
     */
    public interface PermissionCallBackInterface {
        void onPopupPermissionDialog();
    }
}

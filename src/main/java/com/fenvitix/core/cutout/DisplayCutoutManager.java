/*
 * Picks one display-cutout implementation at initialization and forwards the IDisplayCutout
 * queries to it. On API 28+ it uses the platform-based one, on API 26–27 a vendor one chosen from
 * the manufacturer string, and otherwise an unsupported fallback. Apart from getType, the queries
 * log and swallow exceptions, so failures come back as false, 0 or null. initialize must run
 * before loadDisplayCutoutData. That method gets the activity's window insets, now or through a
 * decor-view listener, builds an INTLCutoutResult and sends it to the cutout observer through
 * IT.onPluginRetCallback. The initialized flag is static, while the implementation and activity
 * belong to each instance.
 */
package com.fenvitix.core.cutout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import com.fenvitix.api.cutout.INTLCutoutResult;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.core.cutout.impl.AndroidPDisplayCutout;
import com.fenvitix.core.cutout.impl.HuaweiDisplayCutout;
import com.fenvitix.core.cutout.impl.MiDisplayCutout;
import com.fenvitix.core.cutout.impl.OPPODisplayCutout;
import com.fenvitix.core.cutout.impl.SamsungDisplayCutout;
import com.fenvitix.core.cutout.impl.UnsupportedDisplayCutout;
import com.fenvitix.core.cutout.impl.VIVODisplayCutout;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.foundation.Singleton;
import com.fenvitix.tools.IT;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：Android系统适配全面屏解决方案
 */
public class DisplayCutoutManager implements IDisplayCutout {

    /**
     * Shared by every instance, so once any instance initializes, later initialize calls on any
     * instance return early. An instance created after that keeps a null notchScreen, so its
     * queries log errors and return defaults.
     */
    private static volatile boolean mIsInitial = false;

    /**
     * Strategy chosen by createNotchScreen. All queries delegate here, and it stays null until
     * initialize succeeds.
     */
    private IDisplayCutout notchScreen;
    /**
     * Activity whose decor view supplies the window insets. It is set only by the first successful
     * initialize.
     */
    private Activity mActivity = null;

    /**
     * Only the first successful call takes effect. If createNotchScreen throws, the flag stays
     * false so a later call can retry.
     */
    public void initialize(Activity activity) {
        if (mIsInitial) {
            return;
        }

        try {
            notchScreen = createNotchScreen();
            mActivity = activity;

            // Set last, so the flag is true only after both fields above have been assigned.
            mIsInitial = true;

            Log.d("DisplayCutoutManager", "DisplayCutoutManager initialized!");
        } catch (Exception e) {
            INTLLog.e("DisplayCutoutManager initialize error " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isInitial() {
        return mIsInitial;
    }

    /**
     * Assigns the field as well as returning it. Vendor checks apply only on API 26–27, because
     * API 28+ takes the platform branch first.
     */
    private IDisplayCutout createNotchScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notchScreen = new AndroidPDisplayCutout();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Fallback if reading the manufacturer throws. It matches no vendor name, so it leads
            // to the unsupported implementation.
            String manufacturer = "unknown";
            try {
                manufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(manufacturer)) {
                    // Lowercasing makes the checks below case-insensitive, e.g. "HUAWEI" becomes
                    // "huawei" and selects HuaweiDisplayCutout.
                    manufacturer = manufacturer.toLowerCase();
                }
            }catch (Throwable e) {
                INTLLog.e("get manufacturer error, " + e.getMessage());
                e.printStackTrace();
            }
            // Substring tests run in this order and the first match wins.
            if (manufacturer.contains("huawei")) {
                notchScreen = new HuaweiDisplayCutout();
            } else if (manufacturer.contains("samsung")) {
                notchScreen = new SamsungDisplayCutout();
            } else if (manufacturer.contains("xiaomi")) {
                notchScreen = new MiDisplayCutout();
            } else if (manufacturer.contains("oppo")) {
                notchScreen = new OPPODisplayCutout();
            } else if (manufacturer.contains("vivo")) {
                notchScreen = new VIVODisplayCutout();
            } else {
                notchScreen = new UnsupportedDisplayCutout();
            }
            Log.d("DisplayCutoutManager", "createNotchScreen in Android O, manufacturer = " + manufacturer);
        } else {
            // Below API 26 the unsupported implementation is always used.
            notchScreen = new UnsupportedDisplayCutout();
        }

        Log.d("DisplayCutoutManager", "createNotchScreen notchScreen type = " + notchScreen.getType());

        return notchScreen;
    }

    /**
     * Sends a cutout result right away when insets are available or not needed. Otherwise it
     * defers the work to a window-insets listener on the decor view.
     */
    public void loadDisplayCutoutData() {

        if (!isInitial()) {
            INTLLog.e("Cutout has not been initialized properly");
            return;
        }

        // Stays true only on API 26+ when getRootWindowInsets returns null, which is the case that
        // needs the listener.
        boolean delay = true;
        WindowInsets windowInsets = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                windowInsets = mActivity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    delay = false;
                }
            } else {
                // below Android O no window insets are needed
                delay = false;
            }

            INTLLog.i("Build version: " + Build.VERSION.SDK_INT + ", View Attached ? =" + delay);
            INTLLog.i("Dependent Activity = " + mActivity.toString());

            if (false == delay) {
                if (windowInsets != null) {
                    INTLLog.i("Dependent windowInsets" + " = " + windowInsets.toString());
                } else {
                    INTLLog.i("No windowInsets is REQUIRED");
                }

                // Below API 26 the insets passed here are null, so the implementations receive
                // null insets there.
                updateCutoutData(mActivity, windowInsets);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    // wait until the decor view receives its window insets
                    mActivity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                        // Invoked on every insets dispatch, not just once, so each pass emits a
                        // fresh cutout result. It returns the insets unconsumed.
                        @Override
                        public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                            INTLLog.i("Dependent windowInsets" + " = " + windowInsets.toString());
                            updateCutoutData(mActivity, windowInsets);
                            return windowInsets;
                        }
                    });
                }
            }
        } catch (Exception e ) {
            INTLLog.e("loadDisplayCutoutData error," + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Like the other forwarding queries below (all except getType), it returns a fallback when
     * notchScreen is null or throws. The fallback is false here, null for the Rect and array
     * results, and 0 for the int results.
     */
    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean ret = false;
        try {
            if (notchScreen != null) {
                ret = notchScreen.hasCutoutSupport(context, windowInsets);
            } else {
                INTLLog.e("hasCutoutSupport error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("hasCutoutSupport error, " + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean isHideCutout(Context context) {
        boolean ret = false;
        try {
            if (notchScreen != null) {
                ret = notchScreen.isHideCutout(context);
            } else {
                INTLLog.e("isHideCutout error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("isHideCutout error, " + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        // Null on failure or before initialization.
        List<Rect> ret = null;
        try {
            if (notchScreen != null) {
                ret = notchScreen.getCutoutSize(context, windowInsets);
            } else {
                INTLLog.e("getCutoutSize error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("getCutoutSize error, " + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        Rect ret = null;
        try {
            if (notchScreen != null) {
                ret = notchScreen.getSafeDisplay(context, windowInsets);
            } else {
                INTLLog.e("getSafeDisplay error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("getSafeDisplay error, " + e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 获取屏幕真实宽高（包含statusBar、navigationBar、DisplayCutout）
     */
    @Override
    public int[] getDisplayRealSize(Context context) {
        // Array holds width at index 0 and height at index 1, as updateCutoutData reads it.
        int[] sizeArr = null;
        try {
            if (notchScreen != null) {
                sizeArr = notchScreen.getDisplayRealSize(context);
            } else {
                INTLLog.e("getDisplayRealSize error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("getDisplayRealSize error, " + e.getMessage());
            e.printStackTrace();
        }
        return sizeArr;
    }

    @Override
    public int getDisplayDensityDpi(Context context) {
        int dpi = 0;
        try {
            if (notchScreen != null) {
                dpi = notchScreen.getDisplayDensityDpi(context);
            } else {
                INTLLog.e("getDisplayDensityDpi error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("getDisplayDensityDpi error, " + e.getMessage());
            e.printStackTrace();
        }
        return dpi;
    }

    @Override
    public int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            if (notchScreen != null) {
                height = notchScreen.getStatusBarHeight(context);
            } else {
                INTLLog.e("getStatusBarHeight error, notchScreen is null");
            }
        } catch (Exception e) {
            INTLLog.e("getStatusBarHeight error, " + e.getMessage());
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Unlike the other queries there is no try/catch here. It returns null before initialization.
     */
    @Override
    public String getType() {
        String type = null;
        if (notchScreen != null)
            type = notchScreen.getType();
        return type;
    }

    /**
     * Assembles the cutout snapshot and publishes it. It queries the Singleton instance rather
     * than this one, so that instance must be the initialized one for real data.
     */
    private void updateCutoutData(Activity activity, WindowInsets windowInsets) {
        //更新异形屏数据
        INTLCutoutResult ret = new INTLCutoutResult(INTLMethodID.INTL_METHOD_ID_DISPLAY_CUTOUT, 0);

        DisplayCutoutManager displayCutoutManager = Singleton.getSingleton(DisplayCutoutManager.class);
        boolean hasCutout = displayCutoutManager.hasCutoutSupport(activity, windowInsets);
        boolean isHide = displayCutoutManager.isHideCutout(activity);
        int[] screenSizeData = displayCutoutManager.getDisplayRealSize(activity);

        ret.hasCutout_ = hasCutout;
        ret.isCutoutHidden_ = isHide;
        //Y is height and X is width
        ret.screenHeight_ = screenSizeData[1];
        ret.screenWidth_ = screenSizeData[0];
        ret.statusBarHeight_ = displayCutoutManager.getStatusBarHeight(activity);

        // When a cutout exists, the safe rect is copied into a new Rect and the list into a new
        // ArrayList. The Rect elements inside that list are shared.
        if (hasCutout) {
            ret.safeArea_ = new Rect(displayCutoutManager.getSafeDisplay(activity, windowInsets));
            List<Rect> cutoutSizeList = displayCutoutManager.getCutoutSize(activity, windowInsets);
            ret.cutoutRects_ = new ArrayList<>(cutoutSizeList);
        } else {
            // Without a cutout the safe area is the whole screen, e.g. a 1080×2340 display gives
            // Rect(0, 0, 1080, 2340) and no cutout rects.
            ret.safeArea_ = new Rect(0, 0, screenSizeData[0], screenSizeData[1]);
            ret.cutoutRects_ = null;
        }

        // Each call publishes under the cutout observer ID with a newly created sequence ID.
        IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_CUTOUT_RESULT, ret, IT.createSequenceId());
    }
}

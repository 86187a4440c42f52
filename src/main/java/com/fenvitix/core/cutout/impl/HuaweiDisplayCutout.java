/*
 * Detects a vendor notch by reflecting on a system utility class and sizes it from the width and
 * height that class reports. It also honours a secure setting with which the user hides the notch.
 * getSafeDisplay probes support, checks that setting, then builds the notch rect and trims it off
 * the screen. When a step fails or the notch is hidden, an all-zero rect leaves the full screen.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.WindowInsets;

import com.fenvitix.foundation.INTLLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HuaweiDisplayCutout extends AbstractDisplayCutout {
    public static final String TAG = "HuaweiDisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called reflectively. Any exception or error, including those
            // thrown on devices without the class, leaves hasCutout false.
            hasCutout = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            INTLLog.d("HuaweiDisplayCutouthasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            INTLLog.d("HuaweiDisplayCutouthasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            INTLLog.d("HuaweiDisplayCutouthasNotchInScreen Exception");
        } catch (Throwable e) {
            // 非华为设备上可能抛出错误，视为无刘海
        }
        return hasCutout;
    }

    @Override
    public boolean isHideCutout(Context context) {
        // A value of 1 in display_notch_status means hidden. A missing setting defaults to 0,
        // which means not hidden.
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 1;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        // Support is probed again here, so getSafeDisplay runs the reflection lookup twice per
        // call.
        if (hasCutoutSupport(context, windowInsets)) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                //get the method named getNotchSize
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                //get the notch size in the result array;
                int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
                // The first entry is passed as width and the second as height. A failed call, or
                // an array shorter than two, is caught and yields null.
                mDisplayCutoutRect = new ArrayList<Rect>();
                // results[0]:the notch width; results[1]:the notch height
                mDisplayCutoutRect.add(calculateNotchRect(context, ret[0], ret[1]));
            } catch (Exception e) {
                INTLLog.e("HuaweiDisplayCutoutgetCutoutSize Exception" + e.getMessage());
                e.printStackTrace();
                mDisplayCutoutRect = null;
            }
        }
        return mDisplayCutoutRect;
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        Rect rect = new Rect(0,0,0,0);
        // A hidden notch skips the cutout entirely, so the safe area becomes the full screen.
        if (hasCutoutSupport(context, windowInsets) && !isHideCutout(context)) {
            List<Rect> mDisplayCutoutRect = getCutoutSize(context, windowInsets);
            if (null != mDisplayCutoutRect && mDisplayCutoutRect.size()>0) {
                rect = mDisplayCutoutRect.get(0);
            }
        }
        return calculateSafeArea(context, rect);
    }

    @Override
    public String getType() {
        return TAG;
    }

}

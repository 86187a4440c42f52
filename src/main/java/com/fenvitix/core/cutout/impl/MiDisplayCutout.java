package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.WindowInsets;

import com.fenvitix.foundation.INTLLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the notch presence from a system property and its size from the platform notch dimens.
 */
public class MiDisplayCutout extends AbstractDisplayCutout {
    public static final String TAG = "MiDisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        try {
            // SystemProperties is a hidden platform class and is reached only through reflection;
            // a value of 1 means the device has a notch.
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            hasCutout = (int) getInt.invoke(SystemProperties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            INTLLog.e("MiDisplayCutouthasCutoutSupport Exception" + e.getMessage());
            e.printStackTrace();
        }
        return hasCutout;
    }

    @Override
    public boolean isHideCutout(Context context) {
        // A global setting value of 1 means the user blacked out the notch area.
        return Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        if (hasCutoutSupport(context, windowInsets)) {
            mDisplayCutoutRect = new ArrayList<Rect>();
            mDisplayCutoutRect.add(calculateNotchRect(context, getNotchDimen(context, "notch_width"),
                    getNotchDimen(context, "notch_height")));
        }
        return mDisplayCutoutRect;
    }

    private int getNotchDimen(Context context, String name) {
        int size = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        if (resourceId > 0) {
            size = resources.getDimensionPixelSize(resourceId);
        }
        return size;
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        Rect rect = new Rect(0,0,0,0);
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

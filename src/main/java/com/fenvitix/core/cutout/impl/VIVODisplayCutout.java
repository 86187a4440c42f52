/*
 * Detects a notch through a reflected vendor feature query. Having no size source, it estimates
 * the notch as 100 dp wide and 27 dp tall, converts that with the display density and places it
 * with calculateNotchRect. getSafeDisplay then trims that band off the screen.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

import com.fenvitix.foundation.INTLLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class VIVODisplayCutout extends AbstractDisplayCutout {

    public static final String TAG = "VIVODisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is called on a fresh instance with the flag 0x00000020. Any
            // reflection failure is logged and means no cutout.
            Object FtFeatureInstance =  FtFeature.newInstance();
            hasCutout = (boolean) get.invoke(FtFeatureInstance, 0x00000020);
        } catch (Exception e)
        {
            INTLLog.e("VIVODisplayCutoutisFeatureSupport Exception" + e.getMessage());
            e.printStackTrace();
        }
        return hasCutout;
    }

    @Override
    public boolean isHideCutout(Context context) {
        return false;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        if (hasCutoutSupport(context, windowInsets)) {
            // Once support is detected the list is always filled, because the size is computed
            // rather than queried.
            mDisplayCutoutRect = new ArrayList<Rect>();
            mDisplayCutoutRect.add(calculateNotchRect(context, getCutoutWidth(context), getCutoutHeight(context)));
        }
        return mDisplayCutoutRect;
    }

    private int getCutoutHeight(Context context) {
        // Example: density 3.0 gives 81 px. The cast truncates, so density 2.75 gives 74 rather
        // than 74.25.
        DisplayMetrics displayMetrics = getScreenSize(context);
        // 刘海高度按固定的27dp估算
        return (int) (displayMetrics.density * 27.0F);
    }

    private int getCutoutWidth(Context context)
    {
        // At density 3.0 this is 300 px. Together with the 81 px height, it places the notch at
        // Rect(390, 0, 690, 81) on a 1080-wide portrait screen.
        DisplayMetrics displayMetrics = getScreenSize(context);
        // 刘海宽度按固定的100dp估算
        return (int) (displayMetrics.density * 100.0F);
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        Rect rect = new Rect(0,0,0,0);
        if (hasCutoutSupport(context, windowInsets)) {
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

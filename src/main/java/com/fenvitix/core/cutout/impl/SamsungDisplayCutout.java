/*
 * Treats a non-empty platform cutout configuration string as proof of a cutout. It approximates
 * the cutout as a square whose side is the status bar height, placed by calculateNotchRect, and
 * getSafeDisplay then trims that square's band off the screen.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.WindowInsets;

import com.fenvitix.foundation.INTLLog;

import java.util.ArrayList;
import java.util.List;

public class SamsungDisplayCutout extends AbstractDisplayCutout {
    public static final String TAG = "SamsungDisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        try
        {
            int resourceId = 0;
            String cutoutConfig = null;
            //get  config_mainBuiltInDisplayCutout
            Resources resources = context.getResources();
            // Only the presence of config_mainBuiltInDisplayCutout is checked; its content is not
            // parsed.
            resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            if (resourceId > 0) {
                cutoutConfig = resources.getString(resourceId);
            }
            hasCutout = cutoutConfig!=null && !TextUtils.isEmpty(cutoutConfig);
        } catch (Exception e)
        {
            INTLLog.e("SamsungDisplayCutouthasCutoutSupport Exception" + e.getMessage());
            e.printStackTrace();
        }
        return hasCutout;
    }


    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        int height = 0;
        if (hasCutoutSupport(context, windowInsets)) {
            height = getStatusBarHeight(context);
        }
        // When support is missing or the status bar height resource is absent, height stays 0 and
        // null is returned rather than a zero-size rect.
        if (height!=0) {
            mDisplayCutoutRect = new ArrayList<Rect>();
            // Example: a 72 px status bar on a 1080-wide portrait screen gives Rect(504, 0, 576,
            // 72), so the safe area starts at y = 72.
            mDisplayCutoutRect.add(calculateNotchRect(context, height, height));
            return mDisplayCutoutRect;
        }
        return null;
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
    public boolean isHideCutout(Context context) {
        return false;
    }

    @Override
    public String getType() {
        return TAG;
    }
}

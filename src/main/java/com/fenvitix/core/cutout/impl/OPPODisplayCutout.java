/*
 * Detects a notch by a vendor system feature flag and reads its size from a system property that
 * holds two corner points. It then places the notch with calculateNotchRect, and getSafeDisplay
 * trims it off the screen. Failures are logged and become no cutout, a null list or a zero size.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.WindowInsets;

import com.fenvitix.foundation.INTLLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OPPODisplayCutout extends AbstractDisplayCutout {
    public static final String TAG = "OPPODisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        try {
            // Any exception from the package manager is logged and treated as no cutout.
            hasCutout = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            INTLLog.e("OPPODisplayCutouthasCutoutSupport Exception" + e.getMessage());
            e.printStackTrace();
        }
        return hasCutout;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        if (hasCutoutSupport(context, windowInsets)) {
            try {
                mDisplayCutoutRect = new ArrayList<Rect>();
                // A missing or unparseable property gives {0,0} rather than an exception. That
                // yields a zero-size rect, e.g. Rect(540, 0, 540, 0) on a 1080-wide portrait
                // screen, which leaves the full screen as safe area.
                int[] sizes = getScreenCutout();
                mDisplayCutoutRect.add(calculateNotchRect(context, sizes[0], sizes[1]));
            } catch (Exception e) {
                INTLLog.e("OPPODisplayCutoutgetCutoutSize Exception" + e.getMessage());
                e.printStackTrace();
                mDisplayCutoutRect = null;
            }
        }
        return mDisplayCutoutRect;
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

    private int[] getScreenCutout() {
        int[] ret = {0,0};
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class);
            // SystemProperties is reached by reflection. get(key) returns an empty string for an
            // unset property, which skips the parsing below.
            String output = (String) get.invoke(null, "ro.oppo.screen.heteromorphism");
            /*
            * output holds two points as "x1,y1:x2,y2",
            * the notch size is the second point minus the first
            * */
            if (!TextUtils.isEmpty(output)) {
                String[] cutouts = output.split(":");
                String[] leftPos = cutouts[0].split(",");
                String[] rightPos = cutouts[1].split(",");
                // Example: "444,0:636,80" gives width 636-444 = 192 and height 80-0 = 80. A
                // malformed value throws inside the try; entries written before the failure keep
                // their values, and the others stay 0.
                ret[0] = Integer.valueOf(rightPos[0]) - Integer.valueOf(leftPos[0]);
                ret[1] = Integer.valueOf(rightPos[1]) - Integer.valueOf(leftPos[1]);
            }
        } catch (Exception e)
        {
            INTLLog.e("OPPODisplayCutoutgetScreenCutout Exception" + e.getMessage());
            e.printStackTrace();
        }
        return ret;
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

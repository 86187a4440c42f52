/*
 * Reads the cutout from the platform's WindowInsets.getDisplayCutout instead of probing a vendor
 * API. A cutout counts as present when it has at least one bounding rectangle, and the first
 * rectangle feeds calculateSafeArea.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.List;

public class AndroidPDisplayCutout extends AbstractDisplayCutout {
    public static final String TAG = "AndroidPDisplayCutout";

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        boolean hasCutout = false;
        // Null insets, a null context, or insets without a cutout all count as no cutout.
        if (null != windowInsets && context!=null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (null != displayCutout) {
                List<Rect> mDisplayCutoutRect = displayCutout.getBoundingRects();
                hasCutout = mDisplayCutoutRect != null && mDisplayCutoutRect.size() > 0;
            }
        }
        return hasCutout;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        List<Rect> mDisplayCutoutRect = null;
        if (hasCutoutSupport(context, windowInsets)) {
            // Returns the platform's list as obtained, and null when there is no cutout.
            mDisplayCutoutRect = windowInsets.getDisplayCutout().getBoundingRects();
        }
        return mDisplayCutoutRect;
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        Rect holeDisplayRect = new Rect(0,0,0,0);
        if (hasCutoutSupport(context, windowInsets)) {
            List<Rect> mDisplayCutoutRect = windowInsets.getDisplayCutout().getBoundingRects();
            // Only the first bounding rect is used, so any further cutouts do not shrink the safe
            // area.
            if (mDisplayCutoutRect.size() > 0)  {
                holeDisplayRect = mDisplayCutoutRect.get(0);
            }
        }
        return calculateSafeArea(context, holeDisplayRect);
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

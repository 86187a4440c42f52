/*
 * Fallback that reports no cutout, a null cutout list, and the whole real display as the safe
 * area.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public class UnsupportedDisplayCutout extends AbstractDisplayCutout {

    @Override
    public boolean hasCutoutSupport(Context context, WindowInsets windowInsets) {
        return false;
    }

    @Override
    public boolean isHideCutout(Context context) {
        return false;
    }

    @Override
    public List<Rect> getCutoutSize(Context context, WindowInsets windowInsets) {
        return null;
    }

    @Override
    public Rect getSafeDisplay(Context context, WindowInsets windowInsets) {
        // Builds the safe area straight from the real size, e.g. Rect(0, 0, 1080, 2340), without
        // reading the rotation or the insets.
        int[] realSize = getDisplayRealSize(context);
        return new Rect(0, 0, realSize[0], realSize[1]);
    }

    @Override
    public String getType() {
        return "UnsupportedDisplayCutout";
    }

}

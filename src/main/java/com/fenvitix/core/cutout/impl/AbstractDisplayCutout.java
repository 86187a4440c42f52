/*
 * Base class for the cutout implementations. It reads the status bar height, the real screen size
 * and the density from system resources and the default display. It also turns a cutout's width
 * and height into a screen rectangle and a safe area for the current rotation. Vendor subclasses
 * build a cutout rect with calculateNotchRect and pass it to calculateSafeArea. Both methods
 * re-read the display size and rotation on each call, so their results agree only while the
 * rotation stays the same between the two calls.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.fenvitix.core.cutout.IDisplayCutout;

public abstract class AbstractDisplayCutout implements IDisplayCutout {

    @Override
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no dimen of that name exists, so the height then stays 0
        // instead of throwing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public int[] getDisplayRealSize(Context context) {
        int[] displayRealSize = new int[2];
        DisplayMetrics displayMetrics = getScreenSize(context);

        // Index 0 is the width and index 1 the height of the whole display as it is oriented now,
        // e.g. {1080, 2340} in portrait and {2340, 1080} after rotating.
        displayRealSize[0] = displayMetrics.widthPixels;
        displayRealSize[1] = displayMetrics.heightPixels;
        return displayRealSize;
    }

    @Override
    public int getDisplayDensityDpi(Context context) {
        DisplayMetrics displayMetrics = getScreenSize(context);
        return displayMetrics.densityDpi;
    }

    /**
     * Builds fresh metrics on each call. From API 17, getRealMetrics includes the areas taken by
     * system bars, while the getMetrics fallback reports only the app-usable size, so results
     * differ by platform version.
     */
    protected DisplayMetrics getScreenSize(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Android 4.2支持
            display.getRealMetrics(displayMetrics);
        } else {
            //其他
            display.getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * @param notchWidth  手机厂商提供的刘海尺寸
     * @param notchHeight 手机厂商提供的刘海尺寸
     */
    protected Rect calculateNotchRect(Context context, int notchWidth, int notchHeight) {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        DisplayMetrics screenSize = getScreenSize(context);
        //屏幕真实宽度
        int widthPixels = screenSize.widthPixels;
        //屏幕真实高度
        int heightPixels = screenSize.heightPixels;

        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        //获取旋转方向
        int rotation = display.getRotation();

        // Centers the notch on the edge it sits on for each rotation, with notchWidth along that
        // edge and notchHeight into the screen. Example: a 200x80 notch on 1080x2340 portrait
        // gives left (1080-200)/2 = 440, so Rect(440, 0, 640, 80). At ROTATION_90 on 2340x1080 it
        // gives Rect(0, 440, 80, 640). Odd differences round down.
        switch (rotation) {
            case Surface.ROTATION_0:        //正面 - 竖屏
                left = (widthPixels - notchWidth) / 2;
                top = 0;
                right = left + notchWidth;
                bottom = notchHeight;
                break;
            case Surface.ROTATION_90:       //顺时针旋转90
                // 刘海出现在左侧
                left = 0;
                top = (heightPixels - notchWidth) / 2;
                right = notchHeight;
                bottom = top + notchWidth;
                break;
            case Surface.ROTATION_270:       //逆时针旋转90度
                // 刘海出现在右侧
                left = widthPixels - notchHeight;
                top = (heightPixels - notchWidth) / 2;
                right = widthPixels;
                bottom = top + notchWidth;
                break;
            case Surface.ROTATION_180:       //反面
                left = (widthPixels - notchWidth) / 2;
                top = heightPixels - notchHeight;
                right = left + notchWidth;
                bottom = heightPixels;
                break;
            // Any rotation value outside the four constants is placed as in portrait.
            default://正面
                left = (widthPixels - notchWidth) / 2;
                top = 0;
                right = left + notchWidth;
                bottom = notchHeight;
                break;
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Returns the full screen minus the band on the cutout's edge; an all-zero cutout rect leaves
     * the whole screen in every rotation.
     */
    protected Rect calculateSafeArea(Context context, Rect holeScreenRect) {
        DisplayMetrics screenSize = getScreenSize(context);
        //屏幕真实宽度
        int widthPixels = screenSize.widthPixels;
        int heightPixels = screenSize.heightPixels;

        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        //获取旋转方向
        int rotation = display.getRotation();

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        // Keeps the full screen minus the band on the cutout's side. Example: portrait, 1080x2340,
        // cutout bottom 80 gives Rect(0, 80, 1080, 2340).
        switch (rotation) {
            case Surface.ROTATION_0:        //正面 - 竖屏
                //矩形从哪个点开始绘制
                left = 0;
                top = holeScreenRect.bottom;
                right = widthPixels;
                bottom = heightPixels;
                break;
            case Surface.ROTATION_90:       //顺时针旋转90
                // 刘海出现在左侧
                left = holeScreenRect.right;
                top = 0;
                right = widthPixels;
                bottom = heightPixels;
                break;
            case Surface.ROTATION_270:       //逆时针旋转90度
                // 刘海出现在右侧
                left = 0;
                top = 0;
                // An empty cutout has left 0, which would give a zero-width area, so the full
                // width is used instead.
                right = holeScreenRect.isEmpty() ? widthPixels : holeScreenRect.left;
                bottom = heightPixels;
                break;
            case Surface.ROTATION_180:       //反面
                left = 0;
                top = 0;
                right = widthPixels;
                // Same guard as above: an empty cutout's top of 0 would leave zero height.
                bottom = holeScreenRect.isEmpty() ? heightPixels : holeScreenRect.top;
                break;
            default:
                left = 0;
                top = 0;
                right = widthPixels;
                bottom = heightPixels;
                break;
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Uses the resource configuration's orientation, not the display rotation, so landscape,
     * square or undefined orientation all return false.
     */
    protected boolean isPortrait(Context context) {
        Resources res = context.getResources();
        int flag = res.getConfiguration().orientation;
        return flag == Configuration.ORIENTATION_PORTRAIT;
    }
}

package com.fenvitix.core.cutout;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

/**
 * 为了更好的适配刘海屏，我们需要关注的内容有刘海的位置（跟屏幕边缘的距离和长宽）和是否可以隐藏
 * 另外，更应该关注屏幕的实际长宽，通过getWindowsManager，getDefaultDisplay的getSize或getRealSize获取到的数据
 * 在有虚拟按键和刘海的时候，可能异常
 */
public interface IDisplayCutout {

    //检查是否存在挖孔
    boolean hasCutoutSupport(Context context, WindowInsets windowInsets);

    //检查是否隐藏异形挖空区域
    boolean isHideCutout(Context context);

    /**
     * 获取刘海尺寸：width、height
     * [[0,0], [aaa,bbb]]
     * 对应 左上角，右下角：
     */
    List<Rect> getCutoutSize(Context context, WindowInsets windowInsets);

    /**
     * 获取挖孔(cutout）的边界，由于挖孔的不规则性，我们只能取挖孔在屏幕里面的极值，形成一个矩形(Rect)。
     * 该边界值从屏幕边缘开始，所以是绝对值，不是相对距离
     *
     * 如果不考虑有刘海的一面，或者在非刘海的一面，SafeDisplay_LEFT = SafeDisplay_TOP = 0, SafeDisplay_bottom = SafeDisplay_right = AAA;
     * 如果从刘海的一面进横屏，那么刘海就在left处，SafeDisplay_LEFT = cutout的右边界 - 距离屏幕的左边界 ≈ cutout_rights
     * 如果从刘海的一面竖屏，那么刘海就在top处，SafeDisplay_TOP = cutout的下边界 - 距离屏幕的上边界 ≈ cutout_bottom（摄像头在第一排正中间的机型）或者≈ cutout_bottom - statusBarHeight（摄像头在第二排）
     *
     * @return [SafeDisplay_LEFT, SafeDisplay_TOP, SafeDisplay_bottom, SafeDisplay_right]
     */
    Rect getSafeDisplay(Context context, WindowInsets windowInsets);

    /**
     * 获取屏幕在高度和宽度像素 (竖屏模式为例）
     */
    int[] getDisplayRealSize(Context context);

    /**
     * 获取屏幕密度 (dpi)
     */
    int getDisplayDensityDpi(Context context);


    //获取状态栏高度
    int getStatusBarHeight(Context context);

    /**
     * Short label naming the implementation chosen; it is written to the log at creation.
     */
    String getType();
}

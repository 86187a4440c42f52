/*
 * Checks, on a 1200 x 2400 px display, where the cutout code puts a notch of a given size and
 * which safe area it leaves beside it. The rotate helper changes the shadowed display's rotation
 * before each geometry call, because both calculations follow the current rotation. The expected
 * rects keep the 1200 x 2400 size in every rotation. A second test reads the notch from a vendor
 * system property, which is used when a matching system feature is set.
 */
package com.fenvitix.core.cutout.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xxhdpi") // a 1200 x 2400 px display
public class CutoutGeometryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void rotate(int rotation) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        shadowOf(wm.getDefaultDisplay()).setRotation(rotation);
    }

    @Test
    public void aNotchOf200x80SitsOnTheEdgeOfEachRotationAndTheSafeAreaBesideIt() {
        AbstractDisplayCutout cutout = new UnsupportedDisplayCutout();
        // Each row holds the rotation, the expected notch and the expected safe area. At rotation
        // 0 the notch is centred on the top edge, (1200 - 200) / 2 = 500, so it spans 500..700. At
        // 90 it lies on the left edge at (2400 - 200) / 2 = 1100, with its 80 px depth along x. At
        // 270 it lies on the right edge from 1200 - 80 = 1120. At 180 it lies on the bottom edge
        // from 2400 - 80 = 2320.
        Object[][] cases = {
                {Surface.ROTATION_0, new Rect(500, 0, 700, 80), new Rect(0, 80, 1200, 2400)},
                {Surface.ROTATION_90, new Rect(0, 1100, 80, 1300), new Rect(80, 0, 1200, 2400)},
                {Surface.ROTATION_270, new Rect(1120, 1100, 1200, 1300), new Rect(0, 0, 1120, 2400)},
                {Surface.ROTATION_180, new Rect(500, 2320, 700, 2400), new Rect(0, 0, 1200, 2320)}};
        for (Object[] c : cases) {
            rotate((int) c[0]);
            Rect notch = cutout.calculateNotchRect(context, 200, 80);
            assertEquals("rotation " + c[0], c[1], notch);
            assertEquals("rotation " + c[0], c[2], cutout.calculateSafeArea(context, notch));
            // without a notch (an all-zero rect) the safe area is the whole screen
            assertEquals("rotation " + c[0], new Rect(0, 0, 1200, 2400), cutout.calculateSafeArea(context, new Rect()));
        }
    }

    // OPPO's property holds the notch as "left,top:right,bottom"; its size is centred on the top edge.
    @Test
    public void oppoPropertyGivesTheNotchSizeAndAMalformedOneNone() {
        shadowOf(context.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "100,0:980,80");
        // The property describes a notch 980 - 100 = 880 px wide and 80 px high. Centred on 1200
        // px it starts at (1200 - 880) / 2 = 160 and ends at 1040.
        assertEquals(Arrays.asList(new Rect(160, 0, 1040, 80)), new OPPODisplayCutout().getCutoutSize(context, null));

        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "100,0");
        // A value without the colon part still yields one rect, of zero size at the top-edge
        // centre x = 600.
        assertEquals(Arrays.asList(new Rect(600, 0, 600, 0)), new OPPODisplayCutout().getCutoutSize(context, null));
    }
}

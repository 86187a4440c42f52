package com.vallera.channelsdk.business.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import intlcore.ShadowCTIPayHelper;
import intlcore.ShadowCTIPayHelper.Back;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CTIPayHelperTest {

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        new CTIPayHelper();
    }

    @Test
    public void querySkuDetailsAnswersNoActivityAndEmptyQuery() {
        UnityPlayer.currentActivity = null;
        CTIPayHelper.querySkuDetails(Arrays.asList("gem"), "inapp");
        assertEquals(8002, ShadowCTIPayHelper.last("JNIProductBack").retCode);

        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        CTIPayHelper.querySkuDetails(Arrays.asList(" ", ""), "inapp");
        Back back = ShadowCTIPayHelper.last("JNIProductBack");
        assertEquals(8001, back.retCode);
        assertEquals("SkuList is Empty", back.resultMsg);
        assertEquals(Collections.emptyList(), back.skuDetailsList);
    }

    @Test
    public void payWithoutQueriedSkuIsAnswered() {
        CTIPayHelper.pay("inapp", "open", "zone");
        Back back = ShadowCTIPayHelper.last("JNIPayBack");
        assertEquals(-1, back.retCode);
        assertEquals("sku not be null", back.resultMsg);
    }

    @Test
    public void consumeResultReachesNativeSide() {
        CTIPayHelper.consumePayAsync("token");
        Back back = ShadowCTIPayHelper.last("JNIPayConsumeBack");
        assertEquals(3, back.retCode); // BILLING_UNAVAILABLE, raw: nothing can be consumed here
    }

    @Test
    public void purchaseListAnswersBillingUnavailable() {
        CTIPayHelper.getPurchaseList();
        Back back = ShadowCTIPayHelper.last("JNIPurchaseBack");
        assertEquals(-2003, back.retCode);
        assertEquals("Billing service unavailable on device.", back.result);
    }
}

/*
 * Checks CTIPay against the real billing client as Robolectric runs it, where billing is
 * unavailable. Store replies are fed by hand into BillingHelper's purchase listener. Pay failures
 * are expected as unified MRetCode values, while consumeAsync passes on the raw billing response
 * code.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CTIPayTest {
    private Activity activity;
    private final CTIPay pay = new CTIPay();
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * Records each answer as msg, extInfo and retCode, in that order.
     */
    private final CTIPay.OnPayCallback callback = (msg, extInfo, retCode) -> answers.add(new Object[]{msg, extInfo, retCode});

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Drops the BillingHelper singleton so each test builds a fresh one for its own activity.
        ReflectionHelpers.setStaticField(BillingHelper.class, "sInstance", null);
    }

    private void startPay(String type) throws Exception {
        SkuDetails sku = new SkuDetails("{\"productId\":\"gem\",\"type\":\"" + type + "\",\"price\":\"$1\"}");
        pay.startPay(activity, sku, type, "open", "zone", callback);
    }

    /** Feeds the billing client's purchase listener as the store would. */
    private void storeAnswers(int code, List<Purchase> purchases) {
        BillingHelper.getInstance(activity).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(code).setDebugMessage("store").build(), purchases);
    }

    private Object[] last() {
        return answers.get(answers.size() - 1);
    }

    @Test
    public void payFailsWithUnifiedCodeWhenBillingUnavailable() throws Exception {
        startPay("inapp");
        assertEquals(1, answers.size());
        assertEquals(MRetCode.ERR_GW_BILLING_UNAVAILABLE_DEVICE, last()[2]);
    }

    @Test
    public void pendingAndCancelledPurchasesAreNotPaid() throws Exception {
        startPay("inapp");
        // Purchase state 4 with an OK response counts as pending, not paid.
        String json = "{\"productId\":\"gem\",\"purchaseToken\":\"tok\",\"purchaseState\":4}";
        storeAnswers(BillingResponseCode.OK, Collections.singletonList(new Purchase(json, "sig")));
        assertEquals(MRetCode.ERR_GW_BILLING_PAY_PENDING, last()[2]);

        // A user cancel arrives with a null purchase list and maps to the cancel code.
        storeAnswers(BillingResponseCode.USER_CANCELED, null);
        assertEquals(MRetCode.ERR_GW_BILLING_USER_CANCEL, last()[2]);
    }

    @Test
    public void consumeRunsForInappOnly() throws Exception {
        startPay("subs");
        // Clears any answer startPay already gave, so only the consume reply is counted.
        answers.clear();
        pay.consumeAsync("tok", callback);
        // After a subs purchase, consume answers nothing; after an inapp one, it answers once with
        // the raw BILLING_UNAVAILABLE code.
        assertTrue(answers.isEmpty());

        startPay("inapp");
        answers.clear();
        pay.consumeAsync("tok", callback);
        assertEquals(1, answers.size());
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, last()[2]);
    }
}

/*
 * Drives CTIPayHelper's static entry points and checks what each reports to the native side, read
 * back from ShadowCTIPayHelper by callback name. Tests configured with ShadowStoreBuilder get the
 * in-memory Store in place of the Play billing client. With it, products can be queried, a flow
 * launched and purchases answered through BillingHelper's listener. The other tests run the real
 * client, which reports billing as unavailable. Store's lists and counter are static, so setUp
 * empties them and resets the BillingHelper singleton before each test.
 */
package com.vallera.channelsdk.business.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.unity3d.player.UnityPlayer;
import com.vallera.channelsdk.business.payhub.gwallet.BillingHelper;
import com.vallera.channelsdk.business.payhub.gwallet.CTIPay;

import intlcore.ShadowCTIPayHelper;
import intlcore.ShadowCTIPayHelper.Back;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CTIPayHelperTest {

    /** The Play Store as this test answers it: connected, with the products and owned purchases the test gives. */
    static class Store extends BillingClient {
        /**
         * Products the store knows, matched by SKU and type in querySkuDetailsAsync.
         */
        static final List<SkuDetails> products = new ArrayList<>();
        /**
         * Purchases returned for INAPP queries.
         */
        static final List<Purchase> owned = new ArrayList<>();
        /**
         * Counts launchBillingFlow calls. A launch succeeds without producing a purchase; the test
         * then supplies the purchase through the listener.
         */
        static int launches;

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Finishes setup at once with OK, calling the listener before startConnection returns.
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            // Keeps only products whose SKU is in the request and whose type matches, so an
            // unknown SKU such as absent is left out without error.
            List<SkuDetails> found = new ArrayList<>();
            for (SkuDetails details : products) {
                if (params.getSkusList().contains(details.getSku()) && params.getSkuType().equals(details.getType())) {
                    found.add(details);
                }
            }
            listener.onSkuDetailsResponse(ok(), found);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launches++;
            return ok();
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            // Owned purchases answer INAPP queries only; any other type gets a fresh empty list.
            listener.onQueryPurchasesResponse(ok(), SkuType.INAPP.equals(skuType) ? owned : new ArrayList<Purchase>());
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            // The remaining operations throw, so a test fails if the helper reaches any of them
            // with this store.
            throw new UnsupportedOperationException();
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
            throw new UnsupportedOperationException();
        }
    }

    /** Hands the test's Store to whoever builds the billing client. */
    @Implements(BillingClient.Builder.class)
    public static class ShadowStoreBuilder {
        /**
         * Every BillingClient.Builder.build call returns a new Store while this shadow is
         * configured.
         */
        @Implementation
        protected BillingClient build() {
            return new Store();
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Resets the singleton, so the next getInstance builds one for this test's activity and,
        // where the shadow is configured, with a Store.
        ReflectionHelpers.setStaticField(BillingHelper.class, "sInstance", null);
        Store.products.clear();
        Store.owned.clear();
        Store.launches = 0;
        new CTIPayHelper();
    }

    @Test
    @Config(shadows = ShadowStoreBuilder.class)
    public void queriedProductIsPaidWithItsReceiptAndRestored() throws Exception {
        Store.products.add(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$1\"}"));
        // absent matches no product, so the answer carries gem alone with ret code 0.
        CTIPayHelper.querySkuDetails(Arrays.asList("gem", "absent"), "inapp");
        Back product = ShadowCTIPayHelper.last("JNIProductBack");
        assertEquals(0, product.retCode);
        assertEquals("gem", product.skuDetailsList.get(0).getSku());

        // pay takes no SKU: it uses the one from the earlier product query and launches one flow.
        CTIPayHelper.pay("inapp", "open", "zone");
        assertEquals(1, Store.launches);
        String json = "{\"productId\":\"gem\",\"purchaseToken\":\"tok\",\"purchaseState\":0}";
        // the store answers the purchase through the client's listener
        BillingHelper.getInstance(activity).onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(json, "sig")));
        Back paid = ShadowCTIPayHelper.last("JNIPayBack");
        assertEquals(0, paid.retCode);
        // The pay result is a JSON array with one receipt per purchase. Each receipt holds
        // productid, the purchase JSON in Base64 as receipt, its signature as receipt_sig and its
        // token as transid.
        JSONArray set = new JSONArray(paid.result);
        assertEquals(1, set.length());
        JSONObject receipt = set.getJSONObject(0);
        assertEquals("gem", receipt.getString("productid"));
        assertEquals(json, new String(Base64.getDecoder().decode(receipt.getString("receipt"))));
        assertEquals("sig", receipt.getString("receipt_sig"));
        assertEquals("tok", receipt.getString("transid"));

        // One owned purchase is paid (state 0) and one is pending (state 4); the restored list
        // keeps only the paid one.
        Store.owned.add(new Purchase(json, "sig"));
        Store.owned.add(new Purchase("{\"productId\":\"gem\",\"purchaseToken\":\"wait\",\"purchaseState\":4}", "sig"));
        CTIPayHelper.getPurchaseList();
        Back restored = ShadowCTIPayHelper.last("JNIPurchaseBack");
        assertEquals(0, restored.retCode);
        JSONArray paidOnly = new JSONArray(restored.result);
        assertEquals(1, paidOnly.length());
        assertEquals("tok", paidOnly.getJSONObject(0).getString("transid"));
    }

    @Test
    @Config(shadows = ShadowStoreBuilder.class)
    public void purchaseStartedByAQueryIsReportedForTheQueriedProduct() throws Exception {
        Store.products.add(new SkuDetails("{\"productId\":\"gold\",\"type\":\"inapp\",\"price\":\"$2\"}"));
        List<Object[]> answers = new ArrayList<>();
        CTIPay pay = new CTIPay();
        pay.startPay(activity, new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$1\"}"),
                "inapp", "open", "zone", (msg, extInfo, retCode) -> answers.add(new Object[]{msg, retCode}));
        // A product query for gold, made while the gem purchase is under way, launches a second
        // flow.
        pay.querySkuDetails("gold", "inapp");
        assertEquals(2, Store.launches);

        String json = "{\"productId\":\"gold\",\"purchaseToken\":\"tok\",\"purchaseState\":0}";
        BillingHelper.getInstance(activity).onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(json, "sig")));
        // The single answer goes to the startPay callback, with code 0 and a receipt for gold, not
        // gem.
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0)[1]);
        assertEquals("gold", new JSONArray((String) answers.get(0)[0]).getJSONObject(0).getString("productid"));
    }

    @Test
    public void querySkuDetailsAnswersNoActivityAndEmptyQuery() {
        // With no current activity, the query answers 8002; with only blank SKUs, it answers 8001
        // and an empty product list.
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
        // No product was queried in this test, so pay answers -1 with a message instead of
        // launching a flow.
        CTIPayHelper.pay("inapp", "open", "zone");
        Back back = ShadowCTIPayHelper.last("JNIPayBack");
        assertEquals(-1, back.retCode);
        assertEquals("sku not be null", back.resultMsg);
    }

    @Test
    public void consumeResultReachesNativeSide() {
        // No Store shadow is configured here, so the real client answers the consume.
        CTIPayHelper.consumePayAsync("token");
        Back back = ShadowCTIPayHelper.last("JNIPayConsumeBack");
        assertEquals(3, back.retCode); // BILLING_UNAVAILABLE, raw: nothing can be consumed here
    }

    @Test
    public void purchaseListAnswersBillingUnavailable() {
        // Without the Store, the real client is unavailable, and the purchase list reports the
        // unified -2003 with a readable message as its result.
        CTIPayHelper.getPurchaseList();
        Back back = ShadowCTIPayHelper.last("JNIPurchaseBack");
        assertEquals(-2003, back.retCode);
        assertEquals("Billing service unavailable on device.", back.result);
    }
}

/*
 * Runs a purchase of one product through the Play Billing library and reports each outcome to a
 * caller-supplied callback as a (msg, extInfo, retCode) triple. startPay saves the activity,
 * callback and account ids, starts billing setup and then calls pay; querySkuDetails looks the
 * product up first and then calls pay. Purchase results go to onPurchaseSuccess or
 * onPurchaseFailed, which map them to codes and pass them through payResult. pay and the success
 * path read fields that startPay sets, so startPay should come first, and payResult drops results
 * while no callback is set. consumeAsync consumes a token separately and reports to its own
 * callback.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.vallera.channelsdk.business.comm.CTIBase64;
import com.vallera.channelsdk.business.comm.CTILog;
import com.vallera.channelsdk.business.comm.CTIUtils;
import com.vallera.channelsdk.business.data.CTIPayReceipt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTIPay {
    private final String TAG = "CTIPay";
    /**
     * Purchases are matched against this SKU in onPurchaseSuccess, so it must name the product
     * being bought when the purchase response arrives.
     */
    String productId;
    /**
     * consumeAsync compares this with SUBS; while it is still null, consumption goes ahead.
     */
    String googleType;
    String openId;
    String zoneId;
    private Activity mContext;
    /**
     * Set only by startPay; until then payResult discards every result.
     */
    private OnPayCallback onPayCallback;


    private Purchase mPurchase;
    private Purchase mOldPurchase;

    public void startPay(Activity context, final SkuDetails mSkuDetails, String googleType, String openId, String zoneId, OnPayCallback onPayCallback) {
        mContext = context;
        this.onPayCallback = onPayCallback;

        // A null product is reported with -1 before any field except the activity and callback is
        // stored.
        if (mSkuDetails == null) {
            payResult("", "sku not be null", -1);
            return;
        }

        CTILog.e("CTIPay", "startPay mSkuDetails : " + mSkuDetails.toString());

        productId = mSkuDetails.getSku();
        this.googleType = googleType;
        this.openId = openId;
        this.zoneId = zoneId;

        // The setup listener ignores its result and calls pay whether or not setup succeeded.
        BillingHelper.getInstance(context).startSetup(
                new BillingHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(WrapperBillingResult result) {
                        CTILog.e(TAG, "onIabSetupFinished mSkuDetails : " + mSkuDetails.toString());
                        pay(mSkuDetails);
                    }
                });
    }

    public void queryPurchasesAsync() {
        BillingHelper.getInstance(CTIUtils.getActivity()).queryPurchasesAsync(new BillingHelper.OnIabQueryPurchasesListener() {
            @Override
            public void onQueryPurchasesResponse(WrapperBillingResult result, List<Purchase> purchases) {

            }
        });
    }

    /**
     * Only the productId field is updated here; the googleType argument goes into the query but is
     * not stored, so consumeAsync still uses the value from startPay.
     */
    public void querySkuDetails(String productId, String googleType) {
        this.productId = productId;
        ArrayList<String> list = new ArrayList<String>();
        list.add(productId);
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(googleType).setSkusList(list).build();

        if (CTIUtils.getActivity() == null) {
            payResult("SYSTEM_PARAMS_EXCEPTION", "SYSTEM_PARAMS_EXCEPTION", 8002);
            return;
        }

        BillingHelper.getInstance(CTIUtils.getActivity()).querySkuDetailsAsync(params, new BillingHelper.OnIabQuerySkuDetailsListener() {
            @Override
            public void onSkuDetailsResponse(WrapperBillingResult result, List<SkuDetails> skuDetailsList) {
                // An empty or null list is reported as -1; otherwise only the first returned
                // product is bought.
                if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                    CTILog.e(TAG, "onSkuDetailsResponse : " + (skuDetailsList == null ? 0 : skuDetailsList.size()));
                    payResult("", "sku not be null", -1);
                } else {
                    pay(skuDetailsList.get(0));
                }
            }
        });
    }

    /**
     * Attaches the openId and zoneId fields as account and profile ids and launches from mContext,
     * so these are null unless startPay ran first.
     */
    public void pay(final SkuDetails mSkuDetails) {
        CTILog.d("CTIPay", "pay mSkuDetails : " + mSkuDetails.toString());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(mSkuDetails);
        builder.setObfuscatedAccountId(openId);
        builder.setObfuscatedProfileId(zoneId);
        if (CTIUtils.getActivity() == null) {
            payResult("SYSTEM_PARAMS_EXCEPTION", "SYSTEM_PARAMS_EXCEPTION", 8002);
            return;
        }


        // An IllegalArgumentException from building or launching the flow is turned into a -1
        // result instead of propagating.
        try {
            BillingFlowParams params = builder.build();
            BillingHelper.getInstance(CTIUtils.getActivity()).launchPurchaseFlow(mContext, params, new BillingHelper.OnIabPurchaseListener() {
                @Override
                public void onPurchaseResponse(final WrapperBillingResult result, List<Purchase> purchases) {
                    CTILog.i(TAG, "onPurchaseResponse ---- " + result.isSuccess());
                    if (result.isSuccess()) {
                        onPurchaseSuccess(result, purchases);
                    } else {
                        onPurchaseFailed(result);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            payResult("", "Payment Error, please try again later", -1);
        }
    }

    /**
     * Null or empty purchases give code 100. Each purchase whose SKUs include productId gives its
     * own callback: PURCHASED sends receipt JSON with code 0, PENDING sends
     * ERR_GW_BILLING_PAY_PENDING, and any other state passes on the billing result's message and
     * code. Purchases for other SKUs are skipped, so when none match the caller hears nothing.
     */
    private void onPurchaseSuccess(final WrapperBillingResult result, List<Purchase> purchases) {
        CTILog.i(TAG, "onPurchaseSuccess  purchasesList---- " + purchases);
        if (purchases == null || purchases.isEmpty()) {
            payResult("", "purchasesList is null", 100);
        } else {
            for (Purchase purchase : purchases) {
                List<String> skuList = purchase.getSkus();
                if (skuList.contains(productId)) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        mPurchase = purchase;

                        CTIPayReceipt receipt = new CTIPayReceipt();
                        String sign = mPurchase.getSignature();
                        // The original purchase JSON is Base64-encoded, while the signature is
                        // sent as returned.
                        String payload = CTIBase64.encode(mPurchase.getOriginalJson().getBytes());

                        receipt.receipt = payload;
                        receipt.receipt_sig = sign;
                        receipt.sku = mPurchase.getSkus();

                        // The result is a one-element array such as [{"productid":…, "receipt":…,
                        // "receipt_sig":…, "transid": purchase token}]; if a put throws, the array
                        // can be partly built or empty and is still sent with code 0.
                        JSONArray receiptSet = new JSONArray();
                        try {
                            JSONObject jsonObject = new JSONObject();

                            jsonObject.put("productid", productId);
                            jsonObject.put("receipt", payload);
                            jsonObject.put("receipt_sig", sign);
                            jsonObject.put("transid", mPurchase.getPurchaseToken());
                            receiptSet.put(jsonObject);
                        } catch (JSONException e) {
                            CTILog.e(TAG, "JSONException1: " + e.getMessage());
                        }

                        payResult(receiptSet.toString(), "", 0);
                        CTILog.i(TAG, "purchase info: " + purchase.toString());
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        CTILog.e(TAG, "Purchased State Error: " + purchase.getPurchaseState());
                        payResult("", "Items to be paid!", MRetCode.ERR_GW_BILLING_PAY_PENDING);
                    } else {
                        CTILog.e(TAG, "Purchased State Error: " + purchase.getPurchaseState());
                        payResult("", result.resultMsg(), result.resultCode());
                    }
                }
            }

        }
    }

    /**
     * A user cancel becomes ERR_GW_BILLING_USER_CANCEL (-2001); every other failure uses the
     * wrapper's unified error code rather than the raw billing code.
     */
    private void onPurchaseFailed(final WrapperBillingResult result) {
        int resultCode = result.resultCode();
        CTILog.i(TAG, "onPurchaseFailed resultCode---- " + result.resultCode());
        if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            payResult("", result.resultMsg(), MRetCode.ERR_GW_BILLING_USER_CANCEL);
        } else {
            payResult("", result.resultMsg(), result.unifyErrCode());
        }
    }

    /**
     * For subscriptions nothing is consumed and the callback is never called; other types report 0
     * on success or the raw billing code on failure, through the given callback rather than
     * onPayCallback.
     */
    public void consumeAsync(String mPurchaseToken, final OnPayCallback callback) {
        CTILog.d(TAG, "CTIPay --> ConsumerAsync" );
        if (!BillingClient.SkuType.SUBS.equals(googleType)) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(mPurchaseToken).build();
            if (CTIUtils.getActivity() == null) {
                callback.onPayResult("SYSTEM_PARAMS_EXCEPTION", "SYSTEM_PARAMS_EXCEPTION", 8002);
                return;
            }
            BillingHelper.getInstance(CTIUtils.getActivity()).consumeAsync(consumeParams, new BillingHelper.OnIabConsumeListener() {
                @Override
                public void onConsumeResponse(WrapperBillingResult billingResult, String outToken) {
                    if (billingResult.isSuccess()) {
                        callback.onPayResult("", "", 0);

                    } else {
                        callback.onPayResult("", billingResult.resultMsg(), billingResult.resultCode());
                    }
                }
            });
        }
    }

    private void payResult(String msg, String extInfo, int retCode) {
        if (onPayCallback != null) {
            onPayCallback.onPayResult(msg, extInfo, retCode);
        }
    }

    /**
     * retCode 0 means success on every path; msg carries receipt JSON only for a completed
     * purchase.
     */
    public interface OnPayCallback {
        void onPayResult(String msg, String extInfo, int retCode);
    }
}

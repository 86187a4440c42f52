package com.vallera.channelsdk.business.payhub.gwallet;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.vallera.channelsdk.business.comm.CTIBase64;
import com.vallera.channelsdk.business.comm.CTILog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Lists the paid purchases the store still holds, so the game can deliver them again. Success is
 * answered with 0 and a JSON array of receipts shaped like CTIPay's (productid, receipt,
 * receipt_sig, transid); pending purchases are left out. A failed query is answered with its
 * message and unified code.
 */
public class CTIRestore {
    private static final String TAG = "CTIRestore";

    public void getPurchaseList(Activity activity, final IGetPurchaseCallback callback) {
        BillingHelper.getInstance(activity).queryPurchasesAsync(new BillingHelper.OnIabQueryPurchasesListener() {
            @Override
            public void onQueryPurchasesResponse(WrapperBillingResult result, List<Purchase> purchases) {
                if (!result.isSuccess()) {
                    // On failure the result argument carries the debug message, not JSON.
                    callback.callback(result.resultMsg(), result.unifyErrCode());
                    return;
                }
                JSONArray receiptSet = new JSONArray();
                for (Purchase purchase : purchases) {
                    // Pending purchases are skipped until they complete.
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Only the first product id of the purchase is reported.
                        jsonObject.put("productid", purchase.getSkus().get(0));
                        // getBytes uses the default charset, which is UTF-8 on Android.
                        jsonObject.put("receipt", CTIBase64.encode(purchase.getOriginalJson().getBytes()));
                        jsonObject.put("receipt_sig", purchase.getSignature());
                        // transid carries the purchase token, the value ConsumeParams takes.
                        jsonObject.put("transid", purchase.getPurchaseToken());
                        receiptSet.put(jsonObject);
                    } catch (JSONException e) {
                        CTILog.e(TAG, "JSONException: " + e.getMessage());
                    }
                }
                callback.callback(receiptSet.toString(), MRetCode.OK);
            }
        });
    }

    public interface IGetPurchaseCallback {
        void callback(String result, int retCode);
    }
}

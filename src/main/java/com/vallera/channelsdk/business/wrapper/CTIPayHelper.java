/*
 * Bridges a native layer to Google Play billing: static entry points query product details, start
 * a purchase, list purchases and consume a purchase. Each one moves onto the UI thread of the
 * activity returned by CTIUtils.getActivity(), calls a CTIProductInfo, CTIPay or CTIRestore
 * helper, and reports the result through a matching native JNI callback. querySkuDetails stores
 * the returned SkuDetails list in a static field that pay later reads, so a query must come before
 * pay for a product to be passed on. If no activity is available, most entry points report code
 * 8002 instead of proceeding, while consumePayAsync returns silently.
 */
package com.vallera.channelsdk.business.wrapper;

import android.content.Context;
import android.os.Handler;

import com.android.billingclient.api.SkuDetails;
import com.vallera.channelsdk.business.comm.CTILog;
import com.vallera.channelsdk.business.comm.CTIUtils;
import com.vallera.channelsdk.business.payhub.gwallet.CTIPay;
import com.vallera.channelsdk.business.payhub.gwallet.CTIProductInfo;
import com.vallera.channelsdk.business.payhub.gwallet.CTIRestore;

import java.util.HashMap;
import java.util.List;

public class CTIPayHelper {

    private static final String TAG = "CTIPayHelper";

    /**
     * These helpers are static and created lazily on the UI thread, so all instances of this class
     * and all static calls share the same objects.
     */
    private static CTIProductInfo ctiProductInfo;
    private static CTIPay ctiPay;
    private static CTIRestore ctiRestore;

    /**
     * Set by each product-query callback and emptied by pay, which takes the first entry and then
     * clears the field; null means no query result is waiting.
     */
    private static List<SkuDetails> paySkuDetails;

    private Handler mHandler = new Handler();



    /**
     * Each new instance replaces the shared static CTIPay, so any earlier pay or consume state
     * held by the old one is no longer reachable from here.
     */
    public CTIPayHelper() {
        ctiPay = new CTIPay();
    }

    public void init(Context context){
    }

    /**
     * Blank ids are dropped and duplicate ids collapse into one map key. For example, ["a", " ",
     * "a", "b"] becomes {a=googleType, b=googleType}. Every id is mapped to the same googleType.
     */
    public static void querySkuDetails(final List<String> productIds, final String googleType) {
        CTILog.d(TAG, "querySkuDetails ctiProductInfo : " + ctiProductInfo);
        if (CTIUtils.getActivity() == null) {
            JNIProductBack("SYSTEM_PARAMS_EXCEPTION","SYSTEM_PARAMS_EXCEPTION",8002,null);
            return;
        }
        CTIUtils.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ctiProductInfo == null){
                    CTILog.d(TAG, "querySkuDetails ctiProductInfo 1 : ");
                    ctiProductInfo = new CTIProductInfo();
                    CTILog.d(TAG, "querySkuDetails ctiProductInfo 2 : ");
                }
                CTILog.d(TAG, "querySkuDetails productIds : "
                        + String.valueOf(productIds));
                HashMap<String, String> map = new HashMap<String, String>();
                for(String pid : productIds){
                    CTILog.d(TAG, "querySkuDetails pid : "+pid);
                    if(!pid.trim().isEmpty()){
                        map.put(pid, googleType);
                    }
                }
                CTILog.d(TAG, "querySkuDetails map : "+map.size());
                // The activity is fetched again when the task runs rather than reusing the one
                // checked before posting, and a null result is reported with the same 8002 code.
                if(CTIUtils.getActivity() == null){
                    JNIProductBack("SYSTEM_PARAMS_EXCEPTION", "SYSTEM_PARAMS_EXCEPTION", 8002, null);
                    return ;
                }
                ctiProductInfo.getProductInfo(CTIUtils.getActivity(),
                        map, new CTIProductInfo.OnProductCallback()
                        {
                            @Override
                            public void callback(String code, String resultMsg, String result, List<SkuDetails> skuDetailsList)
                            {
                                // The list is stored even when it is empty, overwriting any
                                // earlier result that pay has not yet used.
                                paySkuDetails = skuDetailsList;
                                CTILog.d(TAG, "querySkuDetails Callback [result] = " + result
                                        + ";[resultMsg] = " + resultMsg + ";[retCode] = " + code);
                                // An empty list is reported with code 8001 and a fixed message
                                // instead of the helper's code. Otherwise the helper's code string
                                // is parsed with Integer.parseInt, so it must be numeric.
                                if(!skuDetailsList.isEmpty()){
                                    // JNIProductBack takes resultMsg before result, the reverse of
                                    // JNIPayBack's argument order.
                                    JNIProductBack(resultMsg, result, Integer.parseInt(code), skuDetailsList);
                                }else{
                                    JNIProductBack("SkuList is Empty" , result, 8001, skuDetailsList);
                                }
                            }
                        });
            }
        });
    }

    public static void pay(final String googleType, final String openId, final String zoneId) {
        CTILog.d(TAG, "querySkuDetails pay paySkuDetails :"+paySkuDetails);
        if (CTIUtils.getActivity() == null) {
            JNIPayBack("SYSTEM_PARAMS_EXCEPTION","SYSTEM_PARAMS_EXCEPTION",8002);
            return;
        }
        CTIUtils.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SkuDetails skuDetails = null;

                // Only the first SkuDetails is used. Because the field is then cleared, a second
                // pay without a new query passes null to startPay.
                if(paySkuDetails != null && !paySkuDetails.isEmpty()){
                    skuDetails = paySkuDetails.get(0);
                    paySkuDetails = null;
                }
                if(ctiPay == null) {
                    ctiPay = new CTIPay();
                }
                if(CTIUtils.getActivity() == null){
                    JNIPayBack("SYSTEM_PARAMS_EXCEPTION","SYSTEM_PARAMS_EXCEPTION",8002);
                    return ;
                }
                ctiPay.startPay(CTIUtils.getActivity(),skuDetails,googleType,openId,zoneId,
                        new CTIPay.OnPayCallback() {
                            @Override
                            public void onPayResult(String result, String resultMsg, int retCode) {
                                CTILog.d(TAG, "Pay Callback [result] = " + result
                                        + ";[resultMsg] = " + resultMsg+ ";[retCode] = " + retCode);
                                // Forwards result, message and code unchanged to the native side.
                                JNIPayBack(result, resultMsg, retCode);
                            }
                        });
            }
        });
    }


    /**
     * With no activity, the native side still gets a callback with code 8002. Otherwise it
     * receives the raw result string and code from CTIRestore.
     */
    public static void getPurchaseList() {
        CTILog.i(TAG, "CtiRestore GetPurchaseList()");
        if (CTIUtils.getActivity() == null) {
            JNIPurchaseBack("SYSTEM_PARAMS_EXCEPTION",8002);
            return;
        }
        CTIUtils.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ctiRestore == null){
                    ctiRestore = new CTIRestore();
                }
                ctiRestore.getPurchaseList(CTIUtils.getActivity(), new CTIRestore.IGetPurchaseCallback() {
                    @Override
                    public void callback(String result, int retCode) {
                        CTILog.d(TAG, "GetPurchaseList Callback [result] = " + result + ";[retCode] = " + retCode);
                        JNIPurchaseBack(result, retCode);
                    }
                });
            }
        });
    }

    /**
     * Unlike the other entry points, a missing activity produces no native callback at all. The
     * transaction id is passed to consumeAsync as given.
     */
    public static void consumePayAsync(final String transId) {
        CTILog.d(TAG, "consumePayAsync  transId --->  "+transId);
        if(CTIUtils.getActivity() == null){
            return ;
        }
        CTIUtils.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ctiPay == null) {
                    ctiPay = new CTIPay();
                }
                ctiPay.consumeAsync(transId, new CTIPay.OnPayCallback() {
                    @Override
                    public void onPayResult(String result, String resultMsg, int retCode) {
                        CTILog.i(TAG, "ConsumePayAsync Callback [result] = " + result + ";[resultMsg]=" + resultMsg+ ";[retCode] =" + retCode);
                        JNIPayConsumeBack(result, resultMsg, retCode);
                    }
                });
            }
        });
    }


    /**
     * These are bound through JNI to a native library, so calling any of them before that library
     * is loaded throws UnsatisfiedLinkError.
     */
    public static native void JNIInit();
    public static native void JNICtiLoge(String message);
    public static native void JNICtiLogd(String message);
    public static native void JNICtiLogi(String message);
    //查询商品信息回调
    public static native void JNIProductBack(String resultMsg, String result, int retCode, List<SkuDetails> skuDetailsList);
    //拉起支付界面回调
    public static native void JNIPayBack(String result, String resultMsg, int retCode);
    //消耗商品回调
    public static native void JNIPayConsumeBack(String result, String resultMsg, int retCode);
    //查询订单回调
    public static native void JNIPurchaseBack(String result, int retCode);

    public static native void JNICTIPay(String payRequest);

}

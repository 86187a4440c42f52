/*
 * Wraps a BillingResult so the payment code can test for success, read the raw code and debug
 * message, and map the response code to MRetCode values. It keeps no state beyond the wrapped
 * result.
 */
package com.vallera.channelsdk.business.payhub.gwallet;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

/**
 * A billing client answer with its response code read as success or as one of MRetCode's
 * ERR_GW_* codes.
 */
public class WrapperBillingResult {
    /**
     * Every method reads this result, so it must not be null.
     */
    private final BillingResult mResult;

    public WrapperBillingResult(BillingResult result) {
        mResult = result;
    }

    /**
     * Only BillingResponseCode.OK counts as success; any other code, ITEM_ALREADY_OWNED included,
     * is a failure.
     */
    public boolean isSuccess() {
        return mResult.getResponseCode() == BillingResponseCode.OK;
    }

    /**
     * The raw library code, used in log lines.
     */
    public int resultCode() {
        return mResult.getResponseCode();
    }

    public String resultMsg() {
        return mResult.getDebugMessage();
    }

    /** The SDK code for this answer: OK for success, ERR_GW_UNKNOW for a code with no match. */
    public int unifyErrCode() {
        // Each listed library code maps to exactly one MRetCode constant. Any code not listed,
        // such as FEATURE_NOT_SUPPORTED, falls through to the default.
        switch (mResult.getResponseCode()) {
            case BillingResponseCode.OK:
                return MRetCode.OK;
            case BillingResponseCode.USER_CANCELED:
                return MRetCode.ERR_GW_BILLING_USER_CANCEL;
            case BillingResponseCode.SERVICE_UNAVAILABLE:
                return MRetCode.ERR_GW_BILLING_SERVICE_UNAVAILABLE;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return MRetCode.ERR_GW_BILLING_UNAVAILABLE_DEVICE;
            case BillingResponseCode.ITEM_UNAVAILABLE:
                return MRetCode.ERR_GW_BILLING_ITEM_UNAVAILABLE;
            case BillingResponseCode.DEVELOPER_ERROR:
                return MRetCode.ERR_GW_BILLING_DEVELOPER_ERROR;
            case BillingResponseCode.ERROR:
                return MRetCode.ERR_GW_BILLING_RESULT_ERROR;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return MRetCode.ERR_GW_BILLING_ITEM_ALREADY_OWNED;
            case BillingResponseCode.ITEM_NOT_OWNED:
                return MRetCode.ERR_GW_BILLING_ITEM_NOT_OWNED;
            case BillingResponseCode.SERVICE_TIMEOUT:
                return MRetCode.ERR_GW_BILLING_SERVICE_TIMEOUT;
            case BillingResponseCode.SERVICE_DISCONNECTED:
                return MRetCode.ERR_GW_BILLING_SERVICE_DISCONNECTED;
            default:
                return MRetCode.ERR_GW_UNKNOW;
        }
    }
}

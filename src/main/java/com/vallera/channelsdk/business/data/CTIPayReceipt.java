package com.vallera.channelsdk.business.data;

import java.util.List;

/**
 * One paid purchase as handed on for verification: the Base64 purchase JSON, its signature and the
 * purchased product ids.
 */
public class CTIPayReceipt {
    public String receipt;
    /**
     * Signs the purchase JSON before Base64, so verify it against the decoded receipt.
     */
    public String receipt_sig;
    public List<String> sku;
}

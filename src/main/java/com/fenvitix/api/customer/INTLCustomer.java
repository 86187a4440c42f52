package com.fenvitix.api.customer;

/**
 * Customer-service module entry; INTLSDK.Customer extends it.
 */
public class INTLCustomer {
}

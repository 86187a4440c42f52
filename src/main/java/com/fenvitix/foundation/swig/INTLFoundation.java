package com.fenvitix.foundation.swig;

/**
 * Provides access to the {@link INTLFoundationConstants} constants.
 */
public class INTLFoundation implements INTLFoundationConstants {}

/*
 * Abstract callback that holds the sequence ID of the invoking call. Subclasses implement onNotify
 * for a typed result, and the no-argument constructor leaves the ID empty rather than null.
 */
package com.fenvitix.core;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLResultCallback;

public abstract class INTLInnerCallback<T> implements INTLResultCallback<INTLResult>
{
    public INTLInnerCallback()
    {

    }
    public INTLInnerCallback(String invokeSeqId)
    {
        mInvokeSeqId = invokeSeqId;
    }
    public abstract void onNotify(T result);

    public String getInvokeSeqId()
    {
        return mInvokeSeqId;
    }

    protected String mInvokeSeqId = "";
};

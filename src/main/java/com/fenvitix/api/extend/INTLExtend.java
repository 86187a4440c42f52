/*
 * Native gateway that calls a named method on a named channel with string parameters, plus
 * registration of the observer for extension events.
 */
package com.fenvitix.api.extend;

public class INTLExtend {

    public native static String invoke(String channelName, String methodName, String param);

    public native static void setExtendObserver(INTLExtendObserver observer);

}

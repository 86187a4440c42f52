/*
 * Declares compliance calls as static native methods implemented in native code through JNI; all
 * of them return void except setUserProfile, which returns a boolean.
 */
package com.fenvitix.api.compliance;

public class INTLCompliance {
    public static native void setComplianceObserver(INTLComplianceObserver complianceObserver);

    public static native void queryUserStatus();

    public static native void setEUAgreeStatus(int agree_status);

    public static native void setAdulthood(int age_status);
    
    /**
     * Takes the birthday as an int, while commitBirthday takes it as a String.
     */
    public static native boolean setUserProfile(String nickname, String countryCode, String privacyActVer,
    int birthday, String extJson);

    public static native void commitBirthday(String birthday);
    
    public static native void verifyCreditCard();
    public static native void setParentCertificateStatus(int status);
    public static native void sendEmail(String emailTo, String emailFrom);
    public static native void queryIsEEA(String countryCode);
}

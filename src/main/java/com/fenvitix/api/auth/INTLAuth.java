/*
 * Declares the authentication entry points as static native methods, so every body lives in a
 * native library reached through JNI, and calling one before that library is loaded throws
 * UnsatisfiedLinkError. Most calls return void and take no callback. The Se token, session, world
 * and user-info calls instead take INTLExtendCallback handlers, and getAuthResult,
 * getIdTokenResult and the UUID getters return values directly. INTLAuthObserver, passed to
 * setAuthObserver, declares auth, account and base result notifications matching the result types
 * in this package.
 */
package com.fenvitix.api.auth;

import com.fenvitix.api.extend.INTLExtendCallback;

public class INTLAuth {

    public static native void logout(String thesaurus_key, boolean is_from_js);

    public static native void login(String thesaurus_key, String ext, String param);

    /**
     * Birthday and country arrive as separate strings while an INTLAccountProfile is also passed.
     * This declaration does not say which of them the native side reads.
     */
    public static native void register(String channelOpenID, String token, int registerScenesID, String birthday, String countryCode, INTLAccountProfile accountProfile, String thesaurusKey);

    public static native void bind(String thesaurus_key, String ext, String param);

    public static native void unbind(int channelID, String openID, String token);

    public static native void autoLogin();

    public static native void getSeNativeToken(String gameId, String channelOpenID, INTLExtendCallback.SeTokenCallback callback);

    /**
     * Differs from getSeNativeToken only by the extra tokenType string, and both report through
     * the same SeTokenCallback type.
     */
    public static native void getSeBackupToken(String gameId, String channelOpenID, String tokenType, INTLExtendCallback.SeTokenCallback callback);

    // CN Native API
    public static native long getSeNativeUserId();
    public static native String getSeCachedNativeSessionId();
    public static native void getSeNativeSessionId(String gameId, String token, INTLExtendCallback.SeSessionIdCallback callback);
    public static native void createSeWorld(String gameId, String roleId, INTLExtendCallback.SeCreateWorldCallback callback);
    public static native void getSeUserInfo(String gameId, String roleId, INTLExtendCallback.SeUserInfoCallback callback);

    // Global UUID API
    public static native String getSeUUID();
    public static native String getSeUUIDorNull();
    public static native boolean isSeUUIDLoggedIn();
    public static native void resetSeUUIDLogin();
    public static native void resetSeUUID();
    public static native void clearSeCache();
    public static native void updateSeSession(String gameId, String roleId);

    public static native void resetGuest();

    public static native void queryUserInfo();

    public static native String getIdTokenResult();

    public static native void queryIdToken();

    public static native INTLAuthResult getAuthResult();

    public static native void setAuthObserver(INTLAuthObserver authObserver);

    public static native void requestVerifyCode(String channelOpenID, int codeType, int registerScenesID, String countryCode, String thesaurusKey);

    public static native void queryUserNameStatus(String userName);

    public static native void queryIsReceiveEmail(String email, int requestScenesID, String countryCode, String thesaurusKey);

    public static native void queryRegisterStatus(String channelOpenID, int codeType, String countryCode, String thesaurusKey);

    public static native void queryBindInfo();

    public static native void queryAccountProfile();

    /**
     * Takes two int parameters named channelId and channelID, in that order, followed by codeType.
     * Callers must keep this order, because the compiler cannot tell these same-typed arguments
     * apart.
     */
    public static native void queryCanBind(int channelId, int channelID, int codeType, String AccountScenesType, String channelOpenId, String extraJson);

    public static native void modifyLegalDocumentsAcceptedVersion(String user_agreement_version);

    public static native void resetPassword(int channelID, String countryCode, String email, String extJson, int codeType, String verifyCode, String password, String thesaurusKey);

    public static native void queryLegalDocumentsAcceptedVersion();

    public static native void modifyDataProtectionAcceptance(String ppActVersion, String tosActVersion);

    public static native void queryDataProtectionAcceptance();

    public static native void queryVerifyCodeStatus(String channelOpenID, int codeType, String confirmCode ,int registerScenesID, String countryCode, String thesaurusKey);

    public static native void cancelAccountDeletion();

    public static native void loginWithMappedChannel(String password, String ext, String confirm_code);

    public static native void buildMapWithLoggedInChannel();

    public static native void switchUser(boolean force_new_login);

    public static native void launchAccountUI(int channelID, String param);

    public static native void modifyProfile(INTLAccountProfile account_profile);

    public static native void loginWithConfirmCode(int channelId, String confirmCode);

    /**
     * Takes eleven positional arguments with several Strings in a row: email and verifyCode, then
     * countryCode, channelOpenId and thesaurusKey, then birthday, langType and extJson. Swapped
     * arguments of the same type compile without error.
     */
    public static native void modifyAccount(int channelId, String email, String verifyCode, int codeType,
                                            String countryCode, String channelOpenId, String thesaurusKey, int receiveEmail,
											String birthday, String langType, String extJson);
}

/*
 * Looks up the Firebase Installations id without blocking. The id reaches the caller only through
 * the SDK's extend-result observer, under the caller's sequence id. The constructor only logs.
 */
package com.fenvitix.extend;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.fenvitix.api.extend.INTLExtendResult;
import com.fenvitix.core.INTLMethodID;
import com.fenvitix.core.INTLObserverID;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.IT;

public class FirebaseExtend {
    public FirebaseExtend(String seqId) {
        INTLLog.i("[ " + seqId + "] Firebase Extend initialize");
    }

    public String getInstanceIDAsync(String requestJson, final String seqId)
    {
        // Both listeners fill in and send this one result object. On success the id goes into
        // ret_msg_ and ret_code stays 0. On failure ret_code_ and third_msg_ are overwritten.
        final INTLExtendResult result = new INTLExtendResult(INTLMethodID.INTL_METHOD_ID_EXTEND_INVOKE, 0, "Firebase", "getInstanceID");
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed lookup is reported by the failure listener below.
                if (!task.isSuccessful()) {
                    return;
                }
                INTLLog.i("[ " + seqId + "] INTLFirebase getInstanceID is: " + task.getResult());
                // getResult is read only after isSuccessful has passed, so it does not throw here.
                result.ret_msg_ = task.getResult();

                IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 9999 marks a Firebase-side failure, with the exception message as the result
                // message.
                result.ret_code_ = 9999;
                result.third_msg_ = e.getMessage();
                IT.onPluginRetCallback(INTLObserverID.INTL_OBSERVER_ID_EXTEND_RESULT, result, seqId);
            }
        });


        // The id is never returned from this call: null comes back at once, and callers must wait
        // for the observer callback.
        return null;
    }


}

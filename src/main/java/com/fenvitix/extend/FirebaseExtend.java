package com.fenvitix.extend;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.fenvitix.api.extend.INTLExtendResult;
import com.fenvitix.foundation.INTLLog;
import com.fenvitix.tools.IT;

public class FirebaseExtend {
    public FirebaseExtend(String seqId) {
        INTLLog.i("[ " + seqId + "] Firebase Extend initialize");
    }

    /**
     * The result reaches the caller only through plugin callback 1301. The return value is always
     * null.
     */
    public String getInstanceIDAsync(String requestJson, final String seqId)
    {
        final INTLExtendResult result = new INTLExtendResult(1301, 0, "Firebase", "getInstanceID");
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                INTLLog.i("[ " + seqId + "] INTLFirebase getInstanceID is: " + task.getResult());
                result.ret_msg_ = task.getResult();

                IT.onPluginRetCallback(1301, result, seqId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Reports the untouched result, so ret_msg_ keeps its constructor value on
                // failure.
                IT.onPluginRetCallback(1301, result, seqId);
            }
        });


        return null;
    }


}

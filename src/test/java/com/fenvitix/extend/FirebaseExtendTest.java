package com.fenvitix.extend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvitix.tools.INTLModules;
import com.google.firebase.installations.FirebaseInstallations;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import intlcore.ShadowIT;

@RunWith(RobolectricTestRunner.class)
public class FirebaseExtendTest {

    @Test
    public void instanceIdAnswers1301WithTheInstallationId() throws Exception {
        FirebaseExtend extend = INTLModules.getInstance().getChannelInstance(FirebaseExtend.class,
                "com.fenvitix.extend.FirebaseExtend", "s1", true);
        extend.getInstanceIDAsync("{}", "s1");
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = new JSONObject(ShadowIT.last(1301).resultJson);
        assertEquals(1301, result.getInt("method_id"));
        assertEquals(0, result.getInt("ret_code"));
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), result.getString("ret_msg"));
        assertEquals("s1", ShadowIT.last(1301).seqId);
    }
}

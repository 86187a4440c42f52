// Stand-in for the game's native payment layer (native code that can't be had here): a Robolectric
// shadow keeping every answer CTIPayHelper hands back through its JNI*Back methods.
package intlcore;

import com.android.billingclient.api.SkuDetails;
import com.vallera.channelsdk.business.wrapper.CTIPayHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(CTIPayHelper.class)
public class ShadowCTIPayHelper {

    /** One JNI*Back call as the native side received it (fields it does not have stay null). */
    public static class Back {
        public final String method;
        public final String result;
        public final String resultMsg;
        public final int retCode;
        public final List<SkuDetails> skuDetailsList;

        Back(String method, String result, String resultMsg, int retCode, List<SkuDetails> skuDetailsList) {
            this.method = method;
            this.result = result;
            this.resultMsg = resultMsg;
            this.retCode = retCode;
            this.skuDetailsList = skuDetailsList;
        }

        @Override
        public String toString() {
            return method + " retCode=" + retCode + " result=" + result + " resultMsg=" + resultMsg
                    + (skuDetailsList == null ? "" : " skus=" + skuDetailsList.size());
        }
    }

    public static final List<Back> backs = new ArrayList<>();

    @Implementation
    protected static void JNIProductBack(String resultMsg, String result, int retCode, List<SkuDetails> skuDetailsList) {
        backs.add(new Back("JNIProductBack", result, resultMsg, retCode, skuDetailsList));
    }

    @Implementation
    protected static void JNIPayBack(String result, String resultMsg, int retCode) {
        backs.add(new Back("JNIPayBack", result, resultMsg, retCode, null));
    }

    @Implementation
    protected static void JNIPayConsumeBack(String result, String resultMsg, int retCode) {
        backs.add(new Back("JNIPayConsumeBack", result, resultMsg, retCode, null));
    }

    @Implementation
    protected static void JNIPurchaseBack(String result, int retCode) {
        backs.add(new Back("JNIPurchaseBack", result, null, retCode, null));
    }

    /** The last answer through the named JNI*Back method, or null. */
    public static Back last(String method) {
        for (int i = backs.size() - 1; i >= 0; i--) {
            if (backs.get(i).method.equals(method)) {
                return backs.get(i);
            }
        }
        return null;
    }

    @Resetter
    public static void reset() {
        backs.clear();
    }
}

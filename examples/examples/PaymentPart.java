package examples;

import android.app.Activity;
import android.os.Looper;

import com.vallera.channelsdk.business.wrapper.CTIPayHelper;

import intlcore.ShadowCTIPayHelper;

import org.json.JSONArray;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity scripts' payment part: queries two products, pays, restores and consumes through
 * CTIPayHelper, printing every answer the native payment layer gets back.
 */
public class PaymentPart {
    public static void run(Activity activity) {
        new CTIPayHelper();
        // Starting from the current count skips answers recorded before this part, so only its own
        // answers print.
        int seen = ShadowCTIPayHelper.backs.size();
        CTIPayHelper.querySkuDetails(Arrays.asList("gem_pack_small", "gem_pack_large"), "inapp");
        seen = print("querySkuDetails [gem_pack_small, gem_pack_large] inapp", seen);
        CTIPayHelper.pay("inapp", "example-open-id", "example-zone");
        seen = print("pay inapp", seen);
        CTIPayHelper.getPurchaseList();
        seen = print("getPurchaseList", seen);
        // The token comes from the last JNIPayBack answer, which the pay call produced.
        String token = transId(ShadowCTIPayHelper.last("JNIPayBack"));
        CTIPayHelper.consumePayAsync(token);
        print("consumePayAsync " + token, seen);
    }

    /** The purchase token of a paid answer, or a token no purchase has when nothing was paid. */
    private static String transId(ShadowCTIPayHelper.Back payBack) {
        try {
            // Any failure (no answer, a result that is not a JSON array, an empty array, no
            // transid) falls back to the unpaid token.
            return new JSONArray(payBack.result).getJSONObject(0).getString("transid");
        } catch (Exception e) {
            return "unpaid-token";
        }
    }

    /** Prints the call and the answers that came after the first seen ones; returns the new count. */
    private static int print(String call, int seen) {
        // Queued main-looper work runs first, so answers posted by the call are counted before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[payment] " + call);
        for (; seen < ShadowCTIPayHelper.backs.size(); seen++) {
            System.out.println("[payment]   -> " + ShadowCTIPayHelper.backs.get(seen));
        }
        return seen;
    }
}

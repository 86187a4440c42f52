/*
 * Maps a share return code to a short message and shows it briefly as a Toast. Only codes 15 and
 * 11 have their own text.
 */
package com.fenvitix.webview;

import android.content.Context;
import android.widget.Toast;

public class ShareManager {

    /** Shows a Toast naming why a web page's share request failed. */
    public static void showToast(Context context, int retCode) {
        String text;
        switch (retCode) {
            case 15:
                text = "Share failed: the share plug-in is not included";
                break;
            case 11:
                text = "Share failed: invalid share data";
                break;
            default:
                // Any other code, including 0, is shown with its number, for example "Share failed
                // (3)".
                text = "Share failed (" + retCode + ")";
                break;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a one-button message dialog on the current Unity activity, and dismisses the tracked
 * dialog before it shows a new one. Callers may use any thread, because the work is posted to the
 * UI thread, and the shared static field is read and written only there.
 */
package com.gallarel.unitynativedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class NativeDialog {

    /**
     * Holds the most recently shown dialog, and is reset to null when its button is tapped or when
     * dismissing it throws.
     */
    private static AlertDialog currentAlertDialog;

    public static void showAlertDialog(final String message, final String positiveBtnStr) {
        final Activity activity = UnityPlayer.currentActivity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing first stops repeated calls from stacking dialogs on screen.
                if (currentAlertDialog != null) {
                    try {
                        currentAlertDialog.dismiss();
                    } catch (Exception e) {
                        currentAlertDialog = null;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message)
                        .setPositiveButton(positiveBtnStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                currentAlertDialog = null;
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
                currentAlertDialog = dialog;
            }
        });
    }
}

/*
 * Reads and writes plain text on the system clipboard for the Unity activity, and runs both
 * operations on the UI thread. setText posts its work and returns at once. getText blocks the
 * caller until the UI thread produces a result, and returns an empty string when there is no clip,
 * the clip is not plain text, its first item has no text, or the wait fails.
 */
package com.jalbenex.unityclipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class Clipboard {
  public static void setText(final String text) {
    final Activity activity = UnityPlayer.currentActivity;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The same string serves as both the clip label and its content.
        ClipData clip = ClipData.newPlainText(text, text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
      }
    });
  }

  public static String getText() {
    final Activity activity = UnityPlayer.currentActivity;
    final FutureTask<String> future = new FutureTask<>(new Callable<String>() {
      @Override
      public String call() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboard.hasPrimaryClip()) {
          return "";
        }

        ClipDescription description = clipboard.getPrimaryClipDescription();
        if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
          return "";
        }

        CharSequence charSequence = clipboard.getPrimaryClip().getItemAt(0).getText();
        if (charSequence != null) {
          return charSequence.toString();
        }

        return "";
      }
    });

    activity.runOnUiThread(future);
    try {
      // Blocks until the posted task has run; when the caller is already on the UI thread,
      // runOnUiThread runs the task immediately, so the result is ready before get is reached.
      return future.get();
    } catch (Exception e) {
      return "";
    }
  }
}

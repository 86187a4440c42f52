// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), whose servers
// can't be reached here: makes this installation's id (FID) once, as the real client does locally,
// and answers getId with a real play-services Task.
package com.google.firebase.installations;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstallations {
    private static final FirebaseInstallations sInstance = new FirebaseInstallations();
    /**
     * Kept in memory only, unlike Firebase, which keeps the FID across restarts.
     */
    private String fid;

    public static FirebaseInstallations getInstance() {
        return sInstance;
    }

    public synchronized Task<String> getId() {
        if (fid == null) {
            // 17 random bytes, the first one's high nibble 0111, URL-safe base64, 22 characters.
            byte[] bytes = new byte[17];
            new SecureRandom().nextBytes(bytes);
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
            fid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                    .substring(0, 22);
        }
        return Tasks.forResult(fid);
    }
}

/*
 * Reports a rooted device when the build tags contain test-keys or any listed path exists; the
 * first hit returns true.
 */
package com.jaldalio.bait;

import android.os.Build;

import java.io.File;

/** Tells a rooted device from its own state: a test-keys build or an su binary in its paths. */
public final class RootUtil {
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su"};

    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, so it is checked before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private RootUtil() {
    }
}

// Stand-in for PiracyChecker (not served by any registry): only the members bait calls.
package com.github.javiersantos.piracychecker;

import android.content.Context;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private final List<InstallerID> installerIds = new ArrayList<>();
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableInstallerId(InstallerID... ids) {
        installerIds.addAll(Arrays.asList(ids));
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    // Runs the installer check and reports the result to the callback before returning.
    public void start() {
        String installer;
        try {
            installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            installer = null;
        }
        if (installer != null) {
            for (InstallerID id : installerIds) {
                if (id.getPackages().contains(installer)) {
                    callback.allow();
                    return;
                }
            }
        }
        // The callback must be set before start(): a missing one fails here with a
        // NullPointerException, while the library falls back to showing its own dialog.
        callback.doNotAllow(PiracyCheckerError.INVALID_INSTALLER_ID, null);
    }
}

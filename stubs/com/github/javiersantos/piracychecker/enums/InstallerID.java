// Stand-in for PiracyChecker's InstallerID (not served by any registry): only the members bait calls.
package com.github.javiersantos.piracychecker.enums;

import java.util.Arrays;
import java.util.List;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending", "com.google.android.feedback");

    private final List<String> packages;

    InstallerID(String... packages) {
        this.packages = Arrays.asList(packages);
    }

    // Installer package names that count as this store; used by PiracyChecker.start().
    public List<String> getPackages() {
        return packages;
    }
}

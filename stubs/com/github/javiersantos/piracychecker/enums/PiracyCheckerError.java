// Stand-in for PiracyChecker's PiracyCheckerError (not served by any registry): only what bait needs.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    INVALID_INSTALLER_ID
}

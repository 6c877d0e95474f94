// Stand-in for PiracyChecker's PirateApp (not served by any registry): bait only names the type.
package com.github.javiersantos.piracychecker.enums;

public final class PirateApp {
}

// Part of bait's backend stand-in: the calls of notifications and withdrawal results.
package com.jaldalio.bait.backend;

final class NotifCalls {
    private NotifCalls() {
    }

    static void register(Backend backend) {
    }
}

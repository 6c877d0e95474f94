// Part of bait's backend stand-in: the calls of points history, withdrawals, gifts and rewards.
package com.jaldalio.bait.backend;

final class PointCalls {
    private PointCalls() {
    }

    static void register(Backend backend) {
    }
}

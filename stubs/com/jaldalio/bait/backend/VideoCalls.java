// Part of bait's backend stand-in: the calls of categories, category contents, videos, video views, points and comments.
package com.jaldalio.bait.backend;

final class VideoCalls {
    private VideoCalls() {
    }

    static void register(Backend backend) {
    }
}

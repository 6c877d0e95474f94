// Part of bait's backend stand-in: the calls of article views, points for reading and comments.
package com.jaldalio.bait.backend;

final class ArticleCalls {
    private ArticleCalls() {
    }

    static void register(Backend backend) {
    }
}

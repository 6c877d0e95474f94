package com.jaldalio.bait;

/**
 * Auto-advances the pager one page per run and wraps back to the first page after the last one.
 */
public class MainActivity$15 implements Runnable {
    @Override
    public void run() {
        if (MainActivity.currentPage == MainActivity.NUM_PAGES) {
            MainActivity.currentPage = 0;
        }
        // The post-increment passes the current page and then advances it. With NUM_PAGES 3, runs
        // show pages 0, 1 and 2, and the next run resets to 0.
        MainActivity.mPager.setCurrentItem(MainActivity.currentPage++, true);
    }
}

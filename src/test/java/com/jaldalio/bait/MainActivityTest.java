package com.jaldalio.bait;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends BaitTestCase {
    @Test
    public void startShowsTheFirstPageOfTheFeed() {
        installFromPlay();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.total > 0);
        assertEquals(15, main.total);
    }
}

/*
 * Checks that RecentActionLimiter blocks an id for twenty seconds after recordTimestamp, for that
 * id only, and clears an entry once its time has passed.
 */
package com.tools.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.AppTestBase;

import org.junit.Test;

import java.util.Map;

public class RecentActionLimiterTest extends AppTestBase {

    @Test
    public void blocksAnIdForTwentySecondsThenAllowsIt() throws Exception {
        assertTrue(RecentActionLimiter.isAllowed(5L));
        long from = System.currentTimeMillis();
        RecentActionLimiter.recordTimestamp(5L);
        long to = System.currentTimeMillis();
        assertFalse(RecentActionLimiter.isAllowed(5L));
        assertTrue(RecentActionLimiter.isAllowed(6L));

        // the 20 s are real clock time, so the test moves the entry instead of waiting
        Map<Long, Long> until = get(RecentActionLimiter.class, "timestamps");
        long end = until.get(5L);
        // The stored value is the end time, the recording time plus 20000 ms, bounded by clock
        // reads taken around the call.
        assertTrue(end >= from + 20000 && end <= to + 20000);
        until.put(5L, System.currentTimeMillis() - 1);
        assertTrue(RecentActionLimiter.isAllowed(5L));
        // An expired entry is removed when it is checked.
        assertFalse(until.containsKey(5L));

        RecentActionLimiter.recordTimestamp(5L);
        assertFalse(RecentActionLimiter.isAllowed(5L));
    }
}

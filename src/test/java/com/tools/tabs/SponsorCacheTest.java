/*
 * Checks that sponsor ids written to SponsorCache survive a data restart, and that duplicate adds
 * and removes of unknown ids do no harm.
 */
package com.tools.tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Test;

public class SponsorCacheTest extends AppTestBase {

    @Test
    public void sponsorChatsAreKeptAcrossARestart() throws Exception {
        SponsorCache cache = SponsorCache.getInstance();
        cache.add(100L);
        cache.add(200L);
        cache.add(300L);
        // Adding 300 twice and then removing it once must still leave it gone after the restart.
        cache.add(300L);
        cache.remove(200L);
        cache.remove(300L);
        cache.remove(999L);
        assertTrue(cache.isSponsor(100L));
        assertFalse(cache.isSponsor(200L));

        DataKit.restartData();
        SponsorCache again = SponsorCache.getInstance();
        assertTrue(again.isSponsor(100L));
        assertFalse(again.isSponsor(200L));
        assertFalse(again.isSponsor(300L));
        assertFalse(again.isSponsor(999L));
    }
}

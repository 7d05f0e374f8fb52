/*
 * Tests for the list helpers that keep entries as one dash-joined string in the "Stors"
 * preferences. Appending adds a dash and the entry. Removal drops every copy of an entry. Lookups
 * match whole entries in any case. Each test drives the helpers and then reads the raw stored
 * string through stored(), so the exact format is checked and not only what lookups report. The
 * last test also shows that the hidden and favourite lookups each read only their own key.
 */
package com.tools.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Test;

public class SecurityListUtilTest extends AppTestBase {

    /**
     * Gives the raw "SecurityListMain" value from "Stors", or null if it was never written, so
     * assertions see the exact stored text.
     */
    private static String stored() {
        return DataKit.prefs("Stors").getString("SecurityListMain", null);
    }

    @Test
    public void appendContainsAndRemoveKeepTheListInStors() {
        SecurityListUtil.appendSecurity("alice");
        SecurityListUtil.appendSecurity("bob");
        SecurityListUtil.appendSecurity("carol");
        // Each append puts a dash before its entry, so three appends give a leading dash and no
        // trailing one.
        assertEquals("-alice-bob-carol", stored());
        assertTrue(SecurityListUtil.containsSecurity("bob"));

        SecurityListUtil.storeFiltered("bob");
        assertEquals("-alice-carol", stored());
        assertFalse(SecurityListUtil.containsSecurity("bob"));
        assertTrue(SecurityListUtil.containsSecurity("carol"));
    }

    @Test
    public void removeTakesEveryCopyTakesTheDashFormAndIgnoresUnknownEntries() {
        SecurityListUtil.appendSecurity("a");
        SecurityListUtil.appendSecurity("b");
        SecurityListUtil.appendSecurity("a");
        // The dash form "-a" is accepted and removes both copies of "a", leaving "-b".
        SecurityListUtil.storeFiltered("-a");
        assertEquals("-b", stored());
        SecurityListUtil.storeFiltered("zed");
        assertEquals("-b", stored());
        SecurityListUtil.storeFiltered("b");
        // Removing the last entry leaves an empty string stored, not a missing key.
        assertEquals("", stored());
        assertFalse(SecurityListUtil.containsSecurity("b"));
    }

    @Test
    public void lookupsReadTheirOwnKeysAndMatchWholeEntriesInAnyCase() {
        SecurityListUtil.appendSecurity("Dave");
        assertTrue(SecurityListUtil.containsSecurity("dave"));
        assertTrue(SecurityListUtil.containsSecurity("DAVE"));
        // "dav" is only a prefix of "Dave", and lookups match whole entries, so it is not found.
        assertFalse(SecurityListUtil.containsSecurity("dav"));
        // Each lookup reads only its own key: containsHidden reads HiddenListMain and
        // containsFavor reads favors. So "2002" is found by FavorSearch but not by HiddenSearch,
        // and "dave" from the security list is found by neither.
        DataKit.prefs("Stors").edit().putString("HiddenListMain", "-1001-Secret")
                .putString("favors", "-2002-News").commit();
        assertTrue(HiddenSearch.containsHidden("Secret"));
        assertTrue(HiddenSearch.containsHidden("1001"));
        assertFalse(HiddenSearch.containsHidden("100"));
        assertFalse(HiddenSearch.containsHidden("2002"));
        assertTrue(FavorSearch.containsFavor("NEWS"));
        assertTrue(FavorSearch.containsFavor("2002"));
        assertFalse(FavorSearch.containsFavor("02"));
        assertFalse(FavorSearch.containsFavor("1001"));
        assertFalse(FavorSearch.containsFavor("dave"));
    }
}

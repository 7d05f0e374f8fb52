/*
 * Checks PersianDate's conversion of Gregorian calendar dates into year/month/day numbers, month
 * names and date and time strings, including year boundaries, month ends and leap-year cases.
 */
package com.tools.util;

import static org.junit.Assert.assertEquals;

import com.tools.AppTestBase;
import com.tools.DataKit;

import org.junit.Test;

import java.util.GregorianCalendar;

public class PersianDateTest extends AppTestBase {

    private static final String FARVARDIN = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";

    private static PersianDate at(int year, int month, int day, int hour, int minute) {
        // Takes a 1-based month and shifts it to GregorianCalendar's 0-based month.
        return new PersianDate(new GregorianCalendar(year, month - 1, day, hour, minute));
    }

    @Test
    public void convertsAndFormatsTheFirstDaysOfTheYear() {
        PersianDate date = at(2024, 3, 21, 9, 5);
        // The numeric form ends in a space.
        assertEquals("1403/1/2 ", date.getNumericDate());
        assertEquals(FARVARDIN, date.getMonthName());
        assertEquals("2 " + FARVARDIN + " ", date.getDayMonthString());
        // getDateTimeString adds the year and an at-time part, while getDateString below drops the
        // year.
        assertEquals("2 " + FARVARDIN + " 1403 at 09:05", date.getDateTimeString());
        assertEquals("2 " + FARVARDIN + " at 09:05", date.getDateString());
        assertEquals(date.getDateTimeString(), date.toString());
    }

    @Test
    public void yearSidesMonthEndsAndLeapRules() {
        int[][] cases = {
                {2023, 1, 5, 1401, 10, 15},   // before the new year: the previous year
                {2023, 4, 20, 1402, 1, 31},   // a multiple of 31 is a month's last day
                {2023, 10, 22, 1402, 7, 30},  // a multiple of 30 in the second half
                {2024, 5, 21, 1403, 3, 1},
                {2024, 12, 21, 1403, 10, 1},
                {2024, 3, 19, 1402, 12, 29},  // leap year, before the new year
                {2021, 1, 20, 1399, 11, 1},   // the year after a leap year adds 11
                {1992, 3, 20, 1370, 12, 30},  // leap years before 1996 start after day 80
                {1992, 3, 21, 1371, 1, 1},
        };
        for (int[] c : cases) {
            // Each row holds a Gregorian year, month and day, then the expected converted year,
            // month and day, each checked at noon.
            assertEquals(c[3] + "/" + c[4] + "/" + c[5] + " ", at(c[0], c[1], c[2], 12, 0).getNumericDate());
        }
        assertEquals("\u0645\u0647\u0631", at(2023, 10, 22, 0, 0).getMonthName());
        assertEquals("\u062f\u064a", at(2023, 1, 5, 0, 0).getMonthName());
        assertEquals("\u0627\u0633\u0641\u0646\u062f", at(2024, 3, 19, 0, 0).getMonthName());

        // Even with enable24HourFormat stored as false, getTimeString gives 14:30 and a
        // zero-padded 00:07.
        DataKit.prefs("mainconfig").edit().putBoolean("enable24HourFormat", false).commit();
        assertEquals("14:30", at(2024, 3, 21, 14, 30).getTimeString());
        assertEquals("00:07", at(2024, 3, 21, 0, 7).getTimeString());
    }
}

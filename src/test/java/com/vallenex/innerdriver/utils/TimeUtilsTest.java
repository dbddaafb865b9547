/*
 * Checks TimeUtils conversions between date text, Unix seconds and display strings, plus duration
 * text, half-hour offsets and range checks.
 */
package com.vallenex.innerdriver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void unixSecondsRoundTrip() throws ParseException {
        String seconds = TimeUtils.toUnixSecondsDateTime("2026-03-05 08:09:10");
        // A null pattern formats with year, month, day and seconds; the text "null" formats to "".
        assertEquals("2026-03-05 08:09:10", TimeUtils.formatStringTimestamp(seconds, null));
        assertEquals("2026-03-05 08:09", TimeUtils.formatDateMinute(Long.parseLong(seconds)));
        assertEquals("", TimeUtils.formatStringTimestamp("null", null));
    }

    @Test(expected = ParseException.class)
    public void parsingRejectsAnotherPattern() throws ParseException {
        TimeUtils.toUnixSecondsDateTime("2026/03/05");
    }

    @Test
    public void durationPicksItsUnits() {
        // Each case names at most two units, largest first: 125 seconds is 2 minutes 5 seconds,
        // 7260 is 2 hours 1 minute, and 183600 is 2 days 3 hours.
        assertEquals("45秒", TimeUtils.formatDuration(45));
        assertEquals("2分5秒", TimeUtils.formatDuration(125));
        assertEquals("2小时1分", TimeUtils.formatDuration(2 * 3600 + 60));
        assertEquals("2天3小时", TimeUtils.formatDuration(2 * 86400 + 3 * 3600));
        assertEquals("07", TimeUtils.padTwoDigits(7));
        assertEquals("12", TimeUtils.padTwoDigits(12));
    }

    @Test
    public void halfHourEarlierAndRanges() throws ParseException {
        // The input uses the 年月日 pattern; 08:15 minus 30 minutes gives 07:45.
        assertEquals("07:45", TimeUtils.getHalfHourEarlierTime("2026年03月05日 08:15"));
        Date start = new Date(1000L), end = new Date(5000L);
        assertTrue(TimeUtils.isBetween(new Date(3000L), start, end));
        // The start bound counts as inside; a null date is outside.
        assertTrue(TimeUtils.isBetween(new Date(1000L), start, end));
        assertFalse(TimeUtils.isBetween(new Date(6000L), start, end));
        assertFalse(TimeUtils.isBetween(null, start, end));
    }
}

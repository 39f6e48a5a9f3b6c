/*
 * Checks duration parsing and formatting and the relative time text.
 */
package com.wellaren.mobile.timeformat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {

    @Test
    public void durationsAndTimeAgo() {
        // Three parts are hours, minutes and seconds (3600 + 120 + 3 = 3723 s), two parts are
        // minutes and seconds, and four parts give 0.
        assertEquals(3723000, TimeFormatter.parseDuration("1:02:03"));
        assertEquals(63000, TimeFormatter.parseDuration("1:03"));
        assertEquals(0, TimeFormatter.parseDuration("1:2:3:4"));
        // 3725.999 s is cut to 3725 s, not rounded, and 90,000,000 ms shows as 25 hours with no
        // wrap at 24.
        assertEquals("1:02:05", TimeFormatter.formatDuration(3725999));
        assertEquals("25:00:00", TimeFormatter.formatDuration(90000000));

        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // 50 hours gives 2 whole days, and a null date gives empty text.
        assertEquals("2 days ago", TimeFormatter.timeAgo(context, new Date(now - 50 * 3600000L)));
        assertEquals("3 hours ago", TimeFormatter.timeAgo(context, new Date(now - 3 * 3600000L - 60000)));
        assertEquals("0 minutes ago", TimeFormatter.timeAgo(context, new Date(now - 30000)));
        assertEquals("", TimeFormatter.timeAgo(context, null));
    }
}

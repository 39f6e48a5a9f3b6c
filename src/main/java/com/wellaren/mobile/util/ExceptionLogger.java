/*
 * Logs exceptions at error level with their stack trace; a null message shows as "null".
 */
package com.wellaren.mobile.util;

import android.util.Log;

public final class ExceptionLogger
{
    private static final String logTag = "feed.reader";

    public static void log(Exception e)
    {
        Log.e(logTag, String.valueOf(e.getMessage()), e);
    }
}

package com.wellaren.mobile.timeformat;

// SKELETON: to be written (section C)
public final class HtmlUtils {
    public static String toCacheKey(String url) {
        return null;
    }
}

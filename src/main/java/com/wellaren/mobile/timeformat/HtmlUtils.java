/*
 * Hashes URLs into fixed-length file names and pulls image sources out of HTML with a regular
 * expression.
 */
package com.wellaren.mobile.timeformat;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlUtils {
    /**
     * Matches an img tag up to its first src attribute whose value is quoted with ' or "; an
     * unquoted src is not found.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    /**
     * A file-name-safe cache key for a URL: the hex MD5 of it.
     */
    public static String toCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // The positive BigInteger printed with %032x keeps leading zeros, so every key is 32
            // hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The sources of the img tags of the HTML, in order; empty for null.
     */
    public static List<String> getImageUrls(String html) {
        List<String> urls = new ArrayList<String>();
        if (html != null) {
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls;
    }
}

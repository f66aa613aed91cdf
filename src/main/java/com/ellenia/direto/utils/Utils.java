/*
 * Holds static string helpers; the private constructor prevents instances. isNotEmpty is true only
 * for a non-null string of length one or more, and whitespace counts.
 */
package com.ellenia.direto.utils;

public final class Utils {

    private Utils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}

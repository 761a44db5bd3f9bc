package com.cerberus;

/**
 * Monkey language helpers the translated code calls.
 */
public class LangUtil {
    /**
     * Monkey Int(string): leading blanks, an optional sign, then the leading digits; 0 where
     * there are none, so "12px" gives 12 and "x" gives 0.
     */
    public static int parseInt(String s) {
        s = s.trim();
        int i = 0, n = 0;
        boolean neg = false;
        // A lone sign with no digits after it gives 0, and a digit run past the int range wraps
        // around.
        if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) neg = s.charAt(i++) == '-';
        while (i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9') n = n * 10 + (s.charAt(i++) - '0');
        return neg ? -n : n;
    }
}

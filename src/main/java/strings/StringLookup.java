/*
 * decode, lookup and get all have the same body, so callers can use any of the three names; null
 * in gives null out.
 */
package strings;

/**
 * The code's hidden strings. Their text is not part of this source, and none is decoded here: each call hands
 * back exactly what it is given.
 */
public class StringLookup {

    public static String decode(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }
}

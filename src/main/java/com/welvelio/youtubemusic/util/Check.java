/*
 * Null-safe emptiness tests for strings and collections: null counts as empty, while a string of
 * spaces does not.
 */
package com.welvelio.youtubemusic.util;

import java.util.Collection;

public class Check {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

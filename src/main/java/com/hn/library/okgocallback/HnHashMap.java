package com.hn.library.okgocallback;

import java.util.HashMap;

/**
 * Request parameters (name to value) handed to OkGo's params(Map). It is not generic, so Java and
 * Kotlin callers alike use it as plain HnHashMap.
 */
public class HnHashMap extends HashMap<String, String> {
}

// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.cache;

/** Cache policy. The app only ever asks for no caching, so that is the only policy offered. */
public enum CacheMode {
    /** Every request goes to the network; nothing is stored. */
    NO_CACHE
}

// Stand-in for the Kiwi SDK (vendor jar, not on Maven): only the members this app calls.
// There is no Kiwi proxy engine in this build, so both calls report failure (non-zero) and the
// app keeps its default URLs.
package com.kiwi.sdk;

public final class Kiwi {
    /** Returned by both calls: the proxy engine is not available in this build. */
    public static final int ERROR_UNAVAILABLE = -1;

    private Kiwi() {
    }

    /** Starts the proxy engine for the given app key; 0 means started. */
    public static int Init(String appKey) {
        return ERROR_UNAVAILABLE;
    }

    /**
     * Maps a proxy name to a local host and port, appended to the two buffers on success (0).
     * On failure the buffers are left untouched.
     */
    public static int ServerToLocal(String name, StringBuffer host, StringBuffer port) {
        return ERROR_UNAVAILABLE;
    }
}

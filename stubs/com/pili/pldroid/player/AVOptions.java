// Stand-in for the Qiniu PLDroidPlayer SDK (jar + native libs from GitHub, not on Maven): only the
// members this app calls. Holds the player options the caller sets.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mIntegers = new HashMap<>();

    public void setInteger(String key, int value) {
        mIntegers.put(key, value);
    }
}

// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.navigation;

/** Returns true when the back press was consumed. */
public interface OnBackPressedListener {
    boolean onBackPressed();
}

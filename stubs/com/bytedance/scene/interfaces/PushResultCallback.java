// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.interfaces;

/** Receives the result a pushed scene set with NavigationScene.setResult, when it is removed. */
public interface PushResultCallback {
    void onResult(Object result);
}

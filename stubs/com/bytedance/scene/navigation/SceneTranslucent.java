// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.navigation;

/** Marker: a scene that leaves the scene below it drawn (dialog-like scenes). */
public interface SceneTranslucent {
}

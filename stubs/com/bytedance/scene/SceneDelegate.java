// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene;

import com.bytedance.scene.navigation.NavigationScene;

/** What NavigationSceneUtility hands back to the host activity. */
public final class SceneDelegate {
    private final NavigationScene navigationScene;

    SceneDelegate(NavigationScene navigationScene) {
        this.navigationScene = navigationScene;
    }

    /** True when the scene stack consumed the back press. */
    public boolean onBackPressed() {
        return navigationScene != null && navigationScene.onBackPressed();
    }

    public NavigationScene getNavigationScene() {
        return navigationScene;
    }
}

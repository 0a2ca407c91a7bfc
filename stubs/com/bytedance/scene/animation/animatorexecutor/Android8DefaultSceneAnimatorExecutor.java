// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.animation.animatorexecutor;

import com.bytedance.scene.animation.NavigationAnimationExecutor;

/** Page-to-page transition; switches at once in this stand-in. */
public class Android8DefaultSceneAnimatorExecutor extends NavigationAnimationExecutor {
}

// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.animation;

import android.view.View;

/** Animates a push or pop. The stand-ins switch views at once (no transition animation). */
public abstract class NavigationAnimationExecutor {
    /** Called when {@code enter} is pushed above {@code exit} (exit may be null). */
    public void executePush(View exit, View enter) {
    }

    /** Called when {@code exit} is popped and {@code enter} shows again (enter may be null). */
    public void executePop(View exit, View enter) {
    }
}

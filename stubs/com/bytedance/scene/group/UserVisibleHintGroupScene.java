// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.group;

import androidx.lifecycle.Lifecycle;

/**
 * A page scene: {@link #onVisibleChanged(boolean)} reports when it becomes the shown page of its
 * ViewPager while resumed, and when that ends.
 */
public abstract class UserVisibleHintGroupScene extends GroupScene {
    private boolean userVisibleHint = true;
    private boolean visibleToUser = false;

    public void setUserVisibleHint(boolean hint) {
        if (userVisibleHint == hint) return;
        userVisibleHint = hint;
        updateVisible();
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void dispatchState(Lifecycle.State target) {
        if (!target.isAtLeast(Lifecycle.State.RESUMED) && visibleToUser) {
            // Leaving RESUMED: report the page hidden while its view is still alive.
            visibleToUser = false;
            onVisibleChanged(false);
        }
        super.dispatchState(target);
        updateVisible();
    }

    private void updateVisible() {
        boolean now = userVisibleHint && getView() != null
                && getState().isAtLeast(Lifecycle.State.RESUMED);
        if (now != visibleToUser) {
            visibleToUser = now;
            onVisibleChanged(now);
        }
    }
}

// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.ui.template;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.scene.group.GroupScene;

/**
 * Page template. The stand-in has no template toolbar of its own; the bar switches act on the
 * host window (status/navigation bar) and on the template toolbar flag.
 */
public abstract class AppCompatScene extends GroupScene {
    private boolean toolbarVisible = true;

    public void setStatusBarVisible(boolean visible) {
        Activity activity = getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Invisible template status bar: content is laid out under the system status bar.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (visible) {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setToolbarVisible(boolean visible) {
        this.toolbarVisible = visible;
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }

    public void setNavigationBarVisible(boolean visible) {
        Activity activity = getActivity();
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (visible) {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
    }
}

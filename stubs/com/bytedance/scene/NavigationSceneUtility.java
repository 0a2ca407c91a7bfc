// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.scene.navigation.NavigationScene;

/** Puts a navigation stack with a root scene into an activity. */
public final class NavigationSceneUtility {
    private NavigationSceneUtility() {
    }

    public static Builder setupWithActivity(Activity activity, Class<? extends Scene> rootSceneClazz) {
        return new Builder(activity, rootSceneClazz);
    }

    public static final class Builder {
        private final Activity activity;
        private final Class<? extends Scene> rootSceneClazz;
        private int viewId = android.R.id.content;
        private boolean drawWindowBackground = true;
        private boolean fixSceneBackground = false;
        private int sceneBackgroundResId = 0;
        private Bundle rootArguments;

        Builder(Activity activity, Class<? extends Scene> rootSceneClazz) {
            this.activity = activity;
            this.rootSceneClazz = rootSceneClazz;
        }

        public Builder toView(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder drawWindowBackground(boolean draw) {
            this.drawWindowBackground = draw;
            return this;
        }

        public Builder fixSceneWindowBackgroundEnabled(boolean enabled) {
            this.fixSceneBackground = enabled;
            return this;
        }

        public Builder sceneBackground(int resId) {
            this.sceneBackgroundResId = resId;
            return this;
        }

        /** Nothing is saved or restored by this stand-in; the flag is accepted for the callers. */
        public Builder supportRestore(boolean supportRestore) {
            return this;
        }

        public Builder rootSceneArguments(Bundle args) {
            this.rootArguments = args;
            return this;
        }

        public SceneDelegate build() {
            Scene root;
            try {
                root = rootSceneClazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create root scene " + rootSceneClazz.getName(), e);
            }
            root.setArguments(rootArguments);
            ViewGroup container = activity.findViewById(viewId);
            if (container == null) throw new IllegalArgumentException("No container view for the scene stack");

            final NavigationScene nav = new NavigationScene();
            nav.setSceneBackground(fixSceneBackground ? sceneBackgroundResId : 0);
            nav.dispatchAttach(activity, null, null);
            nav.dispatchCreateView(container);
            if (drawWindowBackground) {
                TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
                Drawable bg = a.getDrawable(0);
                a.recycle();
                if (bg != null) nav.getView().setBackground(bg);
            }
            container.addView(nav.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nav.setRootScene(root);

            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    switch (event) {
                        case ON_START:
                        case ON_PAUSE:
                            nav.dispatchState(Lifecycle.State.STARTED);
                            break;
                        case ON_RESUME:
                            nav.dispatchState(Lifecycle.State.RESUMED);
                            break;
                        case ON_STOP:
                            nav.dispatchState(Lifecycle.State.CREATED);
                            break;
                        case ON_DESTROY:
                            nav.dispatchState(Lifecycle.State.DESTROYED);
                            break;
                        default:
                            break;
                    }
                });
            }
            return new SceneDelegate(nav);
        }
    }
}

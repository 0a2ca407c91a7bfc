// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.group;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.bytedance.scene.Scene;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene holding child scenes in containers of its own view. Shown children follow this scene's
 * lifecycle; hidden ones are stopped and their view is GONE.
 */
public abstract class GroupScene extends Scene {

    private static final class Child {
        final Scene scene;
        final String tag;
        boolean showing = true;

        Child(Scene scene, String tag) {
            this.scene = scene;
            this.tag = tag;
        }
    }

    private final List<Child> children = new ArrayList<>();

    public Scene findSceneByTag(String tag) {
        for (Child c : children) {
            if (c.tag != null && c.tag.equals(tag)) return c.scene;
        }
        return null;
    }

    public boolean isAdded(Scene scene) {
        return find(scene) != null;
    }

    public boolean isShowing(Scene scene) {
        Child c = find(scene);
        return c != null && c.showing;
    }

    /** Adds a child into the view with containerId inside this scene's view. */
    public void add(int containerId, Scene scene, String tag) {
        View root = getView();
        if (root == null) throw new IllegalStateException("GroupScene view is not created yet");
        ViewGroup container = root.getId() == containerId ? (ViewGroup) root : root.findViewById(containerId);
        if (container == null) throw new IllegalArgumentException("No container view for child scene");
        addToContainer(container, scene, tag);
    }

    /** Adds a child whose view goes into the given container (used for ViewPager pages too). */
    public void addToContainer(ViewGroup container, Scene scene, String tag) {
        if (isAdded(scene)) throw new IllegalArgumentException("Scene is already added: " + scene);
        if (getState() == Lifecycle.State.DESTROYED) return;
        scene.dispatchAttach(getActivity(), this, getNavigationScene());
        scene.dispatchCreateView(container);
        container.addView(scene.getView());
        children.add(new Child(scene, tag));
        scene.dispatchState(childTarget(true, getState()));
    }

    public void show(Scene scene) {
        Child c = find(scene);
        if (c == null || c.showing) return;
        c.showing = true;
        if (scene.getView() != null) scene.getView().setVisibility(View.VISIBLE);
        scene.dispatchState(childTarget(true, getState()));
    }

    public void hide(Scene scene) {
        Child c = find(scene);
        if (c == null || !c.showing) return;
        c.showing = false;
        scene.dispatchState(childTarget(false, getState()));
        if (scene.getView() != null) scene.getView().setVisibility(View.GONE);
    }

    public void remove(Scene scene) {
        Child c = find(scene);
        if (c == null) return;
        children.remove(c);
        View view = scene.getView();
        scene.dispatchState(Lifecycle.State.DESTROYED);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void dispatchState(Lifecycle.State target) {
        if (getState().compareTo(target) < 0) {
            super.dispatchState(target);
            syncChildren(target);
        } else {
            syncChildren(target);
            super.dispatchState(target);
        }
    }

    private void syncChildren(Lifecycle.State target) {
        for (Child c : new ArrayList<>(children)) {
            c.scene.dispatchState(target == Lifecycle.State.DESTROYED
                    ? Lifecycle.State.DESTROYED : childTarget(c.showing, target));
        }
        if (target == Lifecycle.State.DESTROYED) children.clear();
    }

    private static Lifecycle.State childTarget(boolean showing, Lifecycle.State parent) {
        if (parent == Lifecycle.State.INITIALIZED) return Lifecycle.State.CREATED;
        if (showing) return parent;
        return parent.isAtLeast(Lifecycle.State.CREATED) ? Lifecycle.State.CREATED : parent;
    }

    private Child find(Scene scene) {
        for (Child c : children) {
            if (c.scene == scene) return c;
        }
        return null;
    }
}

// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.scene.Scene;
import com.bytedance.scene.interfaces.PushOptions;
import com.bytedance.scene.interfaces.PushResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of scenes drawn in one FrameLayout. The top scene follows the host's lifecycle; scenes
 * under translucent ones stay drawn and started; scenes under an opaque one are hidden and stopped.
 */
public final class NavigationScene extends Scene {

    private static final class Record {
        final Scene scene;
        final boolean translucent;
        final PushResultCallback callback;
        Object result;

        Record(Scene scene, boolean translucent, PushResultCallback callback) {
            this.scene = scene;
            this.translucent = translucent;
            this.callback = callback;
        }
    }

    private static final class BackListener {
        final LifecycleOwner owner;
        final OnBackPressedListener listener;

        BackListener(LifecycleOwner owner, OnBackPressedListener listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private final List<Record> records = new ArrayList<>();
    private final List<BackListener> backListeners = new ArrayList<>();
    private FrameLayout frame;
    private int sceneBackgroundResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frame = new FrameLayout(requireSceneContext());
        return frame;
    }

    /** Background given to pushed scenes whose root view has none (0 = leave as is). */
    public void setSceneBackground(int resId) {
        this.sceneBackgroundResId = resId;
    }

    /** Pushes the first scene of the stack. */
    public void setRootScene(Scene root) {
        push(root, new PushOptions.Builder().build());
    }

    public void push(Scene scene, PushOptions options) {
        if (getState() == Lifecycle.State.DESTROYED || frame == null) return;
        if (indexOf(scene) >= 0) throw new IllegalArgumentException("Scene is already in the stack: " + scene);
        List<Scene> toRemove = new ArrayList<>();
        if (options.getRemovePredicate() != null) {
            toRemove.addAll(options.getRemovePredicate().select(currentScenes(), scene));
        }
        View exitView = records.isEmpty() ? null : records.get(records.size() - 1).scene.getView();
        scene.dispatchAttach(getActivity(), this, this);
        scene.dispatchCreateView(frame);
        View view = scene.getView();
        if (sceneBackgroundResId != 0 && view.getBackground() == null) {
            view.setBackgroundResource(sceneBackgroundResId);
        }
        frame.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        records.add(new Record(scene, options.isTranslucent() || scene instanceof SceneTranslucent,
                options.getPushResultCallback()));
        for (Scene s : toRemove) {
            int i = indexOf(s);
            if (i >= 0) removeAt(i);
        }
        syncChildren(getState());
        if (options.getAnimation() != null) options.getAnimation().executePush(exitView, view);
    }

    /** Removes any scene of the stack; removing the root scene finishes the host activity. */
    public void remove(Scene scene) {
        int i = indexOf(scene);
        if (i < 0) return;
        if (i == 0) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) activity.finish();
            return;
        }
        removeAt(i);
        syncChildren(getState());
    }

    /** Kept until the scene is removed, then handed to its push result callback. */
    public void setResult(Scene scene, Object result) {
        int i = indexOf(scene);
        if (i >= 0) records.get(i).result = result;
    }

    public Scene getCurrentScene() {
        return records.isEmpty() ? null : records.get(records.size() - 1).scene;
    }

    /** Listeners (newest first, owner at least started) get the press first; then the top scene is popped. */
    public boolean onBackPressed() {
        for (int i = backListeners.size() - 1; i >= 0; i--) {
            BackListener l = backListeners.get(i);
            if (l.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                    && l.listener.onBackPressed()) {
                return true;
            }
        }
        if (records.size() > 1) {
            removeAt(records.size() - 1);
            syncChildren(getState());
            return true;
        }
        return false;
    }

    public void addOnBackPressedListener(LifecycleOwner owner, OnBackPressedListener listener) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        final BackListener entry = new BackListener(owner, listener);
        backListeners.add(entry);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) backListeners.remove(entry);
        });
    }

    public void removeOnBackPressedListener(OnBackPressedListener listener) {
        for (int i = backListeners.size() - 1; i >= 0; i--) {
            if (backListeners.get(i).listener == listener) backListeners.remove(i);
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

    private List<Scene> currentScenes() {
        List<Scene> list = new ArrayList<>();
        for (Record r : records) list.add(r.scene);
        return list;
    }

    private int indexOf(Scene scene) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).scene == scene) return i;
        }
        return -1;
    }

    private void removeAt(int index) {
        Record r = records.remove(index);
        View view = r.scene.getView();
        r.scene.dispatchState(Lifecycle.State.DESTROYED);
        if (view != null && frame != null) frame.removeView(view);
        if (r.callback != null) r.callback.onResult(r.result);
    }

    private void syncChildren(Lifecycle.State hostState) {
        if (hostState == Lifecycle.State.DESTROYED) {
            while (!records.isEmpty()) {
                Record r = records.remove(records.size() - 1);
                r.scene.dispatchState(Lifecycle.State.DESTROYED);
            }
            backListeners.clear();
            return;
        }
        boolean covered = false;
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            Lifecycle.State target;
            if (i == records.size() - 1) {
                target = hostState;
            } else if (covered) {
                target = min(hostState, Lifecycle.State.CREATED);
            } else {
                target = min(hostState, Lifecycle.State.STARTED);
            }
            View v = r.scene.getView();
            if (v != null) v.setVisibility(covered ? View.GONE : View.VISIBLE);
            r.scene.dispatchState(target);
            if (!r.translucent) covered = true;
        }
    }

    private static Lifecycle.State min(Lifecycle.State a, Lifecycle.State b) {
        return a.compareTo(b) <= 0 ? a : b;
    }
}

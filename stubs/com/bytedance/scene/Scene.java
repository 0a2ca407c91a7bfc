// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bytedance.scene.navigation.NavigationScene;

/**
 * A light-weight page: owns a view, a lifecycle and a view-model store. Its host (a navigation
 * stack or a group scene) creates the view and moves it between CREATED, STARTED and RESUMED.
 */
public abstract class Scene implements LifecycleOwner, ViewModelStoreOwner {
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private Activity activity;
    private Scene parentScene;
    private NavigationScene navigationScene;
    private Bundle arguments;
    private View view;
    private Scope scope;
    private LayoutInflater layoutInflater;

    public Scene() {
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public Activity getActivity() {
        return activity;
    }

    public final Activity requireActivity() {
        if (activity == null) throw new IllegalStateException("Scene " + this + " is not attached to an activity");
        return activity;
    }

    public Context getSceneContext() {
        return activity;
    }

    public final Context requireSceneContext() {
        return requireActivity();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) layoutInflater = LayoutInflater.from(requireActivity());
        return layoutInflater;
    }

    public View getView() {
        return view;
    }

    /** Started, with a view that is shown. */
    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE
                && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public Lifecycle.State getState() {
        return lifecycle.getCurrentState();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public Scope getScope() {
        if (scope == null) {
            Scene parent = parentScene != null ? parentScene : navigationScene;
            scope = new Scope(parent != null && parent != this ? parent.getScope() : null);
        }
        return scope;
    }

    public Scene getParentScene() {
        return parentScene;
    }

    public NavigationScene getNavigationScene() {
        return navigationScene;
    }

    // ---- used by the hosts (navigation stack, group scenes) ----

    /** Binds this scene to its host before its view is created. */
    public final void dispatchAttach(Activity activity, Scene parent, NavigationScene navigationScene) {
        this.activity = activity;
        this.parentScene = parent;
        this.navigationScene = navigationScene;
    }

    /** Creates the view (not added to the container) and moves the lifecycle to CREATED. */
    public void dispatchCreateView(ViewGroup container) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            // A removed scene may be pushed again (e.g. a reused loading dialog): it starts a new lifecycle.
            lifecycle = new LifecycleRegistry(this);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // savedInstanceState is always null here, so a scene never sees restored state, unlike the
        // Scene library, which passes saved state back when restore is enabled.
        View v = onCreateView(getLayoutInflater(), container, null);
        if (v == null) throw new IllegalStateException("onCreateView returned null: " + getClass().getName());
        view = v;
        onViewCreated(v, null);
        onActivityCreated(null);
    }

    /** Moves the lifecycle step by step to target (CREATED, STARTED, RESUMED or DESTROYED). */
    public void dispatchState(Lifecycle.State target) {
        Lifecycle.State cur = lifecycle.getCurrentState();
        if (cur == Lifecycle.State.DESTROYED || cur == Lifecycle.State.INITIALIZED) return;
        Lifecycle.State up = target == Lifecycle.State.DESTROYED ? Lifecycle.State.CREATED : target;
        while (cur.compareTo(up) < 0) {
            if (cur == Lifecycle.State.CREATED) {
                onStart();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            } else {
                onResume();
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }
            cur = lifecycle.getCurrentState();
        }
        while (cur.compareTo(up) > 0) {
            if (cur == Lifecycle.State.RESUMED) {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                onPause();
            } else {
                lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onStop();
            }
            cur = lifecycle.getCurrentState();
        }
        if (target == Lifecycle.State.DESTROYED) {
            onDestroyView();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            viewModelStore.clear();
        }
    }
}

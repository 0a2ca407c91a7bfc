// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.interfaces;

import com.bytedance.scene.Scene;
import com.bytedance.scene.animation.NavigationAnimationExecutor;

import java.util.ArrayList;
import java.util.List;

/** How a scene is pushed: animation, translucency, result callback, scenes to remove. */
public final class PushOptions {
    private final NavigationAnimationExecutor animation;
    private final boolean translucent;
    private final PushResultCallback pushResultCallback;
    private final RemovePredicate removePredicate;

    private PushOptions(Builder b) {
        this.animation = b.animation;
        this.translucent = b.translucent;
        this.pushResultCallback = b.pushResultCallback;
        this.removePredicate = b.removePredicate;
    }

    public NavigationAnimationExecutor getAnimation() {
        return animation;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    public PushResultCallback getPushResultCallback() {
        return pushResultCallback;
    }

    public RemovePredicate getRemovePredicate() {
        return removePredicate;
    }

    /** Picks, from the stack (bottom first) before the push, the scenes to remove once the new one is pushed. */
    public interface RemovePredicate {
        List<Scene> select(List<Scene> stack, Scene pushed);
    }

    /** Replaces the current top scene. */
    public static class ReplacePredicate implements RemovePredicate {
        @Override
        public List<Scene> select(List<Scene> stack, Scene pushed) {
            List<Scene> r = new ArrayList<>();
            if (!stack.isEmpty()) r.add(stack.get(stack.size() - 1));
            return r;
        }
    }

    /** Removes every scene already in the stack. */
    public static class ClearTaskPredicate implements RemovePredicate {
        @Override
        public List<Scene> select(List<Scene> stack, Scene pushed) {
            return new ArrayList<>(stack);
        }
    }

    /** Removes the top scene when it is of the given class. */
    public static class SingleTopPredicate implements RemovePredicate {
        private final Class<? extends Scene> clazz;

        public SingleTopPredicate(Class<? extends Scene> clazz) {
            this.clazz = clazz;
        }

        @Override
        public List<Scene> select(List<Scene> stack, Scene pushed) {
            List<Scene> r = new ArrayList<>();
            if (!stack.isEmpty() && stack.get(stack.size() - 1).getClass() == clazz) {
                r.add(stack.get(stack.size() - 1));
            }
            return r;
        }
    }

    /** Removes the lowest scene of the given class and every scene above it. */
    public static class SingleTaskPredicate implements RemovePredicate {
        private final Class<? extends Scene> clazz;

        public SingleTaskPredicate(Class<? extends Scene> clazz) {
            this.clazz = clazz;
        }

        @Override
        public List<Scene> select(List<Scene> stack, Scene pushed) {
            List<Scene> r = new ArrayList<>();
            boolean found = false;
            for (Scene s : stack) {
                if (!found && s.getClass() == clazz) found = true;
                if (found) r.add(s);
            }
            return r;
        }
    }

    public static final class Builder {
        private NavigationAnimationExecutor animation;
        private boolean translucent;
        private PushResultCallback pushResultCallback;
        private RemovePredicate removePredicate;

        public Builder setAnimation(NavigationAnimationExecutor animation) {
            this.animation = animation;
            return this;
        }

        public Builder setTranslucent(boolean translucent) {
            this.translucent = translucent;
            return this;
        }

        public Builder setPushResultCallback(PushResultCallback callback) {
            this.pushResultCallback = callback;
            return this;
        }

        public Builder setRemovePredicate(RemovePredicate predicate) {
            this.removePredicate = predicate;
            return this;
        }

        public PushOptions build() {
            return new PushOptions(this);
        }
    }
}

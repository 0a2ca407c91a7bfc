// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.scene.group.GroupScene;
import com.bytedance.scene.group.UserVisibleHintGroupScene;

/**
 * ViewPager adapter whose pages are child scenes of a GroupScene. A page scene is added once and
 * kept; pages leaving the pager's window only lose their view's place in the pager. The current
 * page gets userVisibleHint true, the others false.
 */
public abstract class ScenePageAdapter extends PagerAdapter {
    private final GroupScene groupScene;
    private UserVisibleHintGroupScene currentScene;

    public ScenePageAdapter(GroupScene groupScene) {
        this.groupScene = groupScene;
    }

    @Override
    public abstract int getCount();

    public abstract UserVisibleHintGroupScene getItem(int position);

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        UserVisibleHintGroupScene scene = getItem(position);
        if (scene != currentScene) scene.setUserVisibleHint(false);
        if (!groupScene.isAdded(scene)) {
            groupScene.addToContainer(container, scene, "ScenePageAdapter:" + container.getId() + ":" + position);
        } else {
            View view = scene.getView();
            if (view != null && view.getParent() == null) container.addView(view);
            groupScene.show(scene);
        }
        return scene;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        UserVisibleHintGroupScene scene = (UserVisibleHintGroupScene) object;
        scene.setUserVisibleHint(false);
        groupScene.hide(scene);
        View view = scene.getView();
        if (view != null && view.getParent() == container) container.removeView(view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        UserVisibleHintGroupScene scene = (UserVisibleHintGroupScene) object;
        if (scene != currentScene) {
            if (currentScene != null) currentScene.setUserVisibleHint(false);
            scene.setUserVisibleHint(true);
            currentScene = scene;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((UserVisibleHintGroupScene) object).getView() == view;
    }
}

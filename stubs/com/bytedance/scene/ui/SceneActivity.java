// Stand-in for the Scene library (com.bytedance.scene, not on Maven): only the members this app calls.
package com.bytedance.scene.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.scene.NavigationSceneUtility;
import com.bytedance.scene.Scene;
import com.bytedance.scene.SceneDelegate;

/** Activity whose whole content is a scene stack started with the home scene. */
public abstract class SceneActivity extends AppCompatActivity {
    private SceneDelegate delegate;

    protected abstract Class<? extends Scene> getHomeSceneClass();

    protected Bundle getHomeSceneArguments(Intent intent) {
        return null;
    }

    protected boolean supportRestore() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = NavigationSceneUtility.setupWithActivity(this, getHomeSceneClass())
                .rootSceneArguments(getHomeSceneArguments(getIntent()))
                .supportRestore(supportRestore())
                .build();
    }

    public SceneDelegate getSceneDelegate() {
        return delegate;
    }

    @Override
    public void onBackPressed() {
        if (delegate == null || !delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

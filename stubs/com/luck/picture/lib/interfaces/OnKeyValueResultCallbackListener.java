// Stand-in for PictureSelector 3.x (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.interfaces;

/** One answer per source: its key (the source path) and the result path, or null if it failed. */
public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}

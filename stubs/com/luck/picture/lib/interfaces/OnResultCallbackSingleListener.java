// Stand-in for the single-result listener of the PictureSelector fork this app was built with
// (not in the published library): only the members this app calls.
package com.luck.picture.lib.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnResultCallbackSingleListener {
    void onResult(LocalMedia result);

    void onCancel();
}

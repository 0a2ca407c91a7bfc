/*
 * Shows a page titled as the user's album with a back button; no data is requested, so getInitData
 * is empty and the page shows only its title.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;

/**
 * 我的相册: where the system notice of a checked picture (image_check) leads. The first commit
 * has no album request, so the page shows its title only.
 */
public class HnUploadMineAlbumActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(getString(R.string.system_h7_album));
    }

    @Override
    public void getInitData() {
    }
}

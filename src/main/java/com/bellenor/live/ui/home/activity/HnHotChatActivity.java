/*
 * Screen that hosts HnHotChatFragment: lunch starts it from any activity, and onCreateNew turns on
 * the back button, sets a fixed title and swaps the fragment into mFrameLayout.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;

public class HnHotChatActivity extends BaseActivity {
    public static void lunch(Activity activity) {
        activity.startActivity(new Intent(activity, HnHotChatActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hot_chat_zy;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("热聊大厅");
        showChatFragment();
    }

    private HnHotChatFragment hnHotChatFragment;

    private void showChatFragment() {
        // The fragment is built once and reused if showChatFragment runs again.
        if (hnHotChatFragment == null) {
            hnHotChatFragment = HnHotChatFragment.newInstance("home", "isFromMessage");
        }

        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, hnHotChatFragment).commitAllowingStateLoss();
    }

    @Override
    public void getInitData() {

    }
}

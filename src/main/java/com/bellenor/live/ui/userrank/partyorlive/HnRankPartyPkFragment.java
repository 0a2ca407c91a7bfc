/*
 * Provides the room PK page of the rank screen. initView and fetchData do nothing, so the page
 * shows the shared list layout with no rows, and its only behaviour is the rule dialog.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.bellenor.live.R;

/**
 * Room PK board page of the rank screen. HnRankPartyActivity's question icon asks it, through
 * showQuestionDialog, to explain how the board is scored.
 */
public class HnRankPartyPkFragment extends HnViewPagerBaseFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void fetchData() {
    }

    /**
     * Shows how the PK board is scored and when it resets.
     */
    public void showQuestionDialog() {
        // Skips the dialog when the fragment is detached or the activity is finishing, since there
        // is then no window to show it in.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The positive button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.ranks_pk_rule_title)
                .setMessage(R.string.ranks_pk_rule_content)
                .setPositiveButton(R.string.ranks_know, null)
                .show();
    }
}

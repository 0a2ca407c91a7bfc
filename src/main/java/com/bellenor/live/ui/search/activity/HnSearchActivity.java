/*
 * loadHistory fills mHistory from a JSON string in preferences on every onResume, and saveHistory
 * writes it back after each change. refreshHistory then shows or hides the history views and
 * redraws the tags. search is the one path for both the IME action and a tapped key. It trims the
 * input and rejects an empty key, moves the key to the front and caps the list. It then saves the
 * list and opens the result screen.
 */
package com.bellenor.live.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnSystemUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.edit.HnEditText;
import com.bellenor.live.R;
import com.bellenor.live.ui.search.adapter.HnSearchHistoryAdapter;
import com.bellenor.live.ui.search.widget.HnSearchFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Search entry screen, opened from the home tabs. Shows the recent keys (newest first, at most
 * MAX_HISTORY, kept on the device); the IME search action or a tap on a recent key opens
 * HnSearchResultActivity, whose user and room tabs query the backend.
 */
public class HnSearchActivity extends BaseActivity {

    /**
     * Preference key holding the history as a JSON array of strings.
     */
    private static final String KEY_HISTORY = "search_history";
    private static final int MAX_HISTORY = 10;

    private HnEditText mEtSearch;
    private View mHistoryBar;
    private HnSearchFlowLayout mFlowHistory;
    /**
     * Edited in place; refreshHistory redraws the tags after each change.
     */
    private final List<String> mHistory = new ArrayList<>();
    private HnSearchHistoryAdapter mHistoryAdapter;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, HnSearchActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ranks_search;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setColorStatue(R.color.search_bg, false);
        mEtSearch = findViewById(R.id.ranksSearchEdit);
        mHistoryBar = findViewById(R.id.ranksSearchHistoryBar);
        mFlowHistory = findViewById(R.id.ranksSearchHistory);

        mHistoryAdapter = new HnSearchHistoryAdapter(this, mHistory);
        mFlowHistory.setAdapter(mHistoryAdapter);
        mFlowHistory.setOnTagClickListener(position -> {
            // Ignores a tap on a tag index that the list no longer has.
            if (position < mHistory.size()) {
                String key = mHistory.get(position);
                // The tapped key is put into the box before searching, so the box shows the key
                // that was run.
                mEtSearch.setText(key);
                search(key);
            }
        });
        findViewById(R.id.ranksSearchCancel).setOnClickListener(v -> finish());
        findViewById(R.id.ranksSearchClear).setOnClickListener(v -> {
            // The empty list is saved too, so the keys stay gone after the next onResume reload.
            mHistory.clear();
            saveHistory();
            refreshHistory();
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A null Editable is passed on as empty, which search rejects with a hint toast.
                search(mEtSearch.getText() == null ? "" : mEtSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void getInitData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the results rebuilds the list from what
        // search saved.
        loadHistory();
        refreshHistory();
    }

    private void search(String input) {
        String key = input == null ? "" : input.trim();
        if (TextUtils.isEmpty(key)) {
            HnToastUtils.showToastShort(getString(R.string.search_hint));
            return;
        }
        HnSystemUtils.hideSoftInput(mEtSearch);
        // Removing before inserting moves a repeated key to the front without duplicating it; [b,
        // a, c] searched for a becomes [a, b, c].
        mHistory.remove(key);
        mHistory.add(0, key);
        // Trims from the end, where the oldest keys sit; with ten stored keys, a new key makes
        // eleven and the last one is dropped.
        while (mHistory.size() > MAX_HISTORY) {
            mHistory.remove(mHistory.size() - 1);
        }
        saveHistory();
        refreshHistory();
        HnSearchResultActivity.luncher(this, key);
    }

    private void loadHistory() {
        mHistory.clear();
        String json = HnPrefUtils.getString(KEY_HISTORY, "");
        // When nothing has been saved yet, the list stays empty.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<String> saved = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (saved != null) {
                for (String key : saved) {
                    // Stored data is filtered on read: empty keys and repeats are skipped, and at
                    // most MAX_HISTORY are kept, so a stored list of twelve keeps its first ten.
                    if (!TextUtils.isEmpty(key) && !mHistory.contains(key) && mHistory.size() < MAX_HISTORY) {
                        mHistory.add(key);
                    }
                }
            }
        } catch (Exception e) {
            // A broken entry is dropped and rewritten on the next search.
        }
    }

    private void saveHistory() {
        HnPrefUtils.setString(KEY_HISTORY, new Gson().toJson(mHistory));
    }

    private void refreshHistory() {
        // Both the header bar and the tags hide when there is no history.
        mHistoryBar.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
        mFlowHistory.setVisibility(mHistory.isEmpty() ? View.GONE : View.VISIBLE);
        mHistoryAdapter.notifyDataSetChanged();
    }
}

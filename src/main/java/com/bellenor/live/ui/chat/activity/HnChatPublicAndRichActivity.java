/*
 * Hosts two tabs in one screen. The chat fragment is added once into its container, and selectTab
 * only switches visibility and selection, so the fragment stays alive across switches. The second
 * tab's list is fetched the first time the tab is shown and kept afterwards. The rules dialog uses
 * the rule list that arrived in that same response.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.chat.adapter.HnMostRichRuleAdapter;
import com.bellenor.live.ui.chat.adapter.HnRichNewAdapter;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;
import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公屏与富豪榜: tab 0 is the public chat hall, tab 1 the latest big gifts (its 规则 button shows the list's rules). roomId is the room the
 * page was opened from ("-1" = none).
 */
public class HnChatPublicAndRichActivity extends BaseActivity {

    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_ROOM_ID = "roomId";

    private View mFlChat;
    private RecyclerView mRecyclerRich;
    private HnRichNewAdapter mRichAdapter;
    /**
     * Set only after a usable response, so a failed or empty load is retried the next time tab 1
     * is selected.
     */
    private boolean mRichLoaded;
    /**
     * Stays null until the list has loaded, and showRules does nothing before then.
     */
    private List<HnMostRichModel.DBean.RuleBean> mRules;

    public static void actionStart(Activity context, int tab, String roomId) {
        context.startActivity(new Intent(context, HnChatPublicAndRichActivity.class)
                .putExtra(EXTRA_TAB, tab).putExtra(EXTRA_ROOM_ID, roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_public_and_rich;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.homepages_public_chat_title));
        mFlChat = findViewById(R.id.mHpFlChat);
        mRecyclerRich = findViewById(R.id.mHpRecyclerRich);
        mRecyclerRich.setLayoutManager(new LinearLayoutManager(this));
        mRichAdapter = new HnRichNewAdapter(new ArrayList<>());
        mRecyclerRich.setAdapter(mRichAdapter);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, which a new replace would throw away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mHpFlChat, HnHotChatFragment.newInstance("0", getIntent().getStringExtra(EXTRA_ROOM_ID)))
                    .commitAllowingStateLoss();
        }
        findViewById(R.id.mHpTvTabChat).setOnClickListener(v -> selectTab(0));
        findViewById(R.id.mHpTvTabRich).setOnClickListener(v -> selectTab(1));
        findViewById(R.id.mHpTvRichRule).setOnClickListener(v -> showRules());
        // A missing extra opens tab 0.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    @Override
    public void getInitData() {
    }

    private void selectTab(int tab) {
        findViewById(R.id.mHpTvTabChat).setSelected(tab == 0);
        findViewById(R.id.mHpTvTabRich).setSelected(tab == 1);
        mFlChat.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mRecyclerRich.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.mHpTvRichRule).setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        // Example: opening on tab 0 and switching to tab 1 loads the list; going back to tab 0 and
        // then to tab 1 again does not reload it once a load has succeeded.
        if (tab == 1 && !mRichLoaded) {
            loadRich();
        }
    }

    /** 规则: the list's rules, as the server sent them with the list. */
    private void showRules() {
        if (mRules == null) {
            return;
        }
        // Builds a new list view and dialog on every tap from the stored mRules.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new HnMostRichRuleAdapter(mRules));
        new AlertDialog.Builder(this).setView(list).show();
    }

    private void loadRich() {
        OkGo.<HnMostRichModel>post(NetConstant.setHttpUrl("/user/publicChat/mostRich"))
                .execute(new JsonCallback<HnMostRichModel>() {
                    @Override
                    public void onRequestSuccess(HnMostRichModel model, String msg) {
                        // A response reaching a finishing page, or one without d, changes nothing,
                        // and the tab stays eligible for reloading.
                        if (isFinishing() || model == null || model.getD() == null) {
                            return;
                        }
                        mRichLoaded = true;
                        mRules = model.getD().getRule();
                        // Replaces the adapter's contents wholesale rather than appending, so the
                        // list reflects only this response.
                        mRichAdapter.setList(model.getD().getList());
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure only a toast is shown; mRichLoaded stays false, so the next
                        // switch to tab 1 tries again.
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}

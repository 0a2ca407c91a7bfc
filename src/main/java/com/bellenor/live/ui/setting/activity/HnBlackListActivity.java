/*
 * Loads the block list through HnUserBiz and mirrors it into two parallel lists: mUsers keeps the
 * rows and mNames keeps their nicknames for the plain ArrayAdapter. A tapped row asks for
 * confirmation; then removeBlack posts cancelBlack and, on success, drops that user from both
 * lists. Every network callback returns early once the activity is finishing. refresh is the
 * single place that redraws the list and toggles the empty text.
 */
package com.bellenor.live.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnUserBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnUserListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：列出被我拉黑的用户（用户列表接口 type "black"），点击一行确认后移出黑名单。
 */
public class HnBlackListActivity extends BaseActivity implements BaseRequestStateListener {

    /**
     * mUsers and mNames must keep the same length and order: a list position indexes mUsers
     * directly, so every add or remove touches both lists.
     */
    private final List<HnUserListModel.DBean.ListBean> mUsers = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvEmpty;
    private HnUserBiz mUserBiz;

    @Override
    public int getContentViewId() {
        return R.layout.settings_activity_black_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.settings_black_list_title);
        mTvEmpty = findViewById(R.id.settingsTvBlackEmpty);
        ListView listView = findViewById(R.id.settingsLvBlack);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row's object is captured at tap time, so the confirm dialog and the removal
            // request both refer to this user even if the list changes while the dialog is open.
            final HnUserListModel.DBean.ListBean user = mUsers.get(position);
            CommDialog.newInstance(this).setClickListen(new CommDialog.TwoSelDialog() {
                @Override
                public void leftClick() {
                }

                @Override
                public void rightClick() {
                    removeBlack(user);
                }
            }).setContent("确定将 " + user.getUser_nickname() + " 移出黑名单？").show();
        });
        mUserBiz = new HnUserBiz(this);
        mUserBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        // This is the only request made through mUserBiz, which is why requestSuccess can cast its
        // object to HnUserListModel.
        mUserBiz.getUserList("black", null, 1, null, null);
    }

    private void removeBlack(final HnUserListModel.DBean.ListBean user) {
        HnHashMap params = new HnHashMap();
        params.put("to_user_id", user.getUser_id());
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/cancelBlack"))
                .params(params)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (isFinishing()) return;
                        // The index is looked up again at reply time because the list may have
                        // been reloaded in between. A result of -1 means the user is no longer in
                        // it, and only the toast is shown.
                        int index = mUsers.indexOf(user);
                        if (index >= 0) {
                            mUsers.remove(index);
                            mNames.remove(index);
                            refresh();
                        }
                        HnToastUtils.showToastShort("已移出黑名单");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    private void refresh() {
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing()) return;
        // The lists are rebuilt from scratch, so a repeated load never duplicates rows. A missing
        // d or list leaves both lists empty, and refresh then shows the empty text.
        mUsers.clear();
        mNames.clear();
        HnUserListModel model = (HnUserListModel) obj;
        if (model != null && model.getD() != null && model.getD().getList() != null) {
            for (HnUserListModel.DBean.ListBean user : model.getD().getList()) {
                mUsers.add(user);
                mNames.add(user.getUser_nickname());
            }
        }
        refresh();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) return;
        // refresh still runs so the empty text matches whatever the lists hold after a failed
        // load.
        refresh();
        HnToastUtils.showToastShort(msg);
    }
}

/*
 * Lists the user's exclusive gods as tappable text rows. getInitData requests the first page of up
 * to 20 entries, clears mLlList and adds one TextView per entry: the nickname first, and the intro
 * on a second line when there is one. An empty or missing list gives one inert no-data row, and a
 * failed request only shows a toast.
 */
package com.bellenor.live.ui.skill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSkillGoldModel;

import java.util.List;

/**
 * 专属大神：列出为自己专属服务的大神，点一行进入其个人主页。
 */
public class HnSkillManitoExclusiveNewActivity extends BaseActivity {

    private LinearLayout mLlList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_manito_title);
        mLlList = findViewById(R.id.mineBLlList);
    }

    @Override
    public void getInitData() {
        // Only page 1 is requested, so this screen shows at most 20 entries.
        OkGo.<HnSkillGoldModel>post(NetConstant.setHttpUrl("/technician/user/exclusiveList"))
                .params("page", 1)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnSkillGoldModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillGoldModel model, String response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Clearing first means a repeated load replaces the rows instead of adding
                        // to them.
                        mLlList.removeAllViews();
                        List<HnSkillGoldModel.DBean.ListBean> list =
                                model == null || model.getD() == null ? null : model.getD().getList();
                        if (list == null || list.isEmpty()) {
                            addRow(getString(R.string.mineB_no_data), null);
                            return;
                        }
                        for (HnSkillGoldModel.DBean.ListBean bean : list) {
                            // The newline is added only when there is an intro, so an entry
                            // without one is a single line with no trailing break.
                            String intro = TextUtils.isEmpty(bean.getUser_intro()) ? "" : "\n" + bean.getUser_intro();
                            addRow(bean.getUser_nickname() + intro, bean.getUser_id());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            HnToastUtils.showCenterToast(msg);
                        }
                    }
                });
    }

    private void addRow(String text, String userId) {
        TextView tv = new TextView(this);
        tv.setPadding(0, 24, 0, 24);
        tv.setText(text);
        // Rows without a user id, including the no-data row, get no click handler and do nothing
        // when tapped.
        if (!TextUtils.isEmpty(userId)) {
            tv.setOnClickListener(v -> HnUserHomeActivity.luncher(this, userId));
        }
        mLlList.addView(tv);
    }
}

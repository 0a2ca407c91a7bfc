/*
 * Shows the skills a user can apply for and submits one on tap. getInitData drives the loading
 * layout: Loading while the request runs, then Empty, Success or Error. The reload action on the
 * error view calls getInitData again. A row tap hands its Skill to applySkill, which sends the
 * skill_id and, on success, shows a toast and closes the screen. mApplying is the only shared
 * state and keeps a second tap from starting another request while one is pending.
 */
package com.bellenor.live.ui.skillauth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能认证: lists the skills that can be applied for (POST /technician/skill/allChildList); tapping
 * one applies for it (POST /technician/skill/applySkill) and closes the screen once submitted.
 */
public class HnSkillAuthChooseSkillActivity extends BaseActivity {

    private HnLoadingLayout mLoadingLayout;
    private SkillAdapter mAdapter;
    /**
     * True while an apply request is in flight; both the success and the failure callback clear
     * it.
     */
    private boolean mApplying;

    public static void luncher(Activity activity) {
        activity.startActivity(new Intent(activity, HnSkillAuthChooseSkillActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_msgpage_choose_skill;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.msgpage_choose_skill_title);
        mLoadingLayout = findViewById(R.id.msgpageSkillLoading);
        // The reload action of the error state repeats the initial load.
        mLoadingLayout.setOnReloadListener(v -> getInitData());
        RecyclerView recycler = findViewById(R.id.msgpageSkillRecycler);
        recycler.setLayoutManager(new HnLinearLayoutManager(this));
        mAdapter = new SkillAdapter();
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on positions outside the current data are ignored.
            if (position < mAdapter.getData().size()) {
                applySkill(mAdapter.getData().get(position));
            }
        });
    }

    @Override
    public void getInitData() {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        OkGo.<SkillListModel>post(NetConstant.setHttpUrl("/technician/skill/allChildList"))
                .execute(new JsonCallback<SkillListModel>(SkillListModel.class) {
                    @Override
                    public void onRequestSuccess(SkillListModel model, String msg) {
                        // Replies that arrive after the screen has started closing are dropped
                        // without touching the views.
                        if (isFinishing()) {
                            return;
                        }
                        // A missing d or list counts as an empty list, which shows the Empty state
                        // rather than failing.
                        List<Skill> list = model.d == null || model.d.list == null ? new ArrayList<>() : model.d.list;
                        mAdapter.setList(list);
                        mLoadingLayout.setStatus(list.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            mLoadingLayout.setStatus(HnLoadingLayout.Error);
                        }
                    }
                });
    }

    private void applySkill(Skill skill) {
        // A tap while a request is pending is ignored, so a quick double tap applies only once.
        if (mApplying) {
            return;
        }
        mApplying = true;
        // Sent as a multipart form that carries only skill_id.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/technician/skill/applySkill"))
                .isMultipart(true)
                .params("skill_id", skill.skill_id)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // The screen closes only after a successful apply; on failure it stays
                        // open with the server message, so another skill can be picked.
                        mApplying = false;
                        HnToastUtils.showToastShort(getString(R.string.msgpage_apply_skill_success));
                        finish();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        mApplying = false;
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** Reply of allChildList: d.list of skills. */
    public static class SkillListModel extends BaseResponseModel {
        /**
         * Null when the reply has no data; getInitData then shows the Empty state.
         */
        public Data d;

        public static class Data {
            public List<Skill> list;
        }
    }

    /**
     * One skill that can be applied for: skill_id is what applySkill sends, while skill_name and
     * skill_icon fill the row.
     */
    public static class Skill {
        public String skill_id;
        public String skill_name;
        public String skill_icon;
    }

    private static class SkillAdapter extends BaseQuickAdapter<Skill, BaseViewHolder> {
        SkillAdapter() {
            super(R.layout.item_msgpage_row);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Skill item) {
            // The row shows the icon through Fresco, next to the name.
            FrescoExtKt.setControllerDefUrl(helper.getView(R.id.msgpageRowImage), item.skill_icon);
            helper.setText(R.id.msgpageRowTitle, item.skill_name);
        }
    }
}

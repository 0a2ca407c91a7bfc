/*
 * Shows the user's own skill profile as plain text in one header view. The header starts with the
 * no-data string; getInitData then posts the trackTag extra to the mySkill endpoint, and on
 * success the non-empty fields are joined one per line. A failed request shows the server message
 * as a toast and leaves the header unchanged.
 */
package com.bellenor.live.ui.skill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnMySkillDetailModel;

/**
 * 技能管理：显示自己已认证技能的资料（技能名、标题、价格、介绍）。
 */
public class HnSkillManagerActivity extends BaseActivity {
    /**
     * Intent key shared by actionStart and getInitData; its value is sent as the track_tag
     * parameter.
     */
    private static final String EXTRA_TRACK = "trackTag";

    private TextView mTvHeader;

    /**
     * @param trackTag 入口埋点标记（HnTrackingConstant），随请求上报
     */
    public static void actionStart(Activity activity, String trackTag) {
        activity.startActivity(new Intent(activity, HnSkillManagerActivity.class).putExtra(EXTRA_TRACK, trackTag));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_skill_manager_title);
        mTvHeader = findViewById(R.id.mineBTvHeader);
        mTvHeader.setText(R.string.mineB_no_data);
    }

    @Override
    public void getInitData() {
        // A launch without the extra gives null, which is sent as an empty track_tag instead.
        String track = getIntent().getStringExtra(EXTRA_TRACK);
        OkGo.<HnMySkillDetailModel>post(NetConstant.setHttpUrl("/technician/skill/mySkill"))
                .params("track_tag", track == null ? "" : track)
                .execute(new JsonCallback<HnMySkillDetailModel>() {
                    @Override
                    public void onRequestSuccess(HnMySkillDetailModel model, String response) {
                        // Updates are skipped once the activity is finishing, because the callback
                        // can arrive after the user has left. A missing payload keeps the initial
                        // no-data text.
                        if (isFinishing() || model == null || model.getD() == null) {
                            return;
                        }
                        HnMySkillDetailModel.DBean d = model.getD();
                        StringBuilder sb = new StringBuilder();
                        append(sb, d.getSkill_name());
                        append(sb, d.getTechnician_title());
                        append(sb, d.getTechnician_coin());
                        append(sb, d.getTechnician_intro());
                        // If all four fields are empty the builder stays empty and the no-data
                        // text is shown. Otherwise the text keeps a trailing newline, for example
                        // "Singing\n50\n".
                        mTvHeader.setText(sb.length() == 0 ? getString(R.string.mineB_no_data) : sb.toString());
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (!isFinishing()) {
                            HnToastUtils.showCenterToast(msg);
                        }
                    }
                });
    }

    private static void append(StringBuilder sb, String text) {
        if (!TextUtils.isEmpty(text)) {
            sb.append(text).append('\n');
        }
    }
}

/*
 * Shows one page of order records as text rows, in one of two views chosen by the isTechnician
 * extra. That flag picks the header text in onCreateNew and is sent as the is_technician
 * parameter, Y or N, in getInitData. Each record becomes a row of nickname, skill name and price
 * per unit. An empty result shows one no-data row, and a failed request only shows a toast.
 */
package com.bellenor.live.ui.skill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSkillOrderCenterModel;

import java.util.List;

/**
 * 订单记录。isTechnician 为 true 时看自己作为大神的接单记录，否则看自己下的单。
 */
public class HnSkillOrderLogActivity extends BaseActivity {
    private static final String EXTRA_TECHNICIAN = "isTechnician";
    private static final String EXTRA_TRACK = "trackTag";

    private LinearLayout mLlList;
    private TextView mTvHeader;

    /**
     * Starts the screen with an empty track tag, for callers that do not report an entry point.
     */
    public static void luncher(Activity activity, boolean isTechnician) {
        actionStart(activity, isTechnician, "");
    }

    public static void actionStart(Activity activity, boolean isTechnician, String trackTag) {
        activity.startActivity(new Intent(activity, HnSkillOrderLogActivity.class)
                .putExtra(EXTRA_TECHNICIAN, isTechnician)
                .putExtra(EXTRA_TRACK, trackTag));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_order_log_title);
        mTvHeader = findViewById(R.id.mineBTvHeader);
        mLlList = findViewById(R.id.mineBLlList);
        // Only the technician view changes the header; the buyer view keeps the header text from
        // the layout.
        if (getIntent().getBooleanExtra(EXTRA_TECHNICIAN, false)) {
            mTvHeader.setText(R.string.mineB_order_log_mine);
        }
    }

    @Override
    public void getInitData() {
        // The flag is read again here rather than kept in a field. Both reads default to false, so
        // a launch without the extra always gives the buyer view.
        boolean technician = getIntent().getBooleanExtra(EXTRA_TECHNICIAN, false);
        String track = getIntent().getStringExtra(EXTRA_TRACK);
        // Only the first page is requested, and no page size is sent.
        OkGo.<HnSkillOrderCenterModel>post(NetConstant.setHttpUrl("/technician/order/orderLog"))
                .params("is_technician", technician ? "Y" : "N")
                .params("track_tag", track == null ? "" : track)
                .params("page", 1)
                .execute(new JsonCallback<HnSkillOrderCenterModel>() {
                    @Override
                    public void onRequestSuccess(HnSkillOrderCenterModel model, String response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Cleared first so that a reload replaces the rows.
                        mLlList.removeAllViews();
                        List<HnSkillOrderCenterModel.DBean.ListBean> list =
                                model == null || model.getD() == null ? null : model.getD().getList();
                        if (list == null || list.isEmpty()) {
                            addRow(getString(R.string.mineB_no_data));
                            return;
                        }
                        for (HnSkillOrderCenterModel.DBean.ListBean bean : list) {
                            // Two spaces separate the fields and a slash joins coin and unit, for
                            // example "Amy  Singing  30/hour". A null field appears as the text
                            // "null" through Java string concatenation.
                            addRow(bean.getUser_nickname() + "  " + bean.getSkill_name() + "  "
                                    + bean.getOrder_coin() + "/" + bean.getSkill_unit());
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

    private void addRow(String text) {
        TextView tv = new TextView(this);
        tv.setPadding(0, 24, 0, 24);
        tv.setText(text);
        mLlList.addView(tv);
    }
}

package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomEarningDayModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;

/**
 * 房间流水按天查询：所选日期区间内每天的流水与人数
 */
public class HnRoomEarningsDayActivity extends BaseActivity {

    private String mRoomId;
    private String mStartTime;
    private String mEndTime;
    private BaseQuickAdapter<HnRoomEarningDayModel.DBean.DayBean, BaseViewHolder> mAdapter;

    public static void luncher(Activity activity, String roomId, String startTime, String endTime) {
        activity.startActivity(new Intent(activity, HnRoomEarningsDayActivity.class)
                .putExtra("roomId", roomId).putExtra("startTime", startTime).putExtra("endTime", endTime));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_earnings_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.room_earnings);
        setShowBack(true);
        mRoomId = getIntent().getStringExtra("roomId");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        ((TextView) findViewById(R.id.mTvEarningsRange)).setText(mStartTime + " 至 " + mEndTime);
        RecyclerView recycler = findViewById(R.id.mRecyclerEarnings);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<HnRoomEarningDayModel.DBean.DayBean, BaseViewHolder>(R.layout.adapter_room_earnings_day) {
            @Override
            protected void convert(BaseViewHolder holder, HnRoomEarningDayModel.DBean.DayBean item) {
                holder.setText(R.id.mTvEarningsDate, item.getDate());
                holder.setText(R.id.mTvEarningsCoin, item.getRoom_stat_consume_coin());
                holder.setText(R.id.mTvEarningsPeople, item.getRoom_stat_enter_user_count() + "人");
            }
        };
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        showDoing("", null);
        OkGo.<HnRoomEarningDayModel>post(NetConstant.setHttpUrl("/live/room/waterDay"))
                .params("room_id", mRoomId)
                .params("start_date", mStartTime)
                .params("end_date", mEndTime)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomEarningDayModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEarningDayModel data, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        if (data != null && data.getD() != null) {
                            mAdapter.setList(data.getD().getList());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }
}

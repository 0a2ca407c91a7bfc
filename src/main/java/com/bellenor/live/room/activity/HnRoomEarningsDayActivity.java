/*
 * Lists each day's room earnings and visitor count for the chosen range. The base class posts to
 * /live/room/waterDay and passes the parsed model to showEarnings, which fills a RecyclerView
 * adapter.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomEarningDayModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 房间流水按天查询：所选日期区间内每天的流水与人数
 */
public class HnRoomEarningsDayActivity extends HnRoomEarningsRangeActivity<HnRoomEarningDayModel> {

    private BaseQuickAdapter<HnRoomEarningDayModel.DBean.DayBean, BaseViewHolder> mAdapter;

    public HnRoomEarningsDayActivity() {
        // No extra form pairs, so only the room id and the two dates are sent.
        super(R.layout.activity_room_earnings_list, "/live/room/waterDay", HnRoomEarningDayModel.class);
    }

    /**
     * These three extras are the ones HnRoomEarningsRangeActivity reads in onCreateNew.
     */
    public static void luncher(Activity activity, String roomId, String startTime, String endTime) {
        activity.startActivity(new Intent(activity, HnRoomEarningsDayActivity.class)
                .putExtra("roomId", roomId).putExtra("startTime", startTime).putExtra("endTime", endTime));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        super.onCreateNew(savedInstanceState);
        RecyclerView recycler = findViewById(R.id.mRecyclerEarnings);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the date, the coin total and the visitor count with "人" appended, so 12
        // shows as "12人".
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
    protected void showEarnings(HnRoomEarningDayModel data) {
        // When d is missing, the list stays as it was. A null list inside d is passed on to
        // setList as is.
        if (data != null && data.getD() != null) {
            mAdapter.setList(data.getD().getList());
        }
    }
}

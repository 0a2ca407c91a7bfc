/*
 * Shows one total of room earnings and visitors for the chosen hour range, using the shared range
 * query plus one extra form pair.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomEarningHourModel;

/**
 * 房间流水按小时查询：所选小时区间内的流水与人数（/live/room/waterHour 的 stat）
 */
public class HnRoomEarningsHourActivity extends HnRoomEarningsRangeActivity<HnRoomEarningHourModel> {

    public HnRoomEarningsHourActivity() {
        // The trailing pair adds hour=0 to the request; the base class reads extra params two at a
        // time.
        super(R.layout.activity_room_earnings_hour, "/live/room/waterHour", HnRoomEarningHourModel.class, "hour", "0");
    }

    public static void luncher(Activity activity, String roomId, String startTime, String endTime) {
        activity.startActivity(new Intent(activity, HnRoomEarningsHourActivity.class)
                .putExtra("roomId", roomId).putExtra("startTime", startTime).putExtra("endTime", endTime));
    }

    @Override
    protected void showEarnings(HnRoomEarningHourModel data) {
        // If any level of the answer is missing, both fields keep their layout text.
        if (data != null && data.getD() != null && data.getD().getStat() != null) {
            ((TextView) findViewById(R.id.mTvEarningsCoin)).setText(data.getD().getStat().getRoom_stat_consume_coin());
            ((TextView) findViewById(R.id.mTvEarningsPeople)).setText(data.getD().getStat().getRoom_stat_enter_user_count() + "人");
        }
    }
}

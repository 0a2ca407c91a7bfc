package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomEarningHourModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;

/**
 * 房间流水按小时查询：所选小时区间内的流水与人数（/live/room/waterHour 的 stat）
 */
public class HnRoomEarningsHourActivity extends BaseActivity {

    private String mRoomId;
    private String mStartTime;
    private String mEndTime;

    public static void luncher(Activity activity, String roomId, String startTime, String endTime) {
        activity.startActivity(new Intent(activity, HnRoomEarningsHourActivity.class)
                .putExtra("roomId", roomId).putExtra("startTime", startTime).putExtra("endTime", endTime));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_earnings_hour;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.room_earnings);
        setShowBack(true);
        mRoomId = getIntent().getStringExtra("roomId");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        ((TextView) findViewById(R.id.mTvEarningsRange)).setText(mStartTime + " 至 " + mEndTime);
    }

    @Override
    public void getInitData() {
        showDoing("", null);
        OkGo.<HnRoomEarningHourModel>post(NetConstant.setHttpUrl("/live/room/waterHour"))
                .params("room_id", mRoomId)
                .params("start_date", mStartTime)
                .params("end_date", mEndTime)
                .params("hour", 0)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomEarningHourModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEarningHourModel data, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        if (data != null && data.getD() != null && data.getD().getStat() != null) {
                            ((TextView) findViewById(R.id.mTvEarningsCoin)).setText(data.getD().getStat().getRoom_stat_consume_coin());
                            ((TextView) findViewById(R.id.mTvEarningsPeople)).setText(data.getD().getStat().getRoom_stat_enter_user_count() + "人");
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

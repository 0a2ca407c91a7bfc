/*
 * Shows a live room's earnings screen with two modes chosen by a radio group. One is a day-range
 * mode whose totals load once from /live/room/waterInfo; the others are hour-range modes for
 * hourly and cattle data. onCreateNew seeds the day range with today and the hour range from the
 * current hour, and setTabState then switches the panels and the start/end labels between the day
 * strings and the hour strings. The two picker dialogs write back into those four strings. The
 * search click checks the chosen range before it opens HnRoomEarningsDayActivity or
 * HnRoomEarningsHourActivity, or, in cattle mode, posts to /live/room/cattleWater, with mIsAll and
 * mIsCattle together deciding which dialog, label text and search path apply.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.picker.date_picker.HnDateHourPickerDialog;
import com.hn.library.picker.date_picker.HnDatePickerDialog;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnRoomEarningsModel;
import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomEarningCattleHourModel;
import com.bellenor.live.room.model.HnRoomEarningHourModel;

public class HnRoomEarningsActivity extends BaseActivity {

    @BindView(R.id.mTvAllEarning)
    TextView mTvAllEarning;
    @BindView(R.id.mTvToday)
    TextView mTvToday;
    @BindView(R.id.mTvYesToday)
    TextView mTvYesToday;
    @BindView(R.id.mTvLastWeek)
    TextView mTvLastWeek;
    @BindView(R.id.mTvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.mTvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.mLlAllTop)
    LinearLayout mLlAllTop;
    @BindView(R.id.mTvHourEarning)
    TextView mTvHourEarning;
    @BindView(R.id.mTvHourPeople)
    TextView mTvHourPeople;
    @BindView(R.id.mLlHourTop)
    LinearLayout mLlHourTop;
    @BindView(R.id.mLlAllText)
    LinearLayout mLlAllText;
    @BindView(R.id.mLlAllContent)
    LinearLayout mLlAllContent;
    @BindView(R.id.mTvHourPayOld)
    TextView mTvHourPayOld;
    @BindView(R.id.mTvHourPayOldCoin)
    TextView mTvHourPayOldCoin;
    @BindView(R.id.mLlHourContent1)
    LinearLayout mLlHourContent1;
    @BindView(R.id.mTvHourPayNew)
    TextView mTvHourPayNew;
    @BindView(R.id.mTvHourPayNewCoin)
    TextView mTvHourPayNewCoin;
    @BindView(R.id.mLlHourContent2)
    LinearLayout mLlHourContent2;
    @BindView(R.id.mTvCattle)
    TextView mTvCattle;
    @BindView(R.id.mRg)
    RadioGroup mRg;
    @BindView(R.id.mTvSearch)
    TextView mTvSearch;
    @BindView(R.id.mView)
    View mView;
    private HnDatePickerDialog mDateDialog;
    private HnDateHourPickerDialog mDateHourDialog;
    private String userRole;
    private String mRoomId;
    //开始时间
    private String mStartTime;
    //结束时间
    private String mEndTime;

    //开始时间
    private String mStartHourTime;
    //结束时间
    private String mEndHourTime;
    //选择的是开始时间还是结束时间  表示是否选择了开始时间
    private boolean selectStartTime = true;


    /**
     * True while the day-range panel is the selected layout; cattle mode also keeps it true, so
     * cattle is told apart only by mIsCattle.
     */
    private boolean mIsAll = true;
    private boolean mIsCattle = false;

    /**
     * Cached hour statistics that stay null until a /live/room/waterHour response carries d.hour;
     * once set, setHourMsg reuses them without another request.
     */
    private HnRoomEarningHourModel.DBean.StatBean mHourBean;


    /**
     * Starts the screen, passing roomId and userRole under the extra keys that onCreateNew reads
     * back.
     */
    public static void luncher(Activity mContent, String roomId, String userRole) {
        mContent.startActivity(new Intent(mContent, HnRoomEarningsActivity.class)
                .putExtra("roomId", roomId).putExtra("userRole", userRole));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_earnings;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.room_earnings);
        setShowBack(true);
        userRole = getIntent().getStringExtra("userRole");
        // mRoomId is sent as room_id in every request this screen makes.
        mRoomId = getIntent().getStringExtra("roomId");

        // The clock is turned into seconds and formatted by HnDateUtils as a day string, which
        // seeds both ends of the day range, so the first search covers a single day.
        String format = HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        mStartTime = format;
        mEndTime = format;

        mTvStartTime.setText(format);
        mTvEndTime.setText(mEndTime);

        mTvCattle.setVisibility(View.GONE);

        // Minutes and seconds are fixed to 00, so the end is the start of the current hour; the
        // start is derived from it by getDateByAddHour with -60.
        mEndHourTime = HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd HH:00:00");
        mStartHourTime = HnDateUtils.getDateByAddHour(mEndHourTime, -60);

        // Each branch sets mIsCattle before it calls setTabState, because setTabState reads
        // mIsCattle to choose between the cattle layout and the plain day layout.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbHour:
                        mIsCattle = false;
                        setTabState(false);
                        mTvCattle.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.mRbCattle:
                        mIsCattle = true;
                        setTabState(true);
                        mTvCattle.setVisibility(View.VISIBLE);
                        break;
                    // Any other id falls back to the day-range layout with cattle off.
                    default:
                        mIsCattle = false;
                        mTvCattle.setVisibility(View.INVISIBLE);
                        setTabState(true);
                        break;
                }
            }
        });

        // Runs after the listener is set and applies the day layout for the starting state, in
        // which mIsCattle is false.
        setTabState(true);
    }

    /**
     * bool becomes mIsAll, and both hour content rows are hidden on every call. In the cattle case
     * mLlAllTop is first made visible and then hidden again inside the branch, so the last
     * visibility set wins. Both hour paths call setHourMsg, which fetches hour data the first
     * time.
     */
    private void setTabState(boolean bool) {
        mIsAll = bool;
        mLlAllTop.setVisibility(mIsAll ? View.VISIBLE : View.GONE);
        mView.setVisibility(mIsAll ? View.VISIBLE : View.GONE);
        mLlHourTop.setVisibility(mIsAll ? View.GONE : View.VISIBLE);
        mLlHourContent1.setVisibility(View.GONE);
        mLlHourContent2.setVisibility(View.GONE);

        if (mIsAll) {
            if (mIsCattle) {
                mLlAllText.setVisibility(View.GONE);
                mLlAllContent.setVisibility(View.GONE);
                mLlAllTop.setVisibility(View.GONE);

                // Cattle mode edits the hour strings, so the labels must show them to match what
                // showDateHourDialog writes.
                mTvStartTime.setText(mStartHourTime);
                mTvEndTime.setText(mEndHourTime);

                setHourMsg();
            } else {
                mLlAllText.setVisibility(View.VISIBLE);
                mLlAllContent.setVisibility(View.VISIBLE);
                mLlAllTop.setVisibility(View.VISIBLE);
                mTvStartTime.setText(mStartTime);
                mTvEndTime.setText(mEndTime);
            }

        } else {
            mLlAllContent.setVisibility(View.GONE);
            mLlAllText.setVisibility(View.GONE);
            mTvStartTime.setText(mStartHourTime);
            mTvEndTime.setText(mEndHourTime);

            setHourMsg();
        }
    }

    @Override
    public void getInitData() {
        OkGo.<HnRoomEarningsModel>post(NetConstant.setHttpUrl("/live/room/waterInfo"))
                .params("room_id", mRoomId)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomEarningsModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEarningsModel data, String msg) {
                        // The response can arrive after the activity has begun finishing;
                        // returning here avoids writing to views that are being torn down.
                        if (isFinishing()) {
                            return;
                        }
                        mTvAllEarning.setText(data.getD().getTotal_coin() + "");
                        mTvToday.setText(data.getD().getToday_coin() + "");
                        mTvYesToday.setText(data.getD().getYesterday_coin() + "");
                        mTvLastWeek.setText(data.getD().getLast_week_coin() + "");
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }


    /**
     * Start and end clicks open the hour picker whenever the labels show hour strings (hour mode
     * or cattle mode) and the day picker otherwise; true or false tells the picker which end it
     * sets.
     */
    @OnClick({R.id.mTvStartTime, R.id.mTvEndTime, R.id.mTvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvStartTime:
                if (mIsAll) {
                    if (mIsCattle) {//套索
                        showDateHourDialog(true);
                    } else {
                        showDateDialog(true);
                    }
                } else {
                    showDateHourDialog(true);
                }
                break;
            case R.id.mTvEndTime:
                if (mIsAll) {
                    if (mIsCattle) {//套索
                        showDateHourDialog(false);
                    } else {
                        showDateDialog(false);
                    }
                } else {
                    showDateHourDialog(false);
                }
                break;
            case R.id.mTvSearch:
                // Hour-based searches need a getDiffHour result above 0 and no more than 24, and a
                // start day within 30 days of today.
                if (mIsAll) {
                    if (mIsCattle) {//套索
                        int hour = HnDateUtils.getDiffHour(mEndHourTime, mStartHourTime);
                        if (hour <= 0) {
                            HnToastUtils.showToastShort("结束时间不能小于开始时间");
                        } else if (hour > 24) {
                            HnToastUtils.showToastShort("查询间隔不能超过24小时");
                        } else {
                            int day = HnDateUtils.getDiffDay(HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"), mStartTime);
                            if (day > 30) {
                                HnToastUtils.showToastShort("只能查询近30天记录");
                            } else {
                                getCattleWater();
                            }

                        }
                    } else {
                        // Day ranges accept a difference of 0, so the same day for start and end
                        // is valid, up to a difference of 7, and the start must also lie within 90
                        // days of today.
                        int day = HnDateUtils.getDiffDay(mEndTime, mStartTime);
                        if (day < 0) {
                            HnToastUtils.showToastShort("结束时间不能小于开始时间");
                        } else if (day > 7) {
                            HnToastUtils.showToastShort("查询间隔不能超过七天");
                        } else {
                            int dayFen = HnDateUtils.getDiffDay(HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"), mStartTime);
                            if (dayFen > 90) {
                                HnToastUtils.showToastShort("只能查询近90天记录");
                            } else {
                                // A day range that passes the checks opens a separate screen
                                // rather than loading data here.
                                HnRoomEarningsDayActivity.luncher(this, mRoomId, mStartTime, mEndTime);
                            }
                        }
                    }

                } else {
                    // Uses the same 24-hour window as cattle mode, but a range that passes opens
                    // HnRoomEarningsHourActivity instead of querying cattle data.
                    int hour = HnDateUtils.getDiffHour(mEndHourTime, mStartHourTime);
                    if (hour <= 0) {
                        HnToastUtils.showToastShort("结束时间不能小于开始时间");
                    } else if (hour > 24) {
                        HnToastUtils.showToastShort("查询间隔不能超过24小时");
                    } else {
                        int day = HnDateUtils.getDiffDay(HnDateUtils.dateFormat(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd"), mStartTime);
                        if (day > 30) {
                            HnToastUtils.showToastShort("只能查询近30天记录");
                        } else {
                            HnRoomEarningsHourActivity.luncher(this, mRoomId, mStartHourTime, mEndHourTime);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts the current hour range and shows the returned sum with the configured coin name in
     * mTvCattle. It hides the label, keeping its space, when the result is empty or the call
     * fails, and showDoing opens a progress state that done closes on both outcomes.
     */
    private void getCattleWater() {
        showDoing("", null);
        OkGo.<HnRoomEarningCattleHourModel>post(NetConstant.setHttpUrl("/live/room/cattleWater"))
                .params("room_id", mRoomId)
                .params("start_date", mStartHourTime)
                .params("end_date", mEndHourTime)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomEarningCattleHourModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEarningCattleHourModel data, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // The null checks cover a missing body or d, and an empty sum string
                        // counts as nothing to show.
                        if (data != null && data.getD() != null && !data.getD().getSum_cattle_coin().isEmpty()) {
                            mTvCattle.setVisibility(View.VISIBLE);
                            mTvCattle.setText("套索下单：" + data.getD().getSum_cattle_coin() + HnAppConfigUtil.getmConfihBean().getCoin_name());
                        } else {
                            mTvCattle.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        mTvCattle.setVisibility(View.INVISIBLE);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    /**
     * selectStartTime is kept in a field rather than captured, because the dialog and its listener
     * are built only on the first call. Later calls reuse them, and the listener reads the field
     * to know which end to update.
     */
    private void showDateDialog(boolean isStart) {
        selectStartTime = isStart;
        if (mDateDialog == null) {
            mDateDialog = new HnDatePickerDialog(this, true);
            mDateDialog.setBirthdayListener((str1, str2, str3) -> {
                // An empty part means no full date was picked, so neither end changes.
                if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
                    return;
                }

                // Day and month are parsed and left-padded to two digits, so month 3 and day 7
                // become 03 and 07, giving the yyyy-MM-dd shape that the range checks use.
                int day = Integer.parseInt(str3);
                String dayStr;
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = "" + day;
                }
                int month = Integer.parseInt(str2);
                String monthStr;
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = "" + month;
                }

                if (selectStartTime) {
                    mStartTime = str1 + "-" + monthStr + "-" + dayStr;
                    mTvStartTime.setText(mStartTime);
                } else {

                    mEndTime = str1 + "-" + monthStr + "-" + dayStr;
                    mTvEndTime.setText(mEndTime);
                }
            });
        }
        mDateDialog.show();
    }

    /**
     * Follows the same lazy dialog and selectStartTime pattern as showDateDialog, but the result
     * also carries an hour.
     */
    private void showDateHourDialog(boolean isStart) {
        selectStartTime = isStart;
        if (mDateHourDialog == null) {
            mDateHourDialog = new HnDateHourPickerDialog(this, true);
            mDateHourDialog.setBirthdayListener((str1, str2, str3, str4) -> {
                if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
                    return;
                }

                int day = Integer.parseInt(str3);
                String dayStr;
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = "" + day;
                }
                int month = Integer.parseInt(str2);
                String monthStr;
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = "" + month;
                }

                if (selectStartTime) {
                    // str4 is inserted as given as the hour and ":00:00" completes the time,
                    // matching the yyyy-MM-dd HH:00:00 shape of the starting hour strings.
                    mStartHourTime = str1 + "-" + monthStr + "-" + dayStr + " " + str4 + ":00:00";
                    mTvStartTime.setText(mStartHourTime);

                } else {

                    mEndHourTime = str1 + "-" + monthStr + "-" + dayStr + " " + str4 + ":00:00";
                    mTvEndTime.setText(mEndHourTime);
                }
            });
        }
        mDateHourDialog.show();
    }

    /**
     * Sends the current hour range with hour=1. If the response has no d or hour, mHourBean stays
     * null, so the next setHourMsg call requests again.
     */
    public void getHourData() {
        showDoing("", null);
        OkGo.<HnRoomEarningHourModel>post(NetConstant.setHttpUrl("/live/room/waterHour"))
                .params("room_id", mRoomId)
                .params("start_date", mStartHourTime)
                .params("end_date", mEndHourTime)
                .params("hour", 1)
                .isMultipart(true)
                .execute(new JsonCallback<HnRoomEarningHourModel>() {
                    @Override
                    public void onRequestSuccess(HnRoomEarningHourModel data, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        // Assigning the bean before calling setHourMsg makes that call fill the
                        // views instead of requesting again.
                        if (data != null && data.getD() != null && data.getD().getHour() != null) {
                            mHourBean = data.getD().getHour();
                            setHourMsg();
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

    /**
     * Works as a load-or-render step: with no cached bean it starts getHourData and returns, and
     * the success callback calls it again once mHourBean is set.
     */
    private void setHourMsg() {
        if (mHourBean == null) {//在这里加载一边 小时数据
            getHourData();
            return;
        }
        mTvHourEarning.setText(mHourBean.getRoom_stat_consume_coin() );
        mTvHourPeople.setText(mHourBean.getRoom_stat_enter_user_count());


    }
}

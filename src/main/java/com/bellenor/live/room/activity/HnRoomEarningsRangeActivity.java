/*
 * Base for the earnings detail pages. Subclasses pass a layout, API path, result type and extra
 * form pairs to the constructor. onCreateNew reads the room id and dates from the intent and shows
 * the range, and getInitData posts one multipart request and hands the parsed result to
 * showEarnings. A loading state covers the request and is closed on both success and failure.
 */
package com.bellenor.live.room.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

/**
 * 房间流水明细（按天、按小时）共用部分：所选区间的标题与一次查询；子类给出布局、接口与显示
 */
public abstract class HnRoomEarningsRangeActivity<M> extends BaseActivity {

    private final int mLayout;
    private final String mPath;
    /**
     * Given to JsonCallback so the response body is parsed into M.
     */
    private final Type mModel;
    /**
     * Must hold an even number of items, because getInitData reads them as name, value pairs.
     */
    private final String[] mParams;
    private String mRoomId;
    private String mStartTime;
    private String mEndTime;

    /** params: further form fields of the query, as name, value pairs. */
    HnRoomEarningsRangeActivity(int layout, String path, Type model, String... params) {
        mLayout = layout;
        mPath = path;
        mModel = model;
        mParams = params;
    }

    @Override
    public int getContentViewId() {
        return mLayout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Runs before any request, so the range line is already showing while the query loads.
        setTitle(R.string.room_earnings);
        setShowBack(true);
        mRoomId = getIntent().getStringExtra("roomId");
        mStartTime = getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        ((TextView) findViewById(R.id.mTvEarningsRange)).setText(mStartTime + " 至 " + mEndTime);
    }

    @Override
    public void getInitData() {
        // done() ends this loading state in both callbacks, except when the page is already
        // finishing.
        showDoing("", null);
        PostRequest<M> request = OkGo.<M>post(NetConstant.setHttpUrl(mPath))
                .params("room_id", mRoomId)
                .params("start_date", mStartTime)
                .params("end_date", mEndTime);
        // For example, {"hour", "0"} adds hour=0 after room_id, start_date and end_date.
        for (int i = 0; i < mParams.length; i += 2) {
            request.params(mParams[i], mParams[i + 1]);
        }
        request.isMultipart(true)
                .execute(new JsonCallback<M>(mModel) {
                    @Override
                    public void onRequestSuccess(M data, String msg) {
                        // A reply that arrives after the page closes is dropped, so no view of a
                        // finished page is touched.
                        if (isFinishing()) {
                            return;
                        }
                        done();
                        showEarnings(data);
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

    /** The query's answer on the screen. */
    protected abstract void showEarnings(M data);
}

/*
 * Shows a room's gift records as one block of text. getInitData asks HnRoomBiz for the list with
 * this page as its listener, and requestSuccess joins the returned rows into the text view.
 */
package com.bellenor.live.room.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;

import com.bellenor.live.biz.HnRoomBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRoomGiftListModel;

/**
 * 房间的送礼记录（房间号 extra "roomId"）：HnRoomBiz.getRoomGiftList，新的在前
 */
public class HnRoomGiftActivity extends BaseActivity implements BaseRequestStateListener {

    public static void luncher(Activity activity, String roomId) {
        activity.startActivity(new Intent(activity, HnRoomGiftActivity.class).putExtra("roomId", roomId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_simple_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle("礼物记录");
    }

    @Override
    public void getInitData() {
        HnRoomBiz biz = new HnRoomBiz(this);
        biz.setListener(this);
        // Only this one request is made; nothing here loads more rows.
        biz.getRoomGiftList(getIntent().getStringExtra("roomId"), 0);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // obj is cast to HnRoomGiftListModel without looking at type.
        HnRoomGiftListModel.DBean d = ((HnRoomGiftListModel) obj).getD();
        StringBuilder text = new StringBuilder();
        if (d != null && d.getList() != null) {
            for (HnRoomGiftListModel.DBean.ListBean gift : d.getList()) {
                // Each row reads like "A 送给 B 玫瑰 x3（30金币）", with a newline only between rows.
                text.append(text.length() == 0 ? "" : "\n").append(gift.getSend_user_nickname()).append(" 送给 ")
                        .append(gift.getGet_user_nickname()).append(" ").append(gift.getGift_name()).append(" x")
                        .append(gift.getGift_number()).append("（").append(gift.getGift_total_coin()).append("金币）");
            }
        }
        ((TextView) findViewById(R.id.mTvRoomListInfo)).setText(text.length() == 0 ? "暂无礼物记录" : text.toString());
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // A failure only shows a toast; the text view keeps its layout text.
        HnToastUtils.showToastShort(msg);
    }
}

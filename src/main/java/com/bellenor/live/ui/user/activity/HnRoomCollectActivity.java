/*
 * Lists the rooms the user has collected and lets a tap on a row enter that room. One request
 * fetches the first page and rebuilds the list on every success. A placeholder row appears when
 * nothing comes back. Each row is a plain TextView made by addRow, which adds a click only when
 * the room has an id.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.track.HnTrackingConstant;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnSearchResultRoomModel;

import java.util.List;

/**
 * 我收藏的房间：列出收藏的房间，点一行进入房间。
 */
public class HnRoomCollectActivity extends BaseActivity {

    /**
     * Holds only the rows built by addRow; it is cleared before each rebuild so rows never pile
     * up.
     */
    private LinearLayout mLlList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mineb_list;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.mineB_room_collect_title);
        mLlList = findViewById(R.id.mineBLlList);
    }

    @Override
    public void getInitData() {
        // Only page 1 with a page size of 20 is requested, so at most 20 collected rooms are shown
        // and no further pages are loaded.
        OkGo.<HnSearchResultRoomModel>post(NetConstant.setHttpUrl("/live/room/collectList"))
                .params("page", 1)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnSearchResultRoomModel>() {
                    @Override
                    public void onRequestSuccess(HnSearchResultRoomModel model, String response) {
                        if (isFinishing()) {
                            return;
                        }
                        mLlList.removeAllViews();
                        List<HnSearchResultRoomModel.DBean.ListBean> list =
                                model == null || model.getD() == null ? null : model.getD().getList();
                        if (list == null || list.isEmpty()) {
                            // The placeholder is passed a null room, so addRow leaves it without a
                            // click listener.
                            addRow(getString(R.string.mineB_no_data), null);
                            return;
                        }
                        for (HnSearchResultRoomModel.DBean.ListBean room : list) {
                            // Row text joins the name and number, e.g. a room named "Party" with
                            // number 1001 shows "Party  ID:1001".
                            addRow(room.getRoom_name() + "  ID:" + room.getRoom_number(), room);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the earlier rows are kept and only the message is shown.
                        if (!isFinishing()) {
                            HnToastUtils.showCenterToast(msg);
                        }
                    }
                });
    }

    /**
     * Builds one padded text row; the room argument decides whether the row is clickable.
     */
    private void addRow(String text, HnSearchResultRoomModel.DBean.ListBean room) {
        TextView tv = new TextView(this);
        tv.setPadding(0, 24, 0, 24);
        tv.setText(text);
        // A null room or an empty room id leaves the row as plain text, so there is never an
        // attempt to enter a room without an id.
        if (room != null && !TextUtils.isEmpty(room.getRoom_id())) {
            // Enters the room with the party-list tracking source, the room id and the owner's
            // user id, passing false and null for the remaining arguments.
            tv.setOnClickListener(v -> HnRoomEnterActivity.actionStart(this,
                    HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), room.getRoom_id(),
                    false, room.getRoom_user_id(), null));
        }
        mLlList.addView(tv);
    }
}

/*
 * Extends the normal seat grid with a line of the guests' choices above the seats. Each choice
 * push stores the seat and its chosen seat in a map and redraws the line; the round-finish push
 * empties the map. A seated guest who taps another occupied seat opens that user's card with the
 * choice option. Every other tap falls through to the normal seat handling.
 */
package com.bellenor.live.room.fragment.micseat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.hn.library.control.HnUserControl;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * 相亲房麦位：麦位之上是嘉宾的心动选择（"1号 → 2号"），一轮结束时清空。
 * 麦上嘉宾点别的嘉宾，资料卡上可选TA为心动对象（showSelectBlind）
 */
public class HnBlindDateMicSeatFragment extends HnNormalMicSeatFragment {

    private TextView mTvSelect;
    /** 麦位号 → 心动的麦位号 */
    private final Map<String, String> mSelects = new TreeMap<>();

    public static HnBlindDateMicSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean isJoin) {
        Bundle args = new Bundle();
        HnBlindDateMicSeatFragment fragment = new HnBlindDateMicSeatFragment();
        args.putString("roomId", roomId);
        args.putParcelable("bean", roomBean);
        args.putBoolean("join", isJoin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_blind_date_mic_seat;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        mTvSelect = mRootView.findViewById(R.id.mTvBlindSelect);
        showSelects();
    }

    @Override
    protected synchronized void micAdapterItemClick(HnMicSeatVacancy seat, int position) {
        // Only a user on a seat above 0 gets the card, and only when tapping a seat whose user_id
        // is neither "0" nor their own.
        if (mSeatController != null && mSeatController.getMineMicSeatPosition() > 0 && seat != null && seat.getSeat() != null && !"0".equals(seat.getSeat().getUser_id())
                && !HnUserControl.getInstance().isMe(seat.getSeat().getUser_id())) {
            mSeatController.onShowUserMessageDialig(seat.getSeat().getUser_id(), true);
        } else {
            super.micAdapterItemClick(seat, position);
        }
    }

    @Override
    public void setSelectLoveUser(String seatNumber, String likeSeatNumber) {
        mSelects.put(seatNumber, likeSeatNumber);
        showSelects();
    }

    @Override
    public void setSelectLoveUserFinish(HnRoomImMsgEntity model) {
        mSelects.clear();
        showSelects();
    }

    private void showSelects() {
        // Choices that arrive before initView are kept and then shown by initView's own call to
        // showSelects.
        if (mTvSelect == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : mSelects.entrySet()) {
            // For example, choices 1→2 and 3→1 give "1号 → 2号  3号 → 1号", joined by two spaces.
            text.append(text.length() == 0 ? "" : "  ").append(e.getKey()).append("号 → ").append(e.getValue()).append("号");
        }
        mTvSelect.setText(text.length() == 0 ? "等待嘉宾选择心动对象" : text.toString());
    }
}

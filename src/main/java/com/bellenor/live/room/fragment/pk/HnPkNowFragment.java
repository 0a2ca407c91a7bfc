/*
 * Shows a live PK between this room and another: both room names, both PK values and a countdown,
 * plus the two-sided flow for ending the PK or its punishment round early. State is kept in fields
 * rather than views, so newInstence can call setMessage before any view exists. In that case
 * refresh and startTimer return early, and onCreateView runs them again once the views are found.
 * Early-end requests and answers are posted with the room id from the arguments.
 */
package com.bellenor.live.room.fragment.pk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellenor.live.R;
import com.bellenor.live.room.dialog.pk.HnRoomPkRuleDialog;
import com.bellenor.live.room.entity.HnRoomImPkEntity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.hn.library.utils.HnDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间 PK 区域：双方房间、PK 值、剩余时间（显示在房间的 flPk 中）；规则打开 HnRoomPkRuleDialog
 */
public class HnPkNowFragment extends Fragment {

    /**
     * Latest PK message; pkValueChange keeps its scores in sync so getMessage reports current
     * values.
     */
    private HnRoomImPkEntity.DataBean mMessage;
    private TextView mTvMyName, mTvMyValue, mTvOtherName, mTvOtherValue, mTvTime;
    /**
     * Phase of the PK; the value 2 is the punishment round, which changes the timer prefix and the
     * dialog wording.
     */
    private int mStep;
    private String mMyValue = "0";
    private String mOtherValue = "0";
    private String mHostId;
    private boolean mOpenOtherSound = true;
    private CountDownTimer mTimer;
    private final List<HnRoomPkRewardModel.DataBean.GiftListBean> mRewardList = new ArrayList<>();

    /**
     * The host id and message are set on the instance rather than in the arguments; a null host
     * gives an empty host id.
     */
    public static HnPkNowFragment newInstence(HnRoomImPkEntity.DataBean message, TtEnterRoomMessageModel.DBean.RoomSeatBean host,
                                              String roomId, String roomName, String roomCover) {
        HnPkNowFragment fragment = new HnPkNowFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("roomName", roomName);
        args.putString("roomCover", roomCover);
        fragment.setArguments(args);
        fragment.mHostId = host == null ? "" : host.getUser_id();
        fragment.setMessage(message);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_pk_now, container, false);
        mTvMyName = view.findViewById(R.id.mTvPkMyName);
        mTvMyValue = view.findViewById(R.id.mTvPkMyValue);
        mTvOtherName = view.findViewById(R.id.mTvPkOtherName);
        mTvOtherValue = view.findViewById(R.id.mTvPkOtherValue);
        mTvTime = view.findViewById(R.id.mTvPkTime);
        // The rule page is the web host plus a fixed path, opened as a child dialog so it belongs
        // to this fragment.
        view.findViewById(R.id.mTvPkRule).setOnClickListener(v ->
                HnRoomPkRuleDialog.newInstance(NetConstant.getWebHttpUrl() + "/cdn/pk_rule.html")
                        .show(getChildFragmentManager(), "pkRule"));
        mTvMyName.setText(getArguments().getString("roomName"));
        refresh();
        startTimer();
        return view;
    }

    private void refresh() {
        // No view yet, because setMessage came before onCreateView; onCreateView will call this
        // again.
        if (mTvMyValue == null) {
            return;
        }
        // Without a message only the two scores are redrawn, and the other room's name keeps its
        // old text.
        if (mMessage != null) {
            mTvOtherName.setText(mMessage.getPk_room_name());
        }
        mTvMyValue.setText(mMyValue);
        mTvOtherValue.setText(mOtherValue);
    }

    private void startTimer() {
        if (mTvTime == null || mMessage == null) {
            return;
        }
        // Cancelling first keeps a single timer writing to mTvTime when setMessage arrives
        // repeatedly.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // pk_duration is in seconds: 90 gives 90000 ms with a tick every 1000 ms, so the label
        // counts down from 90 seconds as formatted by HnDateUtils.getMinute. Each restart begins
        // again from the full duration.
        mTimer = new CountDownTimer(mMessage.getPk_duration() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mStep is read on every tick, so skipStep or setHeartStep change the prefix from
                // the next second on.
                mTvTime.setText((mStep == 2 ? "惩罚 " : "") + HnDateUtils.getMinute(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mTvTime.setText(HnDateUtils.getMinute(0));
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks from writing to views that no longer exist; a new view starts a fresh timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * A null message clears mMessage but keeps the previous step and scores. startTimer then
     * returns without stopping a running timer.
     */
    public void setMessage(HnRoomImPkEntity.DataBean message) {
        mMessage = message;
        if (message != null) {
            mStep = message.getRoom_pk_step();
            mMyValue = message.getMy_value();
            mOtherValue = message.getPk_value();
        }
        refresh();
        startTimer();
    }

    public HnRoomImPkEntity.DataBean getMessage() {
        return mMessage;
    }

    public void setHostId(String hostId, boolean self) {
        mHostId = hostId;
    }

    /**
     * Copies into the fragment's own list, so later changes to the caller's list do not reach it;
     * null just empties it.
     */
    public void setmRewardList(List<HnRoomPkRewardModel.DataBean.GiftListBean> list) {
        mRewardList.clear();
        if (list != null) {
            mRewardList.addAll(list);
        }
    }

    /**
     * Both step setters only store the value; the timer text and the dialog wording pick it up the
     * next time they are used.
     */
    public void skipStep(int step) {
        mStep = step;
    }

    public int getStep() {
        return mStep;
    }

    public void setHeartStep(int step) {
        mStep = step;
    }

    /** 一方的 PK 值变化：mine 为本房间，否则为对方房间 */
    public void pkValueChange(String pkValue, boolean mine) {
        if (mine) {
            mMyValue = pkValue;
        } else {
            mOtherValue = pkValue;
        }
        // Writes both scores back into the message so getMessage reports the current values. For
        // example, ("350", true) sets this side to 350 and writes the unchanged other score back
        // as well.
        if (mMessage != null) {
            mMessage.setMy_value(mMyValue);
            mMessage.setPk_value(mOtherValue);
        }
        refresh();
    }

    public void updateConsumeAvatar(String mine, String other) {
    }

    public void showOpenOtherSoundState(boolean open) {
        mOpenOtherSound = open;
    }

    /**
     * 申请提前结束 PK（本方）：确认后向对方房间的主持发出申请（/room/pk/applyCutShort）
     */
    public void showApplyDialog() {
        if (getActivity() == null) {
            return;
        }
        // The wording is fixed when the dialog opens: step 2 asks about ending the punishment, any
        // other step asks about the PK.
        final String what = mStep == 2 ? "惩罚" : "PK";
        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                // Confirm posts only the room id; the other side's answer is not awaited here, and
                // the toast only says the request was sent.
                OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/room/pk/applyCutShort"))
                        .params("room_id", getArguments().getString("roomId"))
                        .execute(new JsonCallback<BaseResponseModel>() {
                            @Override
                            public void onRequestSuccess(BaseResponseModel model, String msg) {
                                HnToastUtils.showCenterToast("已申请结束" + what + "，等待对方同意");
                            }

                            @Override
                            public void onRequestFailure(int code, String msg) {
                                HnToastUtils.showCenterToast(msg);
                            }
                        });
            }
        }).setContent("是否申请提前结束" + what + "？").showDialog();
    }

    /**
     * 对方申请提前结束 PK：同意则本场结束，拒绝则告知对方（/room/pk/answerCutShort）
     */
    public void otherShowApplyDialog() {
        if (getActivity() == null) {
            return;
        }
        // Refuse and agree both reply to the server, and outside taps are disabled so one of them
        // must be chosen.
        CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
            @Override
            public void leftClick() {
                answerCutShort(false);
            }

            @Override
            public void rightClick() {
                answerCutShort(true);
            }
        }).setContent("对方申请提前结束" + (mStep == 2 ? "惩罚" : "PK") + "，是否同意？")
                .setLeftText("拒绝").setRightText("同意").setCanceledOnOutside(false).showDialog();
    }

    private void answerCutShort(boolean agree) {
        // agree is sent as "Y" or "N"; success is silent, and only a failure shows the server
        // message.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/room/pk/answerCutShort"))
                .params("room_id", getArguments().getString("roomId"))
                .params("agree", agree ? "Y" : "N")
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }
}

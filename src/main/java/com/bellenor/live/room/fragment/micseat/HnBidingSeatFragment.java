/*
 * Displays a room's seats as seven fixed seat views and keeps the seat models in mMicData in step
 * with room messages that arrive through the overridden callbacks: users taking or leaving seats,
 * swaps, voice, lock, heart values, emoticons and countdowns. Each callback edits mMicData in
 * place and then redraws one seat with updateView or every seat with updateViews, but only once
 * initData has created mMicAdapter and until onDestroyView drops it. A per-user intimacy map,
 * filled from room and gift data, supplies a heart figure for the first six seats while the room
 * step is "2"; in that step the seventh seat instead shows the total held in the room's BidingSet.
 * initView must run before initData, because initData reads the room bean and the seat views
 * captured there; after the first layout pass the seat head positions are recorded for
 * getMicSeatUserLocationData. Seat taps branch on whether the seat is empty, which seat the
 * current user holds and the room's live model.
 */
package com.bellenor.live.room.fragment.micseat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.ViewColor;
import com.hn.library.writelog.HnWriteLogSDCard;
import com.seldarel.event.HnRecomRoomViewEvent;
import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomOnlineUserActivity;
import com.bellenor.live.room.adapter.seat.HnRoomMicSeatNormalAdapter;
import com.bellenor.live.room.dialog.mic.HnRoomMicOperateDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankAdminDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicRankUserDialog;
import com.bellenor.live.room.dialog.mic.HnRoomMicTimerDialog;
import com.bellenor.live.room.entity.HnMicSeatLocationEntity;
import com.bellenor.live.room.entity.HnMicSeatVacancy;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.fragment.HnRoomFragment;
import com.bellenor.live.room.model.BidingSet;
import com.bellenor.live.room.model.HnRoomPattedValueBean;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HnBidingSeatFragment extends HnBaseMicSeatFragment {

    /**
     * Seat models in display order, where index i is drawn by seatViewList.get(i); the message
     * callbacks treat an index as the seat number minus one.
     */
    private List<HnMicSeatVacancy> mMicData = new ArrayList<>();

    /**
     * One position per seat view, prefilled with default entities in getContentViewId and later
     * replaced by index in getItemLocation; hidden seats keep the default entity.
     */
    private List<HnMicSeatLocationEntity> mMicLocationData = new ArrayList<>();

    /**
     * Created in initData and set to null in onDestroyView; every callback checks it before
     * redrawing, so callbacks that arrive before creation or after destruction still update
     * mMicData but draw nothing.
     */
    private HnRoomMicSeatNormalAdapter mMicAdapter;
    private String mRoomId;
    private TtEnterRoomMessageModel.DBean mRoomBean;
    /**
     * Status bar height plus 44dp, subtracted from each head's y coordinate in getItemLocation; it
     * stays 0 when mActivity is null during initView.
     */
    private int mStatusBarHeight = 0;

    /**
     * The three board fields below are filled only by updateBoardView, from initData and
     * setCustomData.
     */
    @BindView(R.id.relationTv)
    TextView relationTv;
    @BindView(R.id.daysTv)
    TextView daysTv;
    @BindView(R.id.priceTv)
    TextView priceTv;


    /**
     * 用户id对应的亲密值
     */
    private HashMap<String, String> mHeartValueMap = new HashMap<>();

    /**
     * initView reads the arguments back under the keys "roomId" and "bean"; the bean must not be
     * null, because initView reads its heart flag right away.
     */
    public static HnBidingSeatFragment newInstance(String roomId, TtEnterRoomMessageModel.DBean roomBean, boolean showBoss) {
        Bundle bundle = new Bundle();
        HnBidingSeatFragment hnComSeatPk = new HnBidingSeatFragment();
        bundle.putString("roomId", roomId);
        bundle.putParcelable("bean", roomBean);
        bundle.putBoolean("join", showBoss);
        hnComSeatPk.setArguments(bundle);
        return hnComSeatPk;
    }

    /**
     * Besides naming the layout, this adds seven default location entries, which getItemLocation
     * overwrites by index with set, so the list must already hold seven entries before the first
     * layout pass.
     */
    @Override
    public int getContentViewId() {
        //房间默认 7个坑位
        for (int i = 0; i < 7; i++) {
            HnMicSeatLocationEntity entity = new HnMicSeatLocationEntity();
            mMicLocationData.add(entity);
        }
        return R.layout.fragment_biding_seat;
    }

    /**
     * The seven seat views seat1 to seat7 in order. Index 6, the seventh, gets no per-user heart
     * value, shows the total instead, and is the only seat a user can request from an empty-seat
     * tap in a non-free room.
     */
    private List<SeatView> seatViewList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        // Timers are cancelled while the adapter reference is still held; nulling it afterwards
        // makes later callbacks skip their redraws.
        super.onDestroyView();
        seatViewList.clear();
        if (mMicAdapter != null) {
            mMicAdapter.cancelAllTimers();
        }
        mMicAdapter = null;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        mRoomId = getArguments().getString("roomId");
        mRoomBean = getArguments().getParcelable("bean");
        // Initial heart visibility comes from the room flag; setBlindStep replaces it later,
        // forcing it off in step 2.
        isShowHeart = "Y".equals(mRoomBean.getRoom_heart_stat_open_flg());

        if (mActivity != null) {
            mStatusBarHeight = ViewColor.getStatusBarHeight(mActivity) + HnDimenUtil.dp2px(mActivity, 44);
        }

        // Clearing first keeps the list at exactly seven entries if the view is created again.
        seatViewList.clear();
        seatViewList.add(mRootView.findViewById(R.id.seat1));
        seatViewList.add(mRootView.findViewById(R.id.seat2));
        seatViewList.add(mRootView.findViewById(R.id.seat3));
        seatViewList.add(mRootView.findViewById(R.id.seat4));
        seatViewList.add(mRootView.findViewById(R.id.seat5));
        seatViewList.add(mRootView.findViewById(R.id.seat6));
        seatViewList.add(mRootView.findViewById(R.id.seat7));
    }

    @Override
    protected void initData() {

        //初始化麦位
        if (mRoomBean.getRoom_seat() != null) {
            mMicData.clear();
            for (int i = 0; i < mRoomBean.getRoom_seat().size(); i++) {
                if (!"0".equals(mRoomBean.getRoom_seat().get(i).getRoom_seat_number())) {
                    mMicData.add(new HnMicSeatVacancy(mRoomBean.getRoom_seat().get(i)));
                }
            }
        }

        // The adapter is created before updateViews because each seat view receives it in setData,
        // and because its presence is what allows the later redraws.
        mMicAdapter = new HnRoomMicSeatNormalAdapter(mMicData, mActivity,mRoomBean.getRoom_category());

        // Each user's intimacy value is stored as a string keyed by user id; a repeated user id
        // keeps the last value.
        HnRoomPattedValueBean roomPattedValueBean = mRoomBean.getRoom_intimacys();
        if (roomPattedValueBean != null) {
            List<HnRoomPattedValueBean.IntimacyInfoBean> intimacy_info = roomPattedValueBean.getIntimacy_info();
            if (intimacy_info != null && !intimacy_info.isEmpty()) {
                for (HnRoomPattedValueBean.IntimacyInfoBean intimacyBean : intimacy_info) {
                    mHeartValueMap.put(intimacyBean.getUser_id(), intimacyBean.getIntimacy());
                }
            }
        }
        // setBlindStep below redraws every seat again after it has adjusted isShowHeart, so the
        // heart setting from this first pass does not last.
        updateViews();

        // The room step string is parsed as an int, so a non-numeric value throws
        // NumberFormatException; with step 0 the intimacy map filled just above is cleared.
        setBlindStep(Integer.parseInt(mRoomBean.getRoom_step()));

        // With no BidingSet, all three board fields show the placeholder text.
        BidingSet bidingSet = mRoomBean.getBiding_set();
        if (bidingSet == null) {
            updateBoardView(null, null, null);
        } else {
            updateBoardView(bidingSet.getIntimacy_category_name(), bidingSet.getIntimacy_days(), bidingSet.getBiding_price());
        }
        // Registered after the seats are drawn, so the visibility read during layout matches
        // mMicData.
        getItemLocation();
    }

    /**
     * Each field is checked on its own: null or empty shows the placeholder text, days gets a day
     * suffix (for example "7" becomes "7天"), and a price is shown with a coin icon to its left.
     */
    private void updateBoardView(String relation, String days, String price) {

        if (TextUtils.isEmpty(relation)) {
            relationTv.setText("未设置");
        } else {
            relationTv.setText(relation);
        }
        if (TextUtils.isEmpty(days)) {
            daysTv.setText("未设置");
        } else {
            daysTv.setText(days + "天");
        }
        if (TextUtils.isEmpty(price)) {
            priceTv.setText("未设置");
            // Clears any coin icon left over from an earlier call that had a price.
            priceTv.setCompoundDrawables(null, null, null, null);
        } else {
            priceTv.setText(price);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_coin_48);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            priceTv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * One view per available seat model: with five models, views 0 to 4 are shown and views 5 and
     * 6 become INVISIBLE, which keeps their layout space; models beyond the seventh are not drawn.
     */
    private void updateViews() {
        for (int i = 0; i < seatViewList.size(); i++) {
            if (mMicData.size() > i) {
                seatViewList.get(i).setVisibility(View.VISIBLE);
                updateView(i);
            } else {
                seatViewList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateView(int position) {
        if (position>=seatViewList.size()){
            return;
        }
        // Only positions 0 to 5 in step "2" get a heart figure; otherwise heart stays null when
        // passed to the seat view.
        HnMicSeatVacancy data = mMicData.get(position);
        String heart = null;
        if (position != 6) {
            if ("2".equals(mRoomBean.getRoom_step())) {
                //自己的心动值
                TtEnterRoomMessageModel.DBean.RoomSeatBean roomSeatBean = data.getSeat();
                if (roomSeatBean != null) {
                    String userId = roomSeatBean.getUser_id();
                    // An empty seat (user id null, empty or "0") or a user missing from the map
                    // falls through to "0".
                    if (!(userId == null || userId.isEmpty() || userId.equals("0"))) {
                        heart = mHeartValueMap.get(userId);
                    }
                }
                if (heart == null) {
                    heart = "0";
                }
            }
        }

        seatViewList.get(position).setData(data, position, isShowHeart, heart, mMicAdapter);
        // The listener is bound again on every redraw and captures the current model and position,
        // so a tap acts on the model that was present at the last redraw.
        seatViewList.get(position).setHeadClickListener(view -> micAdapterItemClick(data, position));

        // Redrawing the seventh seat also refreshes the total it shows.
        if (position == 6) {
            updateTotalValues();
        }
    }


    private void updateTotalValues() {
        // The total belongs to the seventh view, so at least seven views must exist.
        if (6>=seatViewList.size()){
            return;
        }
        // In step "2" the total comes from the room's BidingSet, or 0 without one; in other steps
        // null is passed.
        if ("2".equals(mRoomBean.getRoom_step())) {
            BidingSet bidingSet = mRoomBean.getBiding_set();
            int totalValue = 0;
            if (bidingSet != null) {
                totalValue = bidingSet.getIntimacy_total();
            }
            seatViewList.get(6).setTotal("" + totalValue);
        } else {
            seatViewList.get(6).setTotal(null);
        }
    }


    /**
     * Registers a global layout listener that records the head position of each visible seat once.
     */
    private void getItemLocation() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the fragment is detached, the listener returns without removing itself, so
                // it runs again on the next layout pass.
                if (HnBidingSeatFragment.this.getActivity() == null) {
                    return;
                }
                HnBidingSeatFragment.this.mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int i = 0; i < seatViewList.size(); i++) {
                    SeatView seat = seatViewList.get(i);
                    //隐藏的位置不用传递
                    if (seat.getVisibility() == View.VISIBLE) {
                        int[] location = seat.getHeadLocation();
                        // y is reduced by mStatusBarHeight: a head at (100, 500) with an offset of
                        // 200 is stored as (100, 300).
                        mMicLocationData.set(i, new HnMicSeatLocationEntity(location[0], location[1] - mStatusBarHeight));
                    }
                }
            }
        });
    }


    /**
     * Synchronized on the fragment. An empty seat (null model, null seat or user id "0") leads to
     * a request to sit, seat management or a seat change, depending on where the current user
     * sits; an occupied seat opens that user's dialog.
     */
    private synchronized void micAdapterItemClick(HnMicSeatVacancy data, int position) {
        if (data == null || data.getSeat() == null || "0".equals(data.getSeat().getUser_id())) {
            //空座
            //判断是否已经再麦上
            if (-1 == roomGetMineMicPosition()) {  //不在麦上
                // A seat whose open flag is "N" is refused with a toast before any other check.
                if (data != null && data.getSeat() != null && "N".equals(data.getSeat().getRoom_seat_open_flg())) {
                    //判断麦位是否可上
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    return;
                }
                //没绑定手机拦截
                if (mActivity != null) {
                    if (!HnUserControl.getInstance().isHavePhone()) {
                        HnBindPhoneHintActivity.luncher(mActivity, "请先绑定手机号哦~");
                        return;
                    }
                }
                if ("free".equals(mRoomBean.getRoom_live_model())) {
                    //竞技房
                    if (mSeatController != null) {
                        // Seat numbers sent to the controller are one-based: index 2 is sent as
                        // "3".
                        mSeatController.onGotoMicSeat("" + (position + 1));
                    }
                } else {
                    // In rooms whose live model is not "free", only the seventh seat can be
                    // requested from an empty-seat tap.
                    if (position != 6) {
                        HnToastUtils.showToastShort("该房间当前阶段不允许上麦");
                    } else {
                        //普通房
                        if (mRoomBean.getWait_flg()) {
                            //排麦
                            if (TtRoomConstans.isRoomWaitBoss(mRoomBean.getNew_wait_location())) {
                                return;
                            }
                            if (mSeatController != null) {
                                mSeatController.onChangeTvGoMicAndNumBackground(R.drawable.shape_round_room_bottom_bg);
                            }
                            HnRoomMicRankUserDialog.newInstance(mRoomId, mRoomBean.getRoom_category()).show(mActivity.getSupportFragmentManager(), "micUserAdmin");

                        } else {
                            //是否确定要上麦?
                            CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                                @Override
                                public void rightClick() {
                                    if (mSeatController != null) {
                                        mSeatController.onGotoMicSeat("" + (position + 1));
                                    }
                                }


                                @Override
                                public void leftClick() {

                                }
                            }).setContent("是否确定要上麦?").showDialog();

                        }
                    }
                }

            } else if (roomGetMineMicPosition() == 0) { //我在0号麦位
                if (data == null || data.getSeat() == null) {
                    return;
                }
                // The last argument tells the dialog whether this is the seventh seat; each
                // listener callback below becomes a controller request for this seat.
                HnRoomMicOperateDialog.newInstance(
                                data.getSeat().getRoom_seat_open_flg(),
                                mRoomBean.getRoom_heart_stat_open_flg(),
                                data.getSeat().getRoom_seat_count_down_duration(),
                                position == 6)
                        .setOnItemClickListener(new HnRoomMicOperateDialog.OnItemClickListener() {
                            @Override
                            public void onTimer(boolean open) {
                                if (open) {
                                    // Opening the timer lets the user pick a duration item and
                                    // sends it with "Y"; closing sends "0" with "N".
                                    HnRoomMicTimerDialog.newInstance().setOnItemTimeClickListener(new HnRoomMicTimerDialog.OnItemTimeClickListener() {
                                        @Override
                                        public void onClick(int poistion, String item) {
                                            if (mSeatController != null) {
                                                mSeatController.onSetMicTimerState(data.getSeat().getRoom_seat_number(), item, "Y");
                                            }
                                        }
                                    }).show(mActivity.getSupportFragmentManager(), "timer");
                                } else {
                                    if (mSeatController != null) {
                                        mSeatController.onSetMicTimerState(data.getSeat().getRoom_seat_number(), "0", "N");
                                    }
                                }
                            }

                            @Override
                            public void onClearHeartbeat() {
                                // Clearing heart values is sent only after the user confirms.
                                CommDialog.newInstance(getActivity()).setClickListen(new CommDialog.TwoSelDialog() {
                                    @Override
                                    public void rightClick() {
                                        if (mSeatController != null) {
                                            mSeatController.onSetMicHeartCoin(data.getSeat().getRoom_seat_number(), true);
                                        }
                                    }

                                    @Override
                                    public void leftClick() {

                                    }
                                }).setContent(getString(R.string.sure_clear_mic_heartbeat)).showDialog();
                            }

                            @Override
                            public void onClick(boolean lock, boolean nowIsLock) {
                                // lock true toggles the lock: a locked seat is opened with "Y"
                                // after confirmation, while an open seat is locked with "N" at
                                // once; lock false instead opens a user list for inviting someone
                                // to the seat.
                                if (lock) {
                                    if (nowIsLock) {
                                        // 开麦
                                        CommDialog.newInstance(mActivity).setClickListen(new CommDialog.TwoSelDialog() {
                                            @Override
                                            public void rightClick() {
                                                if (mSeatController != null) {
                                                    mSeatController.onSetRoomMicLock(position + 1 + "", "Y");
                                                }
                                            }

                                            @Override
                                            public void leftClick() {
                                            }
                                        }).setContent(HnUiUtils.getString(R.string.sure_open_this_mic_lock))
                                                .showDialog();
                                    } else {
                                        if (mSeatController != null) {
                                            mSeatController.onSetRoomMicLock(position + 1 + "", "N");
                                        }
                                    }
                                } else {
                                    //上麦/上麦排行
                                    if ("free".equals(mRoomBean.getRoom_live_model())) {
                                        // In a "free" room the online-user list is opened for the
                                        // one-based seat number.
                                        HnRoomOnlineUserActivity.luncher(mActivity, mRoomId, mRoomBean, position + 1);
                                    } else {
                                        //普通房
                                        {

                                            if (mSeatController != null) {
                                                mSeatController.onChangeTvGoMicAndNumBackground(R.drawable.shape_round_room_bottom_bg);
                                            }
                                            HnRoomMicRankAdminDialog.newInstance(mRoomId, mRoomBean.getRoom_category()).show(mActivity.getSupportFragmentManager(), "micRankAdmin");
                                        }
                                    }
                                }
                            }
                        }).show(mActivity.getSupportFragmentManager(), "micOperate");
            } else {
                //竞技
                if ("free".equals(mRoomBean.getRoom_live_model())) {
                    // A current user on another seat in a "free" room moves to this seat unless it
                    // is locked; in other rooms the tap does nothing.
                    if (data != null && data.getSeat() != null && "N".equals(data.getSeat().getRoom_seat_open_flg())) {
                        //判断麦位是否可上
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.this_seat_do_not_mic));
                    } else {
                        if (mSeatController != null) {
                            mSeatController.onChangeMicSeatNumber(this.roomGetMineMicPosition(), position + 1);
                        }
                    }
                }
            }
        } else {
            // Whether or not the seat holds the current user, the user dialog opens for that
            // seat's user id, with false as the second argument.
            if (HnUserControl.getInstance().isMe(data.getSeat().getUser_id())) {
                if (mSeatController != null) {
                    mSeatController.onShowUserMessageDialig(mMicData.get(position).getSeat().getUser_id(), false);
                }
            } else {
                if (mSeatController != null) {
                    mSeatController.onShowUserMessageDialig(mMicData.get(position).getSeat().getUser_id(), false);
                }
            }
        }
    }


    /**
     * Replaces the whole seat list with the given models and merges the room bean's intimacy
     * values into the map without clearing older entries.
     */
    @Override
    public void seatMicSeatDate(List<HnMicSeatVacancy> list) {
        mMicData.clear();
        mMicData.addAll(list);

        HnRoomPattedValueBean roomPattedValueBean = mRoomBean.getRoom_intimacys();
        if (roomPattedValueBean != null) {
            List<HnRoomPattedValueBean.IntimacyInfoBean> intimacy_info = roomPattedValueBean.getIntimacy_info();
            if (intimacy_info != null && !intimacy_info.isEmpty()) {
                for (HnRoomPattedValueBean.IntimacyInfoBean intimacyBean : intimacy_info) {
                    mHeartValueMap.put(intimacyBean.getUser_id(), intimacyBean.getIntimacy());
                }
            }
        }

        if (mMicAdapter != null) {
            updateViews();
        }
    }

    @Override
    public void notifyChangedMicSeat(List<HnMicSeatVacancy> list, int position) {
        if (position != -1) {
            mMicData.set(position, list.get(position));
            if (mMicAdapter != null) {
                updateView(position);
            }
        } else {
            mMicData.clear();
            mMicData.addAll(list);
            if (mMicAdapter != null) {
                updateViews();
            }
        }
    }

    @Override
    public HnMicSeatVacancy roomMicSeatUpOrDown(HnRoomImMsgEntity hnRoomImMsgEntity, int position, boolean isMicMsg) {
        HnWriteLogSDCard.writeLog("玩柚房消息分配-roomMicSeatUpOrDown", isMicMsg+","+position, null);
        HnMicSeatVacancy  mineMicVacancy = null ;
        if (isMicMsg && position >= 0) {
            //上麦
            HnMicSeatVacancy data = mMicData.get(Integer.parseInt(hnRoomImMsgEntity.getData().getSeat_number()) - 1);
            // A missing seat object is created with voice and open flags set to "Y" before the
            // message fields are copied in.
            if (data.getSeat() == null) {
                data.setSeat(new TtEnterRoomMessageModel.DBean.RoomSeatBean());
                data.getSeat().setRoom_seat_voice_flg("Y");
                data.getSeat().setRoom_seat_open_flg("Y");
            }
            data.getSeat().setRoom_seat_voice_flg(hnRoomImMsgEntity.getData().getRoom_seat_voice_flg());
            data.getSeat().setRoom_seat_number(hnRoomImMsgEntity.getData().getSeat_number());
            data.getSeat().setUser_id(hnRoomImMsgEntity.getData().getFuser().getUser_id());
            data.getSeat().setUser_avatar(hnRoomImMsgEntity.getData().getFuser().getUser_avatar());
            data.getSeat().setUser_nickname(hnRoomImMsgEntity.getData().getFuser().getUser_nickname());
            data.getSeat().setUser_gender(hnRoomImMsgEntity.getData().getFuser().getUser_gender());

            data.getSeat().setUser_avatar_frame(hnRoomImMsgEntity.getData().getFuser().getUser_avatar_frame());
            data.getSeat().setUser_frame_source(hnRoomImMsgEntity.getData().getFuser().getUser_frame_source());
            data.getSeat().setUser_sound_wave_source(hnRoomImMsgEntity.getData().getFuser().getUser_sound_wave_source());
            data.getSeat().setIs_last_month_super_user(hnRoomImMsgEntity.getData().getFuser().getIs_last_month_super_user());
            data.getSeat().setUser_avatar_frame_svga(hnRoomImMsgEntity.getData().getFuser().getUser_avatar_frame_svga());
            mineMicVacancy = data;
            if (mMicAdapter != null) {
                updateView(position);
            }
        } else if (position == -1) {
            //所有下麦
            for (int i = 0; i < mMicData.size(); i++) {
                mMicData.get(i).getSeat().setUser_avatar_frame("0");
                mMicData.get(i).getSeat().setUser_frame_source(null);

                mMicData.get(i).getSeat().setUser_avatar_frame_svga(null);
                mMicData.get(i).getSeat().setUser_sound_wave_source("");

                mMicData.get(i).getSeat().setUser_avatar("");
                mMicData.get(i).getSeat().setUser_nickname("");
                mMicData.get(i).getSeat().setUser_id("0");
                mMicData.get(i).getSeat().setUser_gender("");
            }
            if (mMicAdapter != null) {
                updateViews();
            }
            // The map is cleared after the redraw; since every seat now has user id "0", the
            // redraw already shows "0" hearts.
            mHeartValueMap.clear();
        } else {
            //单个下麦
            HnMicSeatVacancy data = mMicData.get(position);
            data.getSeat().setUser_id("0");
            data.getSeat().setUser_avatar("");
            data.getSeat().setUser_nickname("");
            data.getSeat().setUser_avatar_frame("0");
            data.getSeat().setUser_frame_source(null);
            data.getSeat().setUser_sound_wave_source("");
            data.getSeat().setUser_gender("");
            data.getSeat().setUser_avatar_frame_svga(null);

            // Stopping the seat's animation keeps it from playing on the now empty seat.
            if (data.getAnimator()!=null){
                data.getAnimator().forceStop();
            }

            if (mMicAdapter != null) {
                updateView(position);
            }
        }
        return mineMicVacancy;
    }

    @Override
    public void openHeadSvga(boolean openHeadSvga) {

    }

    /**
     * from and to are one-based seat numbers. The seat index labels, voice flags, countdowns and
     * heart values are exchanged before the models are swapped, so those four stay with the seat
     * position and only the user moves. For example, moving from 2 to 5 leaves the model at index
     * 4 labelled "5".
     */
    @Override
    public void userChangeMicSeat(int from, int to) {
        if (from <= mMicData.size() && to <= mMicData.size()) {
            mMicData.get(from - 1).setSeatIndex(to + "");
            mMicData.get(to - 1).setSeatIndex(from + "");

            {
                //换麦位语音
                String temp = mMicData.get(from - 1).getSeat().getRoom_seat_voice_flg();
                mMicData.get(from - 1).getSeat().setRoom_seat_voice_flg(mMicData.get(to - 1).getSeat().getRoom_seat_voice_flg());
                mMicData.get(to - 1).getSeat().setRoom_seat_voice_flg(temp);
            }
            {
                int temp = mMicData.get(from - 1).getSeat().getRoom_seat_count_down_duration();
                mMicData.get(from - 1).getSeat().setRoom_seat_count_down_duration(mMicData.get(to - 1).getSeat().getRoom_seat_count_down_duration());
                mMicData.get(to - 1).getSeat().setRoom_seat_count_down_duration(temp);
            }
            {
                String temp = mMicData.get(from - 1).getSeat().getRoom_seat_heart_value();
                mMicData.get(from - 1).getSeat().setRoom_seat_heart_value(mMicData.get(to - 1).getSeat().getRoom_seat_heart_value());
                mMicData.get(to - 1).getSeat().setRoom_seat_heart_value(temp);
            }
            Collections.swap(mMicData, to - 1, from - 1);
            // Both seats are redrawn directly, without the mMicAdapter check the other callbacks
            // use.
            updateView(to - 1);
            updateView(from - 1);
        }
    }

    @Override
    public void roomChangeRoomMessage(TtEnterRoomMessageModel.DBean data) {

        if (getActivity() == null) {
            return;
        }
        mRoomBean.setRoom_name(data.getRoom_name());
        mRoomBean.setRoom_category(data.getRoom_category());
        mRoomBean.setRoom_name(data.getRoom_name());
        mRoomBean.setRoom_cover(data.getRoom_cover());
        mRoomBean.setRoom_background(data.getRoom_background());

        mRoomBean.setRoom_live_model(data.getRoom_live_model());
        mRoomBean.setRoom_auth_flg(data.getRoom_auth_flg());
        mRoomBean.setRoom_heart_stat_open_flg(data.getRoom_heart_stat_open_flg());
    }

    @Override
    public void roomMicSeatVoiceChange(int position, String voice, boolean mineFlag) {
        if (position >= 0 && position < mMicData.size()) {
            // mineFlag selects the current user's own voice field instead of the room-wide voice
            // flag on the seat.
            if (mineFlag) {
                mMicData.get(position).getSeat().setMine_seat_voice_flg(voice);
            } else {
                mMicData.get(position).getSeat().setRoom_seat_voice_flg(voice);
            }
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    @Override
    public void roomMicSeatUserMessageChange(HnRoomImMsgEntity hnRoomImMsgEntity, int position, String headFrame, String soundFrame) {
        if (position >= 0 && position < mMicData.size()) {
            // A head-frame change copies the frame from the current user's stored profile rather
            // than from the message; a sound-wave change uses the message.
            if (!TextUtils.isEmpty(headFrame)) {
                mMicData.get(position).getSeat().setUser_avatar_frame(HnUserControl.getInstance().getUserInfo().getUser_avatar_frame());
                mMicData.get(position).getSeat().setUser_frame_source(HnUserControl.getInstance().getUserInfo().getUser_frame_source());
            } else if (!TextUtils.isEmpty(soundFrame)) {
                mMicData.get(position).getSeat().setUser_sound_wave_source(hnRoomImMsgEntity.getData().getFuser().getUser_sound_wave_source());
            } else {
                // A full profile refresh applies only when the seat still holds the message's
                // sender.
                if (mMicData.get(position).getSeat().getUser_id().equals(hnRoomImMsgEntity.getData().getFuser().getUser_id())) {
                    mMicData.get(position).getSeat().setUser_avatar_frame(hnRoomImMsgEntity.getData().getFuser().getUser_avatar_frame());
                    mMicData.get(position).getSeat().setUser_frame_source(hnRoomImMsgEntity.getData().getFuser().getUser_frame_source());

                    mMicData.get(position).getSeat().setUser_avatar_frame_svga(hnRoomImMsgEntity.getData().getFuser().getUser_avatar_frame_svga());
                    mMicData.get(position).getSeat().setUser_sound_wave_source(hnRoomImMsgEntity.getData().getFuser().getUser_sound_wave_source());
                    mMicData.get(position).getSeat().setUser_avatar(hnRoomImMsgEntity.getData().getFuser().getUser_avatar());
                    mMicData.get(position).getSeat().setUser_nickname(hnRoomImMsgEntity.getData().getFuser().getUser_nickname());
                }
            }
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    @Override
    public void roomMicSeatEmoticon(HnRoomImMsgEntity hnRoomImMsgEntity, int position) {
        if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            if (data.getSeat() != null) {
                // Emoticon ids are appended to a list on the seat, which the seat view receives on
                // its next redraw.
                data.getSeat().getEmojiEmojiIds().add(hnRoomImMsgEntity.getData().getEmoticon_id());
                if (mMicAdapter != null) {
                    updateView(position);
                }
            }
        }
    }

    @Override
    public void roomMicSeatMagical(String giftId, int position) {
        if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            if (data.getSeat() != null) {
                // Gift ids are appended to the seat's list in the same way as emoticons.
                data.getSeat().getMagicalUrls().add(giftId);
                if (mMicAdapter != null) {
                    updateView(position);
                }
            }
        }
    }

    @Override
    public void roomMicSeatLock(int position, String state) {
        if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            // The state is stored as the seat's open flag, which the click handler reads with "N"
            // meaning locked.
            data.getSeat().setRoom_seat_open_flg(state);
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    /**
     * Passed to every seat view; set from the room flag, from setShowHeart and from setBlindStep,
     * which forces it false in step 2.
     */
    private boolean isShowHeart = true;

    @Override
    public void setShowHeart(String flg) {
        // A later setBlindStep call with step 2 turns this back off.
        isShowHeart = "Y".equals(flg);
        if (mMicAdapter != null) {
            updateViews();
        }
    }

    @Override
    public void roomMicSeatHeartCoin(HnRoomImMsgEntity hnRoomImMsgEntity, int position, String roomSeatHeartValue) {
        // Position -1 applies the per-seat heart values from the message; seat numbers convert to
        // indexes by subtracting one, so "1" maps to index 0, while "0" and out-of-range numbers
        // are skipped.
        if (position == -1 && hnRoomImMsgEntity != null) {
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean item : hnRoomImMsgEntity.getData().getRoom_seat()) {
                int index = Integer.parseInt(item.getRoom_seat_number());
                if (index > 0) {
                    index--;
                    if (index < mMicData.size()) {
                        mMicData.get(index).getSeat().setRoom_seat_heart_value(item.getRoom_seat_heart_value());
                    }
                }
            }
            if (mMicAdapter != null) {
                updateViews();
            }
        } else if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            data.getSeat().setRoom_seat_heart_value(roomSeatHeartValue);
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    @Override
    public void roomMicSeatHeartCoinGift(HnRoomImGiftMsgEntity.DataBean giftMsgBean, int position, String roomSeatHeartValue) {
        // Like roomMicSeatHeartCoin, but the gift's intimacy data is also merged into the map and
        // stored on the room bean, only when at least one seat number in the gift maps into
        // mMicData.
        if (position == -1 && giftMsgBean != null) {
            for (HnRoomImGiftMsgEntity.DataBean.RoomSeatBean item : giftMsgBean.getRoom_seat()) {
                int index = Integer.parseInt(item.getRoom_seat_number());
                if (index > 0) {
                    index--;
                    if (index < mMicData.size()) {
                        mMicData.get(index).getSeat().setRoom_seat_heart_value(item.getRoom_seat_heart_value());
                        HnRoomPattedValueBean roomPattedValueBean = giftMsgBean.getRoom_intimacys();
                        if (roomPattedValueBean != null) {
                            List<HnRoomPattedValueBean.IntimacyInfoBean> intimacy_info = roomPattedValueBean.getIntimacy_info();
                            if (intimacy_info != null && !intimacy_info.isEmpty()) {
                                mRoomBean.setRoom_intimacys(roomPattedValueBean);
                                for (HnRoomPattedValueBean.IntimacyInfoBean intimacyBean : intimacy_info) {
                                    mHeartValueMap.put(intimacyBean.getUser_id(), intimacyBean.getIntimacy());
                                }
                            }
                        }
                    }
                }
            }
            if (mMicAdapter != null) {
                updateViews();
            }
        } else if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            data.getSeat().setRoom_seat_heart_value(roomSeatHeartValue);
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    @Override
    public void roomMicSearCountDown(int time, int position) {
        if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            // The new countdown is stored on the seat and shown on the redraw that follows.
            data.getSeat().setRoom_seat_count_down_duration(time);
            if (mMicAdapter != null) {
                updateView(position);
            }
        }
    }

    @Override
    public void startAnimations(int position) {
        if (position >= 0 && position < mMicData.size()) {
            HnMicSeatVacancy data = mMicData.get(position);
            // Starts the model's own animation; no redraw follows.
            data.startAnimation();
        }
    }

    @Override
    public void forceStopAllAnimations() {
        // Runs only while the adapter exists; any exception raised while stopping animators is
        // ignored.
        if(mMicAdapter != null){
            try {
                for (HnMicSeatVacancy mic : mMicData) {
                    if (mic.getAnimator() != null) {
                        mic.getAnimator().forceStop();
                    }
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    public void cancelAllTimers() {
        if (mMicAdapter != null) {
            // Delegates to the adapter's timers; does nothing before initData or after
            // onDestroyView.
            mMicAdapter.cancelAllTimers();
        }
    }

    @Override
    public int roomGetMineMicPosition() {
        // The controller's answer comes first, then the parent room fragment's; -1 means the
        // current user holds no seat.
        if (mSeatController != null) {
            return mSeatController.getMineMicSeatPosition();
        } else {
            if (getParentFragment() instanceof HnRoomFragment) {
                return ((HnRoomFragment) getParentFragment()).getMineSeatPosition();
            } else {
                return -1;
            }
        }
    }

    @Override
    public List<HnMicSeatVacancy> getMicSeatUserData() {
        // Returns the live list, so changes by callers alter this fragment's state.
        return mMicData;
    }

    @Override
    public List<HnMicSeatLocationEntity> getMicSeatUserLocationData() {
        // Returns the live list of seven positions.
        return mMicLocationData;
    }

    @Override
    public void setWaitNumState(String waitNum, int state, String location) {
        if (mRoomBean != null) {
            // waitNum is parsed as an int and the wait count object must exist; state 0 sets the
            // wait flag to "Y", state 1 sets it to "N", and other states leave it unchanged.
            mRoomBean.getNew_room_seat_wait_count().setOrdinary(Integer.parseInt(waitNum));
            mRoomBean.setNew_wait_location(location);
            //0 排麦 1 退麦
            if (state == 0) {
                mRoomBean.setWait_flg("Y");
            } else if (1 == state) {
                mRoomBean.setWait_flg("N");
            }
        }
    }

    @Override
    public HnRecomRoomViewEvent getRoomUserMicId(String userId) {
        // Returns the head view and user id for the first seat whose user id equals userId, or
        // whose user id, prefixed with the room id and "_", begins userId.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        View itemView = null;
        int num = -1;
        String returnUserId = null;

        for (int i = 0; i < mMicData.size(); i++) {
            if (userId.startsWith(mRoomId + "_" + mMicData.get(i).getSeat().getUser_id()) || userId.equals(mMicData.get(i).getSeat().getUser_id())) {
                itemView = seatViewList.get(i).getHeadView();
                returnUserId = mMicData.get(i).getSeat().getUser_id();
                num = i;
                break;
            }
        }
        if (itemView != null && -1 != num) {
            // A match on an empty seat (user id "0") returns null.
            if (!TextUtils.isEmpty(returnUserId) && !"0".equals(returnUserId)) {
                return new HnRecomRoomViewEvent(itemView, returnUserId, isLeftMicSeat(num));
            }
        }
        return null;
    }

    /**
     * Step 0 clears the intimacy map, step 2 hides heart values, and any other step restores the
     * room flag; the per-seat heart figures depend on the bean's room step string, not on this
     * argument.
     */
    @Override
    public void setBlindStep(int step) {
        super.setBlindStep(step);
        if (step == 0) {
            mHeartValueMap.clear();
        }
        if (step == 2) {
            isShowHeart = false;
        } else {
            isShowHeart = "Y".equals(mRoomBean.getRoom_heart_stat_open_flg());
        }
        if (getActivity() == null) {
            return;
        }
        if (mMicAdapter != null) {
            updateViews();
        }
    }


    @Override
    public void setCustomData(Object data) {
        if (getActivity() == null) {
            return;
        }
        if (data == null) {
            updateBoardView(null, null, null);
        } else {
            BidingSet bidingSet = (BidingSet) data;
            updateBoardView(bidingSet.getIntimacy_category_name(), bidingSet.getIntimacy_days(), bidingSet.getBiding_price());
        }
    }
}

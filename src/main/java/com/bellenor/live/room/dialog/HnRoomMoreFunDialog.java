/*
 * Builds the room's more-functions sheet from its launch arguments and the current pref switches.
 * Each row is a list of HnRoomSetBean entries bound into its own four-column grid by bind().
 * onFunClick first closes the sheet. It then flips the matching pref for the switch entries and
 * reports through OnSmallOrAnimListener. Labels of the switch entries name the action a tap will
 * take, computed from the same prefs and defaults that onFunClick flips.
 */
package com.bellenor.live.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.room.TtRoomConstans;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.utils.HnPrefUtils;
import com.seldarel.bean.HnRoomSetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's "more" sheet. Three rows of entries:
 * <ul>
 * <li>sound (mRecyclerSound): volume, sound effects, mute others - reported as onClickType
 * "roomVol" / "soundEff" / "roomMute";</li>
 * <li>room tools (mRecycler): seat emojis ("roomMicEmoji"), send a red packet ("redPacket"), the
 * room's games where they are open ("game"); for managers also clear heart values
 * ("clearHeart", when heart counting is on), clear the public chat ("clearPublic"), the room's earnings ("earnings") and, where the
 * room may PK and a PK is running, ask the other host to end it (or its penalty) early ("pk");</li>
 * <li>switches (rvBottom): gift effects (pref ROOM_ANIM_OPEN, then onClick(true)), all-server
 * notices (pref ROOM_NOTIFY_OPEN, then onClickNotify(true)) and minimise the room (onClick(false)).</li>
 * </ul>
 * Every entry closes the sheet.
 */
public class HnRoomMoreFunDialog extends TxBaseDialogFragment {

    RecyclerView mRecyclerSound;
    View viewLine1;
    RecyclerView mRecycler;
    RecyclerView rvBottom;
    View viewLine;

    private OnSmallOrAnimListener mListener;

    /**
     * All values go into the arguments bundle, so they come back when the fragment is recreated.
     */
    public static HnRoomMoreFunDialog newInstance(String roomId, boolean isManage, String welcomeWord,
                                                  String heartStatOpenFlg, String roomOwnerId,
                                                  String roomSignFlg, int mineSeatPosition,
                                                  String userRoleFlg, int pkStep, boolean canPk,
                                                  boolean gameOpen, String backgroundImg,
                                                  String backgroundSource) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putBoolean("isManage", isManage);
        args.putString("welcomeWord", welcomeWord);
        args.putString("heartStatOpenFlg", heartStatOpenFlg);
        args.putString("roomOwnerId", roomOwnerId);
        args.putString("roomSignFlg", roomSignFlg);
        args.putInt("mineSeatPosition", mineSeatPosition);
        args.putString("userRoleFlg", userRoleFlg);
        args.putInt("pkStep", pkStep);
        args.putBoolean("canPk", canPk);
        args.putBoolean("gameOpen", gameOpen);
        args.putString("backgroundImg", backgroundImg);
        args.putString("backgroundSource", backgroundSource);
        HnRoomMoreFunDialog dialog = new HnRoomMoreFunDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public HnRoomMoreFunDialog setOnSmallOrAnimListener(OnSmallOrAnimListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_more_fun;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXBottomDialog)
                .setGravity(Gravity.BOTTOM)
                .setWidth(PARAMS_MatchParent)
                .setHeight(PARAMS_WrapContent);
    }

    @Override
    public void initView(View view) {
        // Missing arguments behave as an empty bundle, with false, 0 and null values. Then only
        // the sound entries, seat emojis, red packet and the switch row show.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Manager rights come from either the isManage flag or the role flag checked by
        // TtRoomConstans.userIsManage.
        boolean isManage = args.getBoolean("isManage")
                || TtRoomConstans.userIsManage(args.getString("userRoleFlg"));

        List<HnRoomSetBean> sound = new ArrayList<>();
        sound.add(new HnRoomSetBean(R.drawable.icon_room_more_vol, "音量", "roomVol"));
        sound.add(new HnRoomSetBean(R.drawable.icon_room_more_sound_eff, "音效", "soundEff"));
        // With sound on, which is the default true, the entry offers 关闭声音; otherwise it offers
        // 打开声音.
        boolean soundOpen = HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true);
        sound.add(new HnRoomSetBean(R.drawable.icon_room_more_mute, soundOpen ? "关闭声音" : "打开声音", "roomMute"));
        bind(mRecyclerSound, sound);

        List<HnRoomSetBean> tools = new ArrayList<>();
        tools.add(new HnRoomSetBean(R.drawable.icon_room_more_emoji, "上麦表情", "roomMicEmoji"));
        tools.add(new HnRoomSetBean(R.drawable.icon_room_more_red_packet, "发红包", "redPacket"));
        if (args.getBoolean("gameOpen")) {
            tools.add(new HnRoomSetBean(R.drawable.icon_room_more_game, "游戏", "game"));
        }
        if (isManage) {
            if ("Y".equals(args.getString("heartStatOpenFlg"))) {
                tools.add(new HnRoomSetBean(R.drawable.icon_room_more_clear_heart, "清空心动值", "clearHeart"));
            }
            tools.add(new HnRoomSetBean(R.drawable.icon_room_more_clear_public, "清空公屏", "clearPublic"));
            tools.add(new HnRoomSetBean(R.drawable.icon_room_more_earnings, "房间流水", "earnings"));
            // The PK entry shows only for pkStep 1 or 2. Step 2 offers ending the penalty and step
            // 1 ending the PK, so pkStep 0 or 3 shows no entry.
            if (args.getBoolean("canPk") && args.getInt("pkStep") > 0 && args.getInt("pkStep") < 3) {
                tools.add(new HnRoomSetBean(R.drawable.icon_room_more_pk, args.getInt("pkStep") == 2 ? "结束惩罚" : "结束PK", "pk"));
            }
        }
        bind(mRecycler, tools);
        // sound always holds three entries, so the first divider is always visible.
        viewLine1.setVisibility(sound.isEmpty() ? View.GONE : View.VISIBLE);

        List<HnRoomSetBean> bottom = new ArrayList<>();
        boolean animOpen = HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true);
        bottom.add(new HnRoomSetBean(R.drawable.icon_room_more_anim, animOpen ? "关闭特效" : "打开特效", "anim"));
        boolean notifyOpen = HnPrefUtils.getBoolean("ROOM_NOTIFY_OPEN", true);
        bottom.add(new HnRoomSetBean(R.drawable.icon_room_more_notify, notifyOpen ? "关闭飘屏" : "打开飘屏", "notify"));
        bottom.add(new HnRoomSetBean(R.drawable.icon_room_more_small, "最小化", "small"));
        bind(rvBottom, bottom);
        viewLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    private void bind(RecyclerView recyclerView, List<HnRoomSetBean> items) {
        // Every row uses a four-column grid, so a row of three entries leaves the fourth column
        // empty.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        FunAdapter adapter = new FunAdapter(items);
        // position indexes the same list handed to the adapter, so items.get(position) is the
        // tapped entry.
        adapter.setOnItemClickListener((a, v, position) -> onFunClick(items.get(position)));
        recyclerView.setAdapter(adapter);
        // An empty list hides its whole row.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onFunClick(HnRoomSetBean item) {
        // Dismisses before anything else, so the sheet closes even without a listener. In that
        // case no pref is flipped either.
        dismissAllowingStateLoss();
        if (mListener == null) {
            return;
        }
        switch (item.getType()) {
            case "anim":
                // Flips the stored value using the same default, true, as the label. For example,
                // an unset pref becomes false, so effects turn off.
                HnPrefUtils.setBoolean("ROOM_ANIM_OPEN", !HnPrefUtils.getBoolean("ROOM_ANIM_OPEN", true));
                mListener.onClick(true);
                break;
            case "notify":
                HnPrefUtils.setBoolean("ROOM_NOTIFY_OPEN", !HnPrefUtils.getBoolean("ROOM_NOTIFY_OPEN", true));
                mListener.onClickNotify(true);
                break;
            case "roomMute":
                HnPrefUtils.setBoolean("ROOM_SOUND_OPEN", !HnPrefUtils.getBoolean("ROOM_SOUND_OPEN", true));
                // Mute reports roomMute through onClickType only after the pref has flipped, so
                // ROOM_SOUND_OPEN already holds the new state.
                mListener.onClickType(item.getType());
                break;
            case "small":
                // false here means minimise; true is used for the effects switch.
                mListener.onClick(false);
                break;
            default:
                // roomVol, soundEff, roomMicEmoji, redPacket, game, clearHeart, clearPublic,
                // earnings and pk all arrive here by name.
                mListener.onClickType(item.getType());
                break;
        }
    }

    /**
     * Shows each entry's icon resource and name in a grid cell.
     */
    static class FunAdapter extends BaseQuickAdapter<HnRoomSetBean, BaseViewHolder> {
        FunAdapter(List<HnRoomSetBean> data) {
            super(R.layout.adapter_room_more_fun, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HnRoomSetBean item) {
            ((ImageView) holder.getView(R.id.mIvFunIcon)).setImageResource(item.getImageBg());
            holder.setText(R.id.mTvFunName, item.getName());
        }
    }

    public interface OnSmallOrAnimListener {
        /** Notices switched (the new state is in pref ROOM_NOTIFY_OPEN). */
        void onClickNotify(boolean isOpen);

        /** true: gift effects switched (pref ROOM_ANIM_OPEN); false: minimise the room. */
        void onClick(boolean isOpen);

        /** Any other entry, by its action name. */
        void onClickType(String action);
    }
}

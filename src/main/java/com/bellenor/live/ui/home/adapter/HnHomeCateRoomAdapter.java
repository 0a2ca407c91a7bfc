/*
 * Binds party-room cards for a home list with load-more support. Each row shows cover, name,
 * number, hot value, a category tag, the boss avatar, a strip of seat heads, an optional animated
 * cover and a rank badge. The category tag image comes from a map the caller supplies through
 * setTabBgMap, with the shared defaultTagUrl as fallback. Taps on the inner seat-head list are
 * turned into the outer row position and sent to the OnRvClickListener set by the caller.
 */
package com.bellenor.live.ui.home.adapter;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnHomeCateRoomModel;
import com.bellenor.live.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HnHomeCateRoomAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Static, so one fallback tag url is shared by every instance; left empty, rows whose category
     * has no map entry get no tag image loaded.
     */
    public static String defaultTagUrl = "";

    public HnHomeCateRoomAdapter(List<HnHomeCateRoomModel.DBean.ListBean> mlist) {
        super(R.layout.adapter_home_party_item, mlist);
    }

    /**
     * The map is kept as passed, not copied, and setting it does not refresh rows already bound.
     */
    public void setTabBgMap(Map<String, String> tabBgMap) {
        this.mTabBgMap = tabBgMap;
    }

    public void setTabNameMap(Map<String, String> getHomeRecommondTabNameMapCopy) {
        this.mTabNameMap = getHomeRecommondTabNameMapCopy;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Both maps start empty, so lookups in convert return null instead of failing before the
     * setters are called.
     */
    private Map<String, String> mTabBgMap = new HashMap<>();
    private Map<String, String> mTabNameMap = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, HnHomeCateRoomModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvImg), item.getRoom_cover(), 80);
        helper.setText(R.id.mTvName, item.getRoom_name());

        helper.setText(R.id.mTvRoomId, "ID " + item.getRoom_number());

        // Only an exact "Y" shows the PK icon; otherwise it is made invisible but keeps its space.
        helper.setVisible(R.id.mIvPk, "Y".equals(item.getIn_pk_flg()));

        // Example: category id "5" with no entry in mTabBgMap falls to defaultTagUrl. If that is
        // also empty, ivTagType is not touched and keeps whatever the recycled row showed before.
        String tagUrl = mTabBgMap.get(item.getRoom_party_category_id());
        if (TextUtils.isEmpty(tagUrl)) {
            tagUrl = defaultTagUrl;
        }
        if (!TextUtils.isEmpty(tagUrl)) {
            FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.ivTagType), tagUrl);
        }




        // Both branches set the background and the image, so a recycled row never keeps the
        // previous room's boss ring or avatar.
        if (TextUtils.isEmpty(item.getBoss_avatar())){
            helper.findView(R.id.layoutHeader).setBackground(null);
            FrescoExtKt.setControllerDefRes((FrescoImageView) helper.getView(R.id.bossHeader),R.drawable.icon_room_home_item_seat);
        }else {
            helper.findView(R.id.layoutHeader).setBackground(getContext().getDrawable(R.drawable.shape_boss_circle));
            FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.bossHeader), item.getBoss_avatar());

        }

        if (TextUtils.isEmpty(item.getRoom_tag_icon())) {
            helper.setGone(R.id.mIvLab, true);
        } else {
            helper.setGone(R.id.mIvLab, false);
            FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvLab), item.getRoom_tag_icon());
        }


        TextView tvNum = helper.getView(R.id.mTvNum);
        tvNum.setText(HnUtils.setTwoPointsParty(item.getRoom_hot_value()));
        tvNum.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));

        // A new inner adapter is built on every bind from the room's seat list. Its layout manager
        // lays heads out horizontally with scrolling disabled both ways, so the strip stays fixed
        // inside the card.
        RecyclerView rvRoomHead = helper.getView(R.id.rvRoomHead);
        HnHomeLiveRoomHeadAdapter roomHeadAdapter = new HnHomeLiveRoomHeadAdapter(item.getRoom_seat_list());
        rvRoomHead.setLayoutManager(new HnLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // The holder's inner list is reused across binds, so the decoration is added only the
        // first time; without this check every rebind would stack another negative offset. Every
        // head after the first is shifted 4dp left, so with three heads the second and third each
        // overlap their neighbour by 4dp.
        if (rvRoomHead.getItemDecorationCount() == 0) {
            rvRoomHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = HnUtils.dip2px(getContext(), -4f);
                    } else {
                        outRect.left = 0;
                    }
                }
            });
        }
        // The tapped head's own position is ignored; the row's adapter position is read at tap
        // time and passed on, and nothing happens while no listener is set.
        roomHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onRvClickListener != null) {
                    onRvClickListener.onClick(helper.getAdapterPosition());
                }
            }
        });

        rvRoomHead.setAdapter(roomHeadAdapter);

        //房间列表中加入gif动效
        if (!TextUtils.isEmpty(item.getRoom_cover_gif()) && item.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            FrescoConfig.getGlideGifNoRoundControllerMin(getContext(), (ImageView) helper.getView(R.id.mIvImageGif), item.getRoom_cover_gif());
            helper.setVisible(R.id.mIvImageGif, true);
        } else {
            helper.setVisible(R.id.mIvImageGif, false);
        }

        // With no tag, both badges are hidden. Otherwise ivRankTop is shown and ivRankTop2 is gone
        // by default; the three activity_room cases swap to ivRankTop2, and an unmatched tag hides
        // ivRankTop too, leaving no badge. Matching is case-sensitive, so "First_sort" shows no
        // badge.
        if (TextUtils.isEmpty(item.getRoom_show_tag())) {
            helper.setGone(R.id.ivRankTop, true);
            helper.setGone(R.id.ivRankTop2, true);
        } else {
            helper.setGone(R.id.ivRankTop, false);
            helper.setGone(R.id.ivRankTop2, true);
            switch (item.getRoom_show_tag()) {
                case "first_sort":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_1);
                    break;
                case "second_sort":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_2);
                    break;
                case "third_sort":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_hot_3);
                    break;
                case "new_room":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_new);
                    break;
                case "first_place":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_1);
                    break;
                case "second_place":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_2);
                    break;
                case "third_place":
                    helper.setImageResource(R.id.ivRankTop, R.drawable.icon_party_home_pk_3);
                    break;
                case "activity_room_first":
                    helper.setGone(R.id.ivRankTop, true);
                    helper.setGone(R.id.ivRankTop2, false);
                    helper.setImageResource(R.id.ivRankTop2, R.drawable.icon_party_home_activity_1);
                    break;
                case "activity_room_second":
                    helper.setGone(R.id.ivRankTop, true);
                    helper.setGone(R.id.ivRankTop2, false);
                    helper.setImageResource(R.id.ivRankTop2, R.drawable.icon_party_home_activity_2);
                    break;
                case "activity_room_third":
                    helper.setGone(R.id.ivRankTop, true);
                    helper.setGone(R.id.ivRankTop2, false);
                    helper.setImageResource(R.id.ivRankTop2, R.drawable.icon_party_home_activity_3);
                    break;
                default:
                    helper.setGone(R.id.ivRankTop, true);
                    break;
            }
        }
    }

    /**
     * Stays null until setOnRvClickListener is called; the seat-head click handler checks for
     * that.
     */
    private OnRvClickListener onRvClickListener;

    public void setOnRvClickListener(OnRvClickListener onRvClickListener) {
        this.onRvClickListener = onRvClickListener;
    }

    public interface OnRvClickListener {
        void onClick(int position);
    }
}

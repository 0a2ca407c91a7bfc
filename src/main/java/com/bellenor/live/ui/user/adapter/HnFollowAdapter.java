/*
 * Binds one row of a follower or following list: avatar, nickname, level badges, intro and a
 * follow button. Clicks on the avatar and the follow button are reported as child clicks for the
 * host page to handle. The adapter keeps no state of its own, so the follow button is recomputed
 * from each item's flag every time the row is bound.
 */
package com.bellenor.live.ui.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnLevelUtil;
import com.seldarel.model.HnUserListModel;
import com.bellenor.live.R;

import java.util.List;

/**
 * 粉丝 / 关注列表的行：头像、昵称、等级、签名和关注按钮。
 * 头像（mIvHead）与关注按钮（mTvFollow）作为子控件点击交给页面处理；按钮文字随 user_follow_flg 变化。
 */
public class HnFollowAdapter extends BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HnFollowAdapter(List<HnUserListModel.DBean.ListBean> data) {
        super(R.layout.adapter_user_follow, data);
        // Registering these ids routes taps on the avatar and the follow button through the
        // adapter's child-click listener instead of the whole-row click.
        addChildClickViewIds(R.id.mIvHead, R.id.mTvFollow);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnUserListModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvHead), item.getUser_avatar());
        helper.setText(R.id.mTvName, item.getUser_nickname());
        // An empty or null intro falls back to a fixed placeholder sentence, so the field is never
        // blank.
        helper.setText(R.id.mTvIntro, TextUtils.isEmpty(item.getUser_intro()) ? "这个人很懒，什么都没留下" : item.getUser_intro());
        // One call fills the charm and rich level icons, the nobility medal and the user-number
        // badge from the item's values.
        HnLevelUtil.setUserLevelAndNumber(
                (ImageView) helper.getView(R.id.mIvCharmLv),
                item.getUser_charm_level(),
                (ImageView) helper.getView(R.id.mIvRichLv),
                item.getUser_rich_level(),
                (FrescoImageView) helper.getView(R.id.mIvMedal),
                item.getUser_nobility_source(),
                (ImageView) helper.getView(R.id.mIvMobileNumber),
                item.getUser_number());
        // Only the exact flag "Y" counts as followed; null, "N" or anything else shows the plain
        // follow label.
        boolean followed = "Y".equals(item.getUser_follow_flg());
        helper.setText(R.id.mTvFollow, followed ? "已关注" : "关注");
        // The selected state mirrors the follow flag, so any state-based styling on the button
        // matches its text.
        helper.getView(R.id.mTvFollow).setSelected(followed);
    }
}

/*
 * Renders a live room's public chat feed in a RecyclerView, with one row layout per message kind.
 * The constructor maps each numeric item type to a layout. convert switches on the holder's view
 * type and fills that row's text, coloured spans, level and guard icons, avatars and backgrounds
 * from the HnRoomPublicChatBean. Chat bubbles are fetched as bitmaps with Glide and applied as
 * nine-patch backgrounds once they arrive. Some branches write back into the bean, such as
 * shortened names or a marker gift added to its gift list, so a later rebind of the same item
 * starts from the changed data. Rows are recycled, so a branch that sets a view only on some paths
 * leaves that view's old state on the others.
 */
package com.bellenor.live.room.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.emoji.HnEmojiUtil;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideUtil;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.recycler.HnSpacesFlowDecoration;
import com.hn.library.utils.HnDateUtils;
import com.hn.library.utils.HnDimenUtil;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.utils.StringDesignUtil;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.util.ChatUiUtils;
import com.seldarel.model.HnRoomMsgModel;
import com.bellenor.live.R;
import com.bellenor.live.manager.HnSuperRichConfig;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.entity.HnIntimacyRelationEnterNotifyEntity;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.view.LotsView;

import java.util.List;

/**
 * Rows are chosen by each bean's item type. Layouts are shared between some types (2/43, 3/20,
 * 4/19, 14/16, 24/36), so convert branches on the view type wherever the shared layouts differ.
 */
public class HnRoomPublicChatAdapter extends BaseMultiItemQuickAdapter<HnRoomPublicChatBean, BaseViewHolder> {

    /**
     * Prefix put in front of type-1 notices. Its length, five characters, is also used as the end
     * of the white span in case 1, even when the prefix is not added.
     */
    private String noticeTitle="官方公告：";
    private String mNowRoomId;

    /**
     * The list is passed to the base adapter as its data. The addItemType calls below register
     * which layout is inflated for each view type number.
     */
    public HnRoomPublicChatAdapter(List<HnRoomPublicChatBean> data) {
        super(data);

        addItemType(1, R.layout.adapter_item_room_public_chat_notice);
        addItemType(2, R.layout.adapter_item_room_public_chat_system);
        addItemType(3, R.layout.adapter_item_room_public_chat_enter_room);
        addItemType(20, R.layout.adapter_item_room_public_chat_enter_room);
        addItemType(12,R.layout.adapter_item_room_public_chat_tread_enter_room);
        addItemType(4, R.layout.adapter_item_room_public_chat_nomal_msg);
        addItemType(19, R.layout.adapter_item_room_public_chat_nomal_msg);
        addItemType(5, R.layout.adapter_item_room_public_chat_collect_room);
        addItemType(6, R.layout.adapter_item_room_public_chat_send_gift);
        addItemType(7, R.layout.adapter_item_room_public_chat_welcome_word);
        addItemType(8, R.layout.adapter_item_room_public_chat_overall_gift);
        addItemType(10, R.layout.adapter_item_room_public_chat_collect_room_hint);
        addItemType(11, R.layout.adapter_item_room_public_chat_egg_hammer);
        addItemType(13, R.layout.adapter_item_room_public_chat_redpacket_open);
        addItemType(14, R.layout.adapter_item_room_public_chat_redpacket_get);
        addItemType(15, R.layout.adapter_item_room_public_chat_redpacket_all_notify);
        addItemType(16, R.layout.adapter_item_room_public_chat_redpacket_get);
        addItemType(17, R.layout.adapter_item_room_public_chat_send_treasure);
        addItemType(18, R.layout.adapter_item_room_public_chat_to_seat);
        addItemType(21, R.layout.adapter_item_room_public_chat_follow_host);
        addItemType(22, R.layout.adapter_item_live_room_public_chat_topic);
        addItemType(23, R.layout.adapter_item_room_public_chat_follow_host_hint);
        addItemType(24, R.layout.adapter_item_room_public_chat_nomal_emotion_msg);
        addItemType(25, R.layout.adapter_item_room_public_chat_one_minute_remind);
        addItemType(27, R.layout.adapter_item_room_public_chat_pk_invite);
        addItemType(43, R.layout.adapter_item_room_public_chat_system); // 成为送花人
        addItemType(28, R.layout.adapter_item_room_public_chat_up_seat); // 上下麦通知
        addItemType(29, R.layout.adapter_item_room_public_fans_group_join); // 加入粉丝团通知
        addItemType(31, R.layout.adapter_item_room_system_msg); // 系统通知
        addItemType(32, R.layout.adapter_item_room_relation_enter_room);
        addItemType(33, R.layout.adapter_item_room_public_chat_send_treasure_all);
        addItemType(36, R.layout.adapter_item_room_public_chat_nomal_emotion_msg); // 全服表情礼物
        addItemType(42, R.layout.adapter_item_room_public_chat_turntable); // 转盘通知

        // Registers these view ids with the base adapter so that taps on them go to the
        // child-click listener. A layout only takes part if it contains one of these ids. For
        // example, mTvSendName and mTvIncomeName belong to the type-8 layout, and llPkInviteRoot
        // belongs to type 27.
        addChildClickViewIds(R.id.mTvSendName, R.id.mTvIncomeName, R.id.mTvToSeatHint, R.id.mTvCollectRoom, R.id.mTvFollowHost, R.id.llPkInviteRoot);
    }


    /**
     * Returns whatever the base class returns, which is the row count the adapter reports for its
     * data.
     */
    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Fills one recycled row. Every branch has to set or reset each view it touches, or values
     * from an earlier bean stay on screen. Branches that call Integer.parseInt or Integer.valueOf,
     * or that dereference getters with no null check, throw unless they sit inside one of the try
     * blocks below.
     */
    @Override
    protected void convert(BaseViewHolder helper, HnRoomPublicChatBean item) {
        switch (helper.getItemViewType()) {
            case 1:    //官方公告
                SpannableString noticeSpan;
                // Content that already starts with the five-character system-notice prefix is
                // shown unchanged. Anything else, including null, is appended to noticeTitle, so
                // null content shows as the title followed by "null".
                if (!TextUtils.isEmpty(item.getContent()) && item.getContent().startsWith("系统通知：")) {
                    noticeSpan = new SpannableString(item.getContent());
                } else {
                    noticeSpan = new SpannableString(noticeTitle + item.getContent());
                }
                // The span always runs from 0 to 5. In the first path that colours the system
                // prefix; in the second it colours noticeTitle. Both strings are at least five
                // characters long, so setSpan never gets an end past the text.
                noticeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_white)), 0, noticeTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvNotice, noticeSpan);
                break;
            case 2:
                helper.setText(R.id.mTvSystem, item.getContent());
                break;
            case 3:    //独立进入房间
            case 20:    //退出房间独立样式
                // Types 3 and 20 share one layout, and only the hint text differs. For type 3, a
                // day count of 0 or 1 shows the plain entry text. A count of 4 shows "连续4天来到房间",
                // meaning four days in a row.
                if (3 == helper.getItemViewType()) {
                    if (1 >= item.getEnter_room_day_number()) {
                        helper.setText(R.id.mTvHint, "进入了房间");
                    } else {
                        helper.setText(R.id.mTvHint, "连续" + item.getEnter_room_day_number() + "天来到房间");
                    }
                } else {
                    helper.setText(R.id.mTvHint, "离开了房间");
                }
                helper.setText(R.id.mTvName, item.getContent());
                // Charm level is passed as null here, so only the rich-level icon and the nobility
                // medal are filled for entry and exit rows.
                HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), null, (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(),(FrescoImageView) helper.getView(R.id.mIvMedal), item.getUserNobilitySource());
                // The new-user badge is set as the name's left drawable. Setting 0 in the other
                // path clears a badge left behind by a previous bean on this recycled row.
                if (item.isUserShowNew()) {
                    HnLevelUtil.setNewUserIcon((HnSkinTextView) helper.getView(R.id.mTvName), item.getUser_agent_category());
                } else {
                    ((HnSkinTextView) helper.getView(R.id.mTvName)).setLeftDrawable(0);
                }
                break;
            case 4:   //聊天
            case 24:
                // Only the type-4 layout has tvForbidden. When the message is forbidden it shows
                // the server's reason, or a default "content violated rules, send failed" text if
                // the reason is empty.
                if (helper.getItemViewType() == 4) {
                    TextView tvForbidden = helper.getView(R.id.tvForbidden);
                    if (item.isForbidden()) {
                        tvForbidden.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getForbidden_msg())) {
                            tvForbidden.setText(item.getForbidden_msg());
                        } else {
                            tvForbidden.setText("内容违规，发送失败");
                        }
                    } else {
                        tvForbidden.setVisibility(View.GONE);
                    }
                }
                // rlFans is hidden before the level helper runs. A sender with no fan group
                // therefore never inherits the previous bean's fan badge.
                helper.getView(R.id.rlFans).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getFans_group_name())) {
                    // A fan-group name switches to the helper that also fills the fan badge.
                    // Integer.parseInt throws here if the fan level is null or not numeric, and
                    // this branch has no try block.
                    HnLevelUtil.setUserLevelWithFansGroup((ImageView) helper.getView(R.id.mIvCharmLv),
                            item.getUserCharmLv(),
                            (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                            item.getUserNobilitySource(), (FrescoImageView) helper.getView(R.id.mIvHeadTitle), item.getUserTitleSource(),
                            (RelativeLayout) helper.getView(R.id.rlFans), (TextView) helper.getView(R.id.tvFansName), (TextView) helper.getView(R.id.tvFansLevel),
                            item.getFans_group_name(), Integer.parseInt(item.getFans_group_user_level()));
                  } else {
                    HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), item.getUserCharmLv(),
                            (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                            item.getUserNobilitySource(), (FrescoImageView) helper.getView(R.id.mIvHeadTitle), item.getUserTitleSource());
                }

                TextView tvName = helper.getView(R.id.mTvName);

                String bubbleUrl = item.getUser_bubble_source();
                // Type 4 puts the bubble behind the text view, and type 24 puts it behind the
                // whole message container. The same view is given to Glide's clear and to
                // ViewTarget, so Glide can cancel the row's earlier bubble request.
                View bubbleView = helper.getView(helper.getItemViewType() == 4 ? R.id.mTvContent : R.id.rlMsgContent);
                if(TextUtils.isEmpty(bubbleUrl)){
                    // Clearing cancels any bubble request still in flight for this view. Without
                    // it, a late bitmap from the previous bean could replace the default
                    // background set next.
                    Glide.with(getContext()).clear(bubbleView);
                    if (helper.getItemViewType() == 4) {
                        helper.getView(R.id.mTvContent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black_t84_6));
                    } else {
                        helper.getView(R.id.rlMsgContent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black_t84_6));
                    }
                }else{
                    // The decoded resource is kept in Glide's disk cache. SIZE_ORIGINAL asks for
                    // the bitmap at its source size rather than the view's size. The ViewTarget
                    // ties this request to bubbleView, so a later load or clear on the same view
                    // replaces it.
                    Glide.with(getContext()).asBitmap().load(bubbleUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL)).into(new ViewTarget<View, Bitmap>(bubbleView) {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                            // A bitmap that carries a compiled nine-patch chunk is stretched by
                            // that chunk. Any other bitmap gets a chunk built by
                            // GlideUtil.createNinePic from its width and height. The empty Rect
                            // gives zero padding in both cases.
                            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                                // The view type is read again from the holder when the bitmap
                                // arrives, not captured at request time, to decide which view gets
                                // the drawable.
                                if (helper.getItemViewType() == 4) {
                                    helper.getView(R.id.mTvContent).setBackground(chatNineDrawable);
                                } else {
                                    helper.getView(R.id.rlMsgContent).setBackground(chatNineDrawable);
                                }
                            } else {
                                NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, GlideUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                                if (helper.getItemViewType() == 4) {
                                    helper.getView(R.id.mTvContent).setBackground(chatNineDrawable);
                                } else {
                                    helper.getView(R.id.rlMsgContent).setBackground(chatNineDrawable);
                                }
                            }

                        }
                    });
                }

                // The sender's name goes into the name view. The guard chain below shows gold as
                // level 3, silver as level 2 and bronze as level 1, and hides the icon for any
                // other value, including null.
                tvName.setText(item.getUserName());
                if ("gold".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_3);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("silver".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_2);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("bronze".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_1);
                    helper.setGone(R.id.mIvGuradType, false);
                } else {
                    helper.setGone(R.id.mIvGuradType, true);
                }

                // The good-number badge is hidden unless HnUserControl reports the sender's user
                // number as a good number. An empty string is passed as the second argument.
                helper.setGone(R.id.mIvGoodNumber, !HnUserControl.getInstance().isGoodUserNumber(item.getUserNumber(), ""));
                HnLevelUtil.setNewUserIcon((HnSkinTextView) helper.getView(R.id.mIvNewUser), item.getUser_agent_category());
                // The new-user badge is always given its category icon first, and this call then
                // shows or hides it from isUserShowNew.
                helper.setGone(R.id.mIvNewUser, !item.isUserShowNew());
                if (helper.getItemViewType() == 4) {
                    try {
                        TextView tvCpntent = helper.getView(R.id.mTvContent);
                        // The coloured-word rendering is used only when the word to colour, its
                        // colour and the content are all non-empty. Otherwise emoji parsing runs
                        // alone. Any exception from either helper falls back to plain content
                        // text.
                        if (!TextUtils.isEmpty(item.getColor_word()) && !TextUtils.isEmpty(item.getWord_color()) && !TextUtils.isEmpty(item.getContent())) {
                            HnEmojiUtil.handlerEmojiTextWithColor(tvCpntent, item.getContent(), getContext(), item.getColor_word(), item.getWord_color());
                        } else {
                            HnEmojiUtil.handlerEmojiText(tvCpntent, item.getContent(), getContext(), false);
                        }
                    } catch (Exception e) {
                        helper.setText(R.id.mTvContent, item.getContent());
                    }
                    // The listener is reattached on every bind and captures this bean, so a long
                    // press copies the current row's content, not that of an earlier bean. It
                    // returns false, so the long press is reported as not consumed.
                    helper.getView(R.id.mTvContent).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            try {
                                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("copyText", item.getContent());
                                clipboard.setPrimaryClip(clip);
                                HnToastUtils.showToastShort("已复制到剪贴板");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                }else if(helper.getItemViewType() == 24){
                    // For type 24 the content string is used as the image address for the gift
                    // emotion view, passed to the Fresco helper together with 30.
                    FrescoExtKt.setControllerDefUrl(helper.getView(R.id.mIvGiftEmotion), item.getContent(),30);
                }
                // The avatar is loaded with the helper that sets no placeholder.
                FrescoExtKt.setControllerDefUrlNoPlace(helper.getView(R.id.mIvUserHead), item.getUserAvater());

                // Role badges are checked in priority order: super admin gets the service icon,
                // owner the house icon, admin the admin icon. Every other user type hides the
                // badge.
                if (TtRoomConstans.userIsSuperAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_service);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsOwner(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
                    helper.setGone(R.id.mIvAdmin, false);
                } else {
                    helper.setGone(R.id.mIvAdmin, true);
                }

                break;
            case 5:
                // Type 5 shows only the content text, in the name view.
                helper.setText(R.id.mTvName, item.getContent());
                break;
            case 6:    //送礼物
                // Non-empty content switches to the one-line form "mic 的 content name", and
                // mTvNameMic is hidden because the mic name is already in that line. Names longer
                // than 4 characters become their first 4 plus "..". For example, "ABCDEFGH"
                // becomes "ABCD..". That value is 6 characters long and becomes "ABCD.." again, so
                // rebinding leaves it stable.
                if (!TextUtils.isEmpty(item.getContent())) {
                    if (!TextUtils.isEmpty(item.getUserName()) && item.getUserName().length() > 4) {
                        item.setUserName(item.getUserName().substring(0, 4) + "..");
                    }
                    // The truncation writes back into the bean with setUserMicName, so the
                    // shortened name replaces the original in the list data.
                    if (!TextUtils.isEmpty(item.getUserMicName()) && item.getUserMicName().length() > 4) {
                        item.setUserMicName(item.getUserMicName().substring(0, 4) + "..");
                    }
                    helper.setText(R.id.tvSendText, "送给TA");
                    ((TextView) helper.getView(R.id.mTvName)).setText(StringDesignUtil.getSpannableStringBuilder(item.getUserMicName() + " 的 " + item.getContent() + item.getUserName(),
                            new String[]{" 的 "}, new int[]{ContextCompat.getColor(getContext(), R.color.comm_text_color_white)}));
                    helper.setGone(R.id.mTvNameMic, true);
                } else {
                    // Without content, the two names go in separate views under a 6-character
                    // limit. For example, "ABCDEFGH" becomes "ABCDEF.." and then stays the same on
                    // later binds.
                    helper.setGone(R.id.mTvNameMic, false);
                    if (!TextUtils.isEmpty(item.getUserName()) && item.getUserName().length() > 6) {
                        item.setUserName(item.getUserName().substring(0, 6) + "..");
                    }
                    if (!TextUtils.isEmpty(item.getUserMicName()) && item.getUserMicName().length() > 6) {
                        item.setUserMicName(item.getUserMicName().substring(0, 6) + "..");
                    }
                    helper.setText(R.id.tvSendText, "送给");
                    helper.setText(R.id.mTvName, item.getUserName());
                    helper.setText(R.id.mTvNameMic, item.getUserMicName());
                }
                // The count is shown with an "X" prefix: a gift number of 10 gives "X10". The gift
                // logo is loaded with the default-placeholder helper.
                helper.setText(R.id.mTvNum, "X" + item.getGiftNumber());
                FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvGift), item.getGiftLogo());
                break;
            case 7:    //欢迎留言
                helper.setText(R.id.mTvContent, item.getContent());
                break;
            case 8:    //全服礼物
                // The sender and receiver views are registered as child-click ids, so taps on the
                // names in this row go to the child-click listener.
                helper.setText(R.id.mTvSendName, item.getUserName());
                helper.setText(R.id.mTvIncomeName, item.getUserMicName());
                helper.setText(R.id.tvGiftText,item.getSend_gift_text()+"，");
                // Builds text like "壕刷 Rose(10<coin name>)x5", with the coin name taken from the
                // app configuration bean. That bean must already be loaded, or this line throws.
                helper.setText(R.id.mTvNum, "壕刷 " + item.getGiftName() + "(" + item.getGiftCoin() +  HnAppConfigUtil.getmConfihBean().getCoin_name() + ")x" + item.getGiftNumber());
                break;
            case 10://收藏房间
                TextView tvCollectRoom = helper.getView(R.id.mTvCollectRoom);
                // Chooses the collected or not-collected button image from the bean's flag. Both
                // paths set it, so a recycled row never keeps the other state.
                if (item.isCollectFlg()) {
                    helper.setBackgroundResource(R.id.mTvCollectRoom, R.drawable.btn_icon_collected);
                } else {
                    helper.setBackgroundResource(R.id.mTvCollectRoom, R.drawable.btn_icon_collect);
                }
                break;
            case 11:  //守护员
                helper.setTextColor(R.id.mTvContent, ContextCompat.getColor(getContext(), R.color.room_text_color_yellow));
                // Anything other than gold or silver, including null, gets the level-1 guard icon
                // as the right drawable, so this row never shows text without an icon.
                if ("gold".equals(item.getGuardType())) {
                    ((HnSkinTextView) helper.getView(R.id.mTvContent)).setRightDrawable(R.drawable.icon_radio_gurad_min_lv_3);
                } else 	if ("silver".equals(item.getGuardType())) {
                    ((HnSkinTextView) helper.getView(R.id.mTvContent)).setRightDrawable(R.drawable.icon_radio_gurad_min_lv_2);
                } else {
                    ((HnSkinTextView) helper.getView(R.id.mTvContent)).setRightDrawable(R.drawable.icon_radio_gurad_min_lv_1);
                }

                // The string resource is formatted with the buyer's name, the mic user's name, and
                // "的" joined to the guard name.
                SpannableString spannableString = new SpannableString(String.format(HnUiUtils.getString(R.string.user_buy_host_guard), item.getUserName(), item.getUserMicName(),"的"+item.getGuardName()));
                // The buyer's name is always the first format argument, so it is coloured white
                // over [0, name length).
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_white)), 0, item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The mic user's name span starts 5 characters after the buyer's name, which
                // relies on the template having exactly five characters between its first two
                // arguments. With the buyer "Amy" (3) and the mic user "Bo" (2), the span is [8,
                // 10).
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_text_color_white)), item.getUserName().length() + 5
                        , item.getUserName().length() + 5 + item.getUserMicName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvContent, spannableString);
                break;
            case 12:
                // Type 12 shows only the rich-level icon. The new-user badge is filled and shown
                // only when isUserShowNew is true.
                HnLevelUtil.setRichLevel((ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv());
                if (item.isUserShowNew()) {
                    HnLevelUtil.setNewUserIcon(helper.getView(R.id.mIvNewUser), item.getUser_agent_category());
                    helper.setGone(R.id.mIvNewUser, false);
                } else {
                    helper.setGone(R.id.mIvNewUser, true);
                }

                // Empty content gives "name + hintTrad + micName", two spaces and the entry
                // string. Non-empty content uses the fixed full-server-broadcast wording after the
                // name, and the content text itself is not shown.
                String content = (TextUtils.isEmpty(item.getContent())) ? item.getUserName() + item.getHintTrad() + item.getUserMicName() +
                        "  " + HnUiUtils.getString(R.string.enter_room_l) : item.getUserName() + "  通过 全服广播  " + HnUiUtils.getString(R.string.enter_room_l);
                SpannableString sp = new SpannableString(content);
                // Both spans use the comm_room_text_blue colour. The first covers the user name,
                // which starts every variant.
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_room_text_blue)), 0,
                        item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span is computed for the hint layout. With the name "Li" (2), a hint
                // of length 3 and the mic name "Bo" (2), it covers [5, 7), which is the mic name.
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.comm_room_text_blue)),
                        item.getUserName().length() + item.getHintTrad().length(),
                        item.getUserName().length() + item.getHintTrad().length() + item.getUserMicName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvName, sp);
                break;
            case 13:
                HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), item.getUserCharmLv(), (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                        item.getUserNobilitySource());
                // Name, guard icon, avatar, role badge, good-number and new-user badges follow the
                // same rules as the chat row, ahead of the red-packet fields.
                helper.setText(R.id.mTvName, item.getUserName());
                if ("gold".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_3);
                    helper.setGone(R.id.mIvGuradType, false);
                } else 	if ("silver".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_2);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("bronze".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_1);
                    helper.setGone(R.id.mIvGuradType, false);
                } else {
                    helper.setGone(R.id.mIvGuradType, true);
                }
                FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getUserAvater());

                if (TtRoomConstans.userIsSuperAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_service);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsOwner(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
                    helper.setGone(R.id.mIvAdmin, false);
                } else {
                    helper.setGone(R.id.mIvAdmin, true);
                }

                helper.setGone(R.id.mIvGoodNumber, !HnUserControl.getInstance().isGoodUserNumber(item.getUserNumber(), ""));
                HnLevelUtil.setNewUserIcon((HnSkinTextView) helper.getView(R.id.mIvNewUser), item.getUser_agent_category());
                helper.setGone(R.id.mIvNewUser, !item.isUserShowNew());
                helper.setText(R.id.mTvContent, item.getContent());
                // Only "openCan" gets the not-yet-opened background colour. Every other state,
                // including unknown ones, gets the opened colour.
                if ("openCan".equals(item.getRepacketType())) {
                    ((SuperTextView) helper.getView(R.id.mTvBg)).setSolid(ContextCompat.getColor(getContext(), R.color.redpacket_room_no_open_bg));
                } else {
                    ((SuperTextView) helper.getView(R.id.mTvBg)).setSolid(ContextCompat.getColor(getContext(), R.color.redpacket_room_open_bg));
                }
                // A switch on a String throws NullPointerException if the red-packet type is null.
                // "normal" and "repeatGet" both show the already-claimed label, and any unlisted
                // type shows the all-taken label.
                switch (item.getRepacketType()) {
                    case "openCan":
                        helper.setText(R.id.mTvOpenType, "领取红包");
                        break;
                    case "normal":
                    case "repeatGet":
                        helper.setText(R.id.mTvOpenType, "已领取");
                        break;
                    case "notHaveAuth":
                        helper.setText(R.id.mTvOpenType, "不可领取");
                        break;
                    case "expires":
                        //过期
                        helper.setText(R.id.mTvOpenType, "已过期");
                        break;
                    default:
                        helper.setText(R.id.mTvOpenType, "已抢光");
                        break;
                }
                break;
            case 14:
                //领取红包
                StringBuilder contentRedpacket = new StringBuilder("");
                // There are four phrasings, depending on whether the current user sent the packet
                // (the mic id) and whether they claimed it (the user id). Me and me gives the
                // you-took-your-own wording. Another claimer and me as sender gives "name took
                // yours".
                if (HnUserControl.getInstance().isMe(item.getUserMicId())) {
                    if (HnUserControl.getInstance().isMe(item.getUserId())) {
                        contentRedpacket.append("你" + "  领了  " + "自己" + "  的  " + "红包");
                    } else {
                        contentRedpacket.append(item.getUserName() + "  领了你的  " + "红包");
                    }
                } else {
                    // If someone else sent the packet, the claimer and sender ids are compared
                    // directly. getUserId() must not be null here. Equal ids give "name took their
                    // own red packet".
                    if (item.getUserId().equals(item.getUserMicId())) {
                        contentRedpacket.append(item.getUserName() + "  领了  " + "自己" + "  的  " + "红包");
                    } else {
                        // If the current user is the claimer, "你" (you) stands in for their name.
                        // Otherwise both names appear.
                        if (HnUserControl.getInstance().isMe(item.getUserId())) {
                            contentRedpacket.append("你  领了  " + item.getUserMicName() + "  的  " + "红包");
                        } else {
                            contentRedpacket.append(item.getUserName() + "  领了  " + item.getUserMicName() + "  的  " + "红包");
                        }
                    }
                }

                // When the packet is flagged as all taken, a sold-out note is appended, separated
                // by two spaces.
                if (item.getRepacketSack())
                    contentRedpacket.append("  " + "红包已被领完");
                if (TextUtils.isEmpty(contentRedpacket.toString())) {
                    helper.setText(R.id.mTvConetnt,contentRedpacket.toString());
                } else {
                    // Only the first "红包" (red packet), two characters, is coloured #FFCE37. In "你
                    // 领了  自己  的  红包" that is the final word. If a user name contains "红包", the
                    // occurrence in the name is coloured instead.
                    int red = contentRedpacket.toString().indexOf("红包");
                    if (red > -1 && red + 2 > -1) {
                        SpannableString str = new SpannableString(contentRedpacket.toString());
                        // 设置高亮颜色
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCE37")), red, red + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.mTvConetnt, str);
                    } else {
                        helper.setText(R.id.mTvConetnt,contentRedpacket.toString());
                    }
                }
                break;
            case 15:
                //发布全服红包
                HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), item.getUserCharmLv(), (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                        item.getUserNobilitySource());
                helper.setText(R.id.mTvName, item.getUserName());
                if ("gold".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_3);
                    helper.setGone(R.id.mIvGuradType, false);
                } else 	if ("silver".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_2);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("bronze".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_1);
                    helper.setGone(R.id.mIvGuradType, false);
                } else {
                    helper.setGone(R.id.mIvGuradType, true);
                }

                helper.setGone(R.id.mIvGoodNumber, !HnUserControl.getInstance().isGoodUserNumber(item.getUserNumber(), ""));
                HnLevelUtil.setNewUserIcon(helper.getView(R.id.mIvNewUser), item.getUser_agent_category());
                helper.setGone(R.id.mIvNewUser, !item.isUserShowNew());

                FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getUserAvater());

                if (TtRoomConstans.userIsSuperAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_service);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsOwner(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
                    helper.setGone(R.id.mIvAdmin, false);
                } else {
                    helper.setGone(R.id.mIvAdmin, true);
                }
                StringBuilder contentNotify = new StringBuilder("");
                // A countdown of null or "0" uses the already-started wording. Any other value is
                // converted from seconds by HnDateUtils, for example to read "starts in N
                // minutes".
                if (item.getCount_down_time() != null && !item.getCount_down_time().equals("0")) {
                    contentNotify.append(item.getUserName() + "  在【" + item.getRoomName() + "】发送了一个" + "  " + "全服红包" +
                            "  将在 " + HnDateUtils.convertSecondsToMinutes(item.getCount_down_time()) + "分钟后开抢。");
                } else {
                    contentNotify.append(item.getUserName() + "  在【" + item.getRoomName() + "】发送了一个" + "  " + "全服红包" + "  已开抢 ");
                }

                SpannableString spannableString2 = new SpannableString(contentNotify.toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.YELLOW);
                // Both wordings contain "全服红包" (full-server red packet), so indexOf finds it. Its
                // four characters are coloured yellow. If the name or room name contains the
                // phrase, that earlier occurrence is coloured instead.
                int positionforyellow = contentNotify.indexOf("全服红包");
                spannableString2.setSpan(colorSpan, positionforyellow, positionforyellow + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.mTvContent, spannableString2);
                break;
            case 16://机器人红包
                // Type 16 builds the same broadcast text as type 15 but has no avatar or badges.
                // It writes into mTvConetnt, the id used by the shared type-14 layout.
                StringBuilder contentRobot = new StringBuilder("");
                if (item.getCount_down_time() != null && !item.getCount_down_time().equals("0")) {
                    contentRobot.append(item.getUserName() + "  在【" + item.getRoomName() + "】发送了一个" + "  " + "全服红包" +
                            "  将在 " + HnDateUtils.convertSecondsToMinutes(item.getCount_down_time()) + "分钟后开抢。");
                } else {
                    contentRobot.append(item.getUserName() + "  在【" + item.getRoomName() + "】发送了一个" + "  " + "全服红包" + "  已开抢 ");
                }
                SpannableString spannableString3 = new SpannableString(contentRobot.toString());
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.YELLOW);
                int positionforyellow2 = contentRobot.indexOf("全服红包");
                spannableString3.setSpan(colorSpan2, positionforyellow2, positionforyellow2 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvConetnt, spannableString3);
                break;
            case 17:
                // danShuang ends up true only when the content is empty. Non-empty content is
                // shown and clears the treasure count. Empty content hides mTvContent and shows
                // the count.
                boolean danShuang = true;
                if (!TextUtils.isEmpty(item.getContent())) {
                    danShuang = false;
                    helper.setGone(R.id.mTvContent, false);
                    helper.setText(R.id.mTvContent, item.getContent());
                } else {
                    helper.setGone(R.id.mTvContent, true);
                }
                helper.setText(R.id.mTvName, item.getUserName());
                // A gift to oneself shows "自己" (self) instead of the recipient's name. getUserId()
                // must be non-null for this comparison.
                helper.setText(R.id.mTvNameMic, item.getUserId().equals(item.getUserMicId()) ? "自己" : item.getUserMicName());
                helper.setText(R.id.mTvGiftNum, "X" + item.getGiftNumber());

                if (!danShuang) {
                    helper.setText(R.id.mTvNum, "");
                } else {
                    // An empty treasure count shows nothing. Otherwise it shows "X" plus the
                    // count, for example "X3". getTreasureNum() must be non-null.
                    helper.setText(R.id.mTvNum, item.getTreasureNum().isEmpty() ? "" : "X" + item.getTreasureNum());
                }
                helper.setText(R.id.mTvGiftName, item.getGiftName());
                // A gift logo replaces the gift-name text with the image. Without a logo the name
                // text is shown and the image view is hidden.
                if (!TextUtils.isEmpty(item.getGiftLogo())) {
                    FrescoExtKt.setControllerOriginal(helper.getView(R.id.mIvGiftImage), item.getGiftLogo());
                    helper.setGone(R.id.mTvGiftName, true);
                    helper.setGone(R.id.mIvGiftImage, false);
                } else {
                    helper.setGone(R.id.mTvGiftName, false);
                    helper.setGone(R.id.mIvGiftImage, true);
                }
                FrescoExtKt.setControllerDefUrl(helper.getView(R.id.mIvGift), item.getTreasureIcon());
                break;
            case 19://欢迎消息
                // Welcome rows reuse the type-4 layout but never show a fan badge, and their
                // charm, rich, medal and title icons always come from setUserLevel.
                helper.getView(R.id.rlFans).setVisibility(View.GONE);
                HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), item.getUserCharmLv(),
                        (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                        item.getUserNobilitySource(), (FrescoImageView) helper.getView(R.id.mIvHeadTitle), item.getUserTitleSource());
                helper.setText(R.id.mTvName, item.getUserName());
                if ("gold".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_3);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("silver".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_2);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("bronze".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_1);
                    helper.setGone(R.id.mIvGuradType, false);
                } else {
                    helper.setGone(R.id.mIvGuradType, true);
                }
                FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getUserAvater());

                if (TtRoomConstans.userIsSuperAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_service);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsOwner(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
                    helper.setGone(R.id.mIvAdmin, false);
                } else {
                    helper.setGone(R.id.mIvAdmin, true);
                }

                helper.setGone(R.id.mIvGoodNumber, !HnUserControl.getInstance().isGoodUserNumber(item.getUserNumber(), ""));
                // Unlike type 4, the new-user icon is not refilled here, so only its visibility is
                // updated from the flag.
                helper.setGone(R.id.mIvNewUser, !item.isUserShowNew());
                // Text is "欢迎  @" (welcome, two spaces, @), then the content, then "  来到" (come
                // to), then "我的房间" (my room) when isHouse is true, or the room name otherwise.
                SpannableString welcomeSpan = new SpannableString("欢迎  @" + item.getContent() + "  来到" + (item.isHouse() ? "我的房间" : item.getRoomName()));
                // The span [3, length + 5) covers the second space, the "@" and the whole content.
                // With content "Tom" it is [3, 8), which is " @Tom".
                welcomeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFEB")), 3, item.getContent().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvContent, welcomeSpan);
                String welcomeBubbleUrl = item.getUser_bubble_source();
                View welcomeBubbleView = helper.getView(R.id.mTvContent);
                // The bubble follows the same clear, ViewTarget and nine-patch steps as the chat
                // row, but always targets mTvContent.
                if (TextUtils.isEmpty(welcomeBubbleUrl)) {
                    Glide.with(getContext()).clear(welcomeBubbleView);
                    helper.getView(R.id.mTvContent).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black_t84_6));
                } else {
                    Glide.with(getContext()).asBitmap().load(welcomeBubbleUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL)).into(new ViewTarget<View, Bitmap>(welcomeBubbleView) {

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                                helper.getView(R.id.mTvContent).setBackground(chatNineDrawable);
                            } else {
                                NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, GlideUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                                helper.getView(R.id.mTvContent).setBackground(chatNineDrawable);
                            }

                        }
                    });
                }
                break;
            case 21://主播关注
                // The hint is cleared, and the content, shown as the name, carries the whole
                // follow message. Charm level is null, as in the entry rows.
                helper.setText(R.id.mTvHint,"");
                helper.setText(R.id.mTvName, item.getContent());
                HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv),  null, (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(), (FrescoImageView) helper.getView(R.id.mIvMedal),
                        item.getUserNobilitySource());
                // The new-user badge goes in the name's left drawable and is reset to 0 otherwise,
                // because this view is recycled between beans.
                if (item.isUserShowNew()) {
                    HnLevelUtil.setNewUserIcon((HnSkinTextView) helper.getView(R.id.mTvName), item.getUser_agent_category());
                } else {
                    ((HnSkinTextView) helper.getView(R.id.mTvName)).setLeftDrawable(0);
                }
                break;
            case 22://话题
                // "本期话题：" (this topic:) is five characters, so the white span [0, 5) covers
                // exactly the label.
                SpannableString spannableString5 = new SpannableString("本期话题：" + item.getContent());
                spannableString5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.comm_text_color_white)), 0 ,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvNotice,spannableString5);
                break;
            case 23://收藏主播
                // Uses the same two button images as the collect-room row, chosen by the follow
                // flag.
                if (item.isFollowFlg()) {
                    helper.setBackgroundResource(R.id.mTvFollowHost, R.drawable.btn_icon_collected);
                } else {
                    helper.setBackgroundResource(R.id.mTvFollowHost, R.drawable.btn_icon_collect);
                }
                break;
            case 25://进入房间一分钟
                // Shows the user's name with "has been in the room a minute" and a fixed
                // invite-to-seat line.
                helper.setText(R.id.tvHint, item.getUserName()+" 进房间一分钟啦，");
                helper.setText(R.id.tvInviteHint, "邀请TA上麦一起玩吧～");
                break;
            case 27://pk邀请
                try {
                    if (item.getContent() != null) {
                        // Content longer than 10 characters is cut to its first 10 plus "...".
                        // Null content sets nothing, so the view keeps the text it last had.
                        if (item.getContent().length() > 10) {
                            helper.setText(R.id.tvInviteInfo, item.getContent().substring(0, 10) + "...发起pk邀请 ");
                        } else {
                            helper.setText(R.id.tvInviteInfo, item.getContent() + "发起pk邀请 ");
                        }
                    }
                } catch (Exception e) {
                    // The fallback shows the untruncated content, or "null" if the exception came
                    // from null.
                    helper.setText(R.id.tvInviteInfo, item.getContent() + "发起pk邀请 ");
                    e.printStackTrace();
                }
                break;
            case 36: //房间全服表情礼物
                // Same fan-badge reset and level choice as type 4. Integer.parseInt runs outside
                // any try block here too.
                helper.getView(R.id.rlFans).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getFans_group_name())) {
                    HnLevelUtil.setUserLevelWithFansGroup((ImageView) helper.getView(R.id.mIvCharmLv),
                            item.getUserCharmLv(), (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(),
                            (FrescoImageView) helper.getView(R.id.mIvMedal), item.getUserNobilitySource(), (FrescoImageView) helper.getView(R.id.mIvHeadTitle), item.getUserTitleSource(),
                            (RelativeLayout) helper.getView(R.id.rlFans), (TextView) helper.getView(R.id.tvFansName), (TextView) helper.getView(R.id.tvFansLevel),
                            item.getFans_group_name(), Integer.parseInt(item.getFans_group_user_level()));
                } else {
                    HnLevelUtil.setUserLevel((ImageView) helper.getView(R.id.mIvCharmLv), item.getUserCharmLv(), (ImageView) helper.getView(R.id.mIvRichLv), item.getUserRichLv(),
                            (FrescoImageView) helper.getView(R.id.mIvMedal), item.getUserNobilitySource(), (FrescoImageView) helper.getView(R.id.mIvHeadTitle), item.getUserTitleSource());
                }

                TextView tvNameEmotion = helper.getView(R.id.mTvName);
                RelativeLayout rlMsgContent = helper.getView(R.id.rlMsgContent);
                // The cast requires rlMsgContent's parent in this layout to be a FrameLayout. Any
                // other parent type throws ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlMsgContent.getLayoutParams();
                // Only "Y" turns on the super-user style: 8dp margins on left, top and right and
                // 4dp at the bottom, the super-rich name colour, corner GIFs, and the configured
                // nine-patch background when its URL is set.
                if("Y".equals(item.getIs_last_month_super_user())){
                    if(params != null){
                        params.setMargins((int) HnUtils.dp2px(getContext().getResources(), 8),
                                (int) HnUtils.dp2px(getContext().getResources(), 8),
                                (int) HnUtils.dp2px(getContext().getResources(), 8),
                                (int) HnUtils.dp2px(getContext().getResources(), 4));
                    }
                    //设置文字颜色
                    tvNameEmotion.setTextColor(ContextCompat.getColor(getContext(), R.color.super_rich_in_room));
                    // The six corner and bottom views receive the GIF data from HnSuperRichConfig.
                    // The else branch passes null for the same six views to reset them.
                    ChatUiUtils.setBubbleGif((HnSuperRichConfig.getInstance().bindBubbleGifData()),
                            (FrescoImageView) helper.getView(R.id.mIvLeftTop),
                            (FrescoImageView) helper.getView(R.id.mIvLeftBottom),
                            (FrescoImageView) helper.getView(R.id.mIvRightTop),
                            (FrescoImageView) helper.getView(R.id.mIvRightBottom),
                            (FrescoImageView) helper.getView(R.id.mIvBigLeftBottom),
                            (FrescoImageView) helper.getView(R.id.mIvBigRightBottom)
                    );
                    //设置背景
                    if (!TextUtils.isEmpty(HnSuperRichConfig.getInstance().get9patch())) {
                        // This SimpleTarget is not bound to rlMsgContent, so Glide does not cancel
                        // it when the row is rebound. Its callback sets the background on whatever
                        // bean the holder shows at delivery time.
                        Glide.with(getContext()).asBitmap().load(HnSuperRichConfig.getInstance().get9patch()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                // This uses the same chunk choice as the chat bubble: the embedded
                                // nine-patch chunk if there is one, otherwise one built by
                                // GlideUtil.createNinePic from the bitmap's size.
                                if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                                    NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                                    helper.getView(R.id.rlMsgContent).setBackground(chatNineDrawable);
                                } else {
                                    NinePatchDrawable chatNineDrawable = new NinePatchDrawable(bitmap, GlideUtil.createNinePic(bitmap.getWidth(), bitmap.getHeight()), new Rect(), null);
                                    helper.getView(R.id.rlMsgContent).setBackground(chatNineDrawable);

                                }

                            }
                        });
                    } else {
                        rlMsgContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black_t84_6));
                    }
                } else {
                    //复原
                    if(params != null){
                        // Normal senders get zero margins, the default background, the muted white
                        // name colour and no GIFs. This undoes any super-user styling left on the
                        // recycled row.
                        params.setMargins(0, 0, 0, 0);
                    }
                    //复原
                    rlMsgContent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_black_t84_6));
                    tvNameEmotion.setTextColor(ContextCompat.getColor(getContext(), R.color.comm_text_color_white_t20));
                    ChatUiUtils.setBubbleGif(null,
                            (FrescoImageView) helper.getView(R.id.mIvLeftTop),
                            (FrescoImageView) helper.getView(R.id.mIvLeftBottom),
                            (FrescoImageView) helper.getView(R.id.mIvRightTop),
                            (FrescoImageView) helper.getView(R.id.mIvRightBottom),
                            (FrescoImageView) helper.getView(R.id.mIvBigLeftBottom),
                            (FrescoImageView) helper.getView(R.id.mIvBigRightBottom)
                    );
                }
                // Reassigning the params applies the margins changed above. Changing the params
                // object alone does not trigger a new layout.
                rlMsgContent.setLayoutParams(params);

                tvNameEmotion.setText(item.getUserName());
                if ("gold".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_3);
                    helper.setGone(R.id.mIvGuradType, false);
                } else 	if ("silver".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_2);
                    helper.setGone(R.id.mIvGuradType, false);
                } else if ("bronze".equals(item.getGuardType())) {
                    helper.setImageResource(R.id.mIvGuradType, R.drawable.icon_radio_gurad_min_lv_1);
                    helper.setGone(R.id.mIvGuradType, false);
                } else {
                    helper.setGone(R.id.mIvGuradType, true);
                }

                helper.setGone(R.id.mIvGoodNumber, !HnUserControl.getInstance().isGoodUserNumber(item.getUserNumber(), ""));
                HnLevelUtil.setNewUserIcon((HnSkinTextView) helper.getView(R.id.mIvNewUser), item.getUser_agent_category());
                helper.setGone(R.id.mIvNewUser, !item.isUserShowNew());
                // A new LotsView is built on every bind. removeAllViews first drops the previous
                // one, so the container holds only this bean's content.
                LotsView lotsView = new LotsView(getContext());
                //刷新
                rlMsgContent.removeAllViews();
                lotsView.setData(item);
                rlMsgContent.addView(lotsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                FrescoExtKt.setControllerDefUrlNoPlace((FrescoImageView) helper.getView(R.id.mIvUserHead), item.getUserAvater());

                if (TtRoomConstans.userIsSuperAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_service);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsOwner(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_house);
                    helper.setGone(R.id.mIvAdmin, false);
                } else if (TtRoomConstans.userIsAdmin(item.getUserType())) {
                    helper.setImageResource(R.id.mIvAdmin, R.drawable.icon_room_admin);
                    helper.setGone(R.id.mIvAdmin, false);
                } else {
                    helper.setGone(R.id.mIvAdmin, true);
                }

                break;
            case 43://成为送花人
                // Null content sets nothing, so a recycled row keeps its earlier system text.
                if (item.getContent() != null) {
                    helper.setText(R.id.mTvSystem,item.getContent());
                }
                break;
            case 28://上下麦通知
                String upAndDownSeatContent;
                // Content holds the seat: "9" is the boss seat, "0" the host seat, and any other
                // value is a numbered mic. For example, "3" with isUpSeat true gives the name
                // followed by "上了3号麦" (went up to mic 3).
                if ("9".equals(item.getContent())) {
                    upAndDownSeatContent = item.getUserName() + (item.isUpSeat() ? "上" : "下") + "了老板位";
                } else if ("0".equals(item.getContent())) {
                    upAndDownSeatContent = item.getUserName() + (item.isUpSeat() ? "上" : "下") + "了主持位";
                } else {
                    upAndDownSeatContent = item.getUserName() + (item.isUpSeat() ? "上" : "下") + "了" + item.getContent() + "号麦";
                }

                SpannableString spannableString6 = new SpannableString(upAndDownSeatContent);
                // Only the user's name, always at the start, is coloured #00FFEB. getUserName()
                // must be non-null.
                spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFEB")), 0 , item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.mTvSystem,spannableString6);
                break;
            case 29://加入粉丝团
                // Content is the joining member's name. It is coloured #00FFEB over [0, name
                // length), followed by " 已加入粉丝团" (joined the fan club).
                String joinContent = item.getContent() + " 已加入粉丝团";
                SpannableString groupJoinSpan = new SpannableString(joinContent);
                groupJoinSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00FFEB")), 0 , item.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.mTvSystem, groupJoinSpan);
                break;
            case 32:
                TextView tvSystem = helper.getView(R.id.mTvSystem);
                try {
                    // Only an HnIntimacyRelationEnterNotifyEntity is handled. Any other object, or
                    // an empty notify text, leaves mTvSystem unchanged.
                    if (item.getObj() != null && item.getObj() instanceof HnIntimacyRelationEnterNotifyEntity){
                        HnIntimacyRelationEnterNotifyEntity entity = (HnIntimacyRelationEnterNotifyEntity) item.getObj();
                        if (entity != null && !TextUtils.isEmpty(entity.getNotify())) {
                            if (entity.getColor_text() != null && !entity.getColor_text().isEmpty()) {
                                // The highlight texts and their parsed colours are built as
                                // parallel arrays, so entry i of each belongs to the same
                                // color_text item.
                                String[] highlightString = new String[entity.getColor_text().size()];
                                int[] highlightColor = new int[entity.getColor_text().size()];
                                for (int i = 0; i < entity.getColor_text().size(); i++) {
                                    highlightString[i] = entity.getColor_text().get(i).getText();
                                    // Color.parseColor throws on a malformed colour. The empty
                                    // catch below then leaves the view with its earlier text.
                                    highlightColor[i] = Color.parseColor(entity.getColor_text().get(i).getColor());
                                }
                                tvSystem.setText(StringDesignUtil.getSpannableStringBuilder(entity.getNotify(), highlightString, highlightColor));
                            } else {
                                tvSystem.setText(entity.getNotify());
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 31:  //新系统通知
                TextView tvContent = helper.getView(R.id.mTvSystem);
                try {
                    if (item.getObj() != null){
                        // The object is cast to a list without a check. A non-list object throws
                        // ClassCastException, which the empty catch below swallows.
                        List<HnRoomMsgModel.DataBean.ContentBean> deliveryContent = (List<HnRoomMsgModel.DataBean.ContentBean>) item.getObj() ;
                        // Only the first two entries are used, and they are joined with nothing
                        // between them. For example, "Alice" and "joined" become "Alicejoined",
                        // with each part in its own colour. Fewer than two entries leaves the view
                        // unchanged.
                        if (deliveryContent != null && deliveryContent.size()>=2){
                            tvContent.setText(StringDesignUtil.getSpannableStringBuilder(deliveryContent.get(0).getText()+deliveryContent.get(1).getText(),new String[]{deliveryContent.get(0).getText(),deliveryContent.get(1).getText()}, new int[]{Color.parseColor(deliveryContent.get(0).getColor()),Color.parseColor(deliveryContent.get(1).getColor())}));
                        }
                    }
                }catch (Exception e){}
                break;
            case 33:
                helper.setText(R.id.mTvName, item.getUserName());
                // As in type 17, the recipient is shown as "自己" (self) when the sender id equals
                // the mic id.
                helper.setText(R.id.mTvNameMic, item.getUserId().equals(item.getUserMicId()) ? "自己" : item.getUserMicName());
                // A gift count above 1 shows the treasure name plus "X" and the count. Otherwise
                // the treasure count is used, with "X" only when it is non-empty. Integer.valueOf
                // throws on a non-numeric count, with no try block here.
                if(item.getGiftNumber()!=null && Integer.valueOf(item.getGiftNumber())>1){
                    helper.setText(R.id.mTvNum," "+item.getTreasureName() +"X"+item.getGiftNumber());
                }else {
                    helper.setText(R.id.mTvNum, " "+ item.getTreasureName()+(item.getTreasureNum().isEmpty() ? "": "X" )+item.getTreasureNum());
                }
                FrescoExtKt.setControllerDefUrlCenterInside(helper.getView(R.id.mIvGift), item.getTreasureIcon());
                // getGift_list() must not return null, because isEmpty is called on it directly.
                List<HnRoomImGiftMsgEntity.DataBean.GiftBean> giftNumber=item.getGift_list();
                if(!giftNumber.isEmpty()){
                    //标识点
                    if(!"-1".equals(giftNumber.get(0).getGift_id())){
                        giftNumber.add(0,new HnRoomImGiftMsgEntity.DataBean.GiftBean("-1"));
                    }
                    // The nested recycler comes from the shared library's R class, not this app's.
                    final RecyclerView recyclerView=helper.getView(com.hn.library.R.id.mRecycler);
                    // The 2dp and 4dp flow spacing is added only when the recycler has no
                    // decoration, or its first slot is null. Rebinding the recycled row therefore
                    // does not stack extra spacing.
                    if(recyclerView.getItemDecorationCount()>0){
                        if(recyclerView.getItemDecorationAt(0)==null){
                            recyclerView.addItemDecoration(new HnSpacesFlowDecoration(HnDimenUtil.dp2px(getContext(),2), HnDimenUtil.dp2px(getContext(),4)));
                        }
                    }else { recyclerView.addItemDecoration(new HnSpacesFlowDecoration(HnDimenUtil.dp2px(getContext(),2), HnDimenUtil.dp2px(getContext(),4))); }
                    recyclerView.setHasFixedSize(true);
                    // A new FlowLayoutManager is created on every bind, with both scroll
                    // directions disabled. The gift chips wrap inside the row and scroll only with
                    // the outer list.
                    FlowLayoutManager layoutManager = new FlowLayoutManager() {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    recyclerView.setLayoutManager(layoutManager);
                    // A new inner adapter is created on every bind. It captures this bean and
                    // reads getGift_list() each time for its count and entries.
                    CommRecyclerAdapter commRecyclerAdapter=new CommRecyclerAdapter() {
                        @Override
                        protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                            // The marker row and the real gift rows toggle mTvStart and the count,
                            // image and combo views in opposite directions. Only real gifts load a
                            // logo.
                            if("-1".equals(item.getGift_list().get(position).getGift_id())){
                                holder.setGone(R.id.mTvStart,true);
                                holder.setGone(R.id.mTvNumItem,false);
                                holder.setGone(R.id.mIvGiftItem,false);
                                holder.setGone(R.id.iconCombo2,false);
                                holder.setGone(R.id.iconCombo,false);
                            }else {
                                holder.setGone(R.id.mTvStart,false);
                                holder.setGone(R.id.mTvNumItem,true);
                                holder.setGone(R.id.mIvGiftItem,true);
                                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvGiftItem), item.getGift_list().get(position).getGift_logo());
                                HnRoomImGiftMsgEntity.DataBean.GiftBean giftBean=item.getGift_list().get(position);
                                // More than two entries (the marker plus at least two gifts) show
                                // a plain "X" count. A single gift instead toggles both combo
                                // icons on a count above 1 and draws that count as digit images.
                                if(item.getGift_list().size()>2){
                                    holder.setTextViewText(R.id.mTvNumItem,"X"+giftBean.getGift_number());
                                }else {
                                    //连送标识
                                    if(Integer.valueOf(giftBean.getGift_number())>1){
                                        holder.setGone(R.id.iconCombo,true);
                                    }else {
                                        holder.setGone(R.id.iconCombo,false);
                                    }
                                    if(Integer.valueOf(giftBean.getGift_number())>1){
                                        holder.setGone(R.id.iconCombo2,true);
                                        holder.setTextViewText(R.id.mTvNumItem,getSpannableString(giftBean.getGift_number()));
                                    }else {
                                        holder.setGone(R.id.iconCombo2,false);
                                        holder.setTextViewText(R.id.mTvNumItem,"X"+giftBean.getGift_number());
                                    }
                                }
                            }

                        }
                        @Override
                        public int getItemCount() {
                            // The count includes the marker entry, so two gifts give 3 inner rows.
                            return item.getGift_list().size();
                        }
                        @Override
                        protected int getLayoutID(int viewType) {
                            // Every position, including the marker, uses the same item layout. The
                            // marker is told apart only by the visibility toggles in onBindView.
                            return R.layout.adapter_item_room_public_chat_send_treasure_all_item;
                        }
                    };
                    recyclerView.setAdapter(commRecyclerAdapter);
                }

                break;
            case 42:
                // The conversation text is parsed as HTML in legacy mode, so tags in it are
                // rendered rather than shown as text.
                helper.setText(R.id.mTvName, HtmlCompat.fromHtml(item.getConversationText(),HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
        }
    }

    /**
     * Replaces each character of the count with a digit image. For "12", the drawables named
     * commbo_1 and commbo_2 are looked up by name in the app package.
     */
    private SpannableString getSpannableString(String giftNumber){
        SpannableString spannableString=new SpannableString(giftNumber);
        for (int i=0;i<giftNumber.length();i++){
            // Character.getNumericValue gives 0 to 9 for decimal digits. Other characters give
            // other values, such as -1, and getIdentifier returns 0 when no drawable has the built
            // name.
            int number= Character.getNumericValue(giftNumber.charAt(i));
            Drawable drawable=ContextCompat.getDrawable(getContext(),HnUiUtils.getResources().getIdentifier("commbo_"+number, "drawable", HnUtils.getPackageName()));
            // Each digit image is given fixed 25 by 40 pixel bounds, in raw pixels rather than dp.
            // ALIGN_BOTTOM aligns it with the bottom of the text line.
            drawable.setBounds(0,0,25,40);
            ImageSpan imageSpan=new ImageSpan(drawable,ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan,i,i+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Stores the current room id in mNowRoomId. Each call replaces the previous value.
     */
    public void setNowRoomId(String nowRoomId){
        this.mNowRoomId=nowRoomId;
    }
}

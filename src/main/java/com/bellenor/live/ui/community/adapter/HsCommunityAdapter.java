/*
 * Binds community post rows into one of four layouts chosen by item type (0 to 3): plain text,
 * image grid, video player or voice bubble. Which layout set is used depends on the constructor,
 * and the isDetail flag switches the row between list mode and detail-page mode. The full convert
 * fills the header, counters, topic tag, text collapse state and the media for the type. The
 * payload convert refreshes only the follow and like views. Voice playback state lives in four
 * shared fields, which the play click handler, its completion callback and each rebind read and
 * hand over between rows. Each item's content_state keeps the measured text-collapse result across
 * rebinds.
 */
package com.bellenor.live.ui.community.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.control.HnUserControl;
import com.hn.library.emoji.HnEmojiUtil;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.glide.GlideUtil;
import com.hn.library.recycler.HnNoTouchMeaRecyclerView;
import com.hn.library.utils.DataTimeUtils;
import com.hn.library.utils.HnLevelUtil;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.model.HnCommunityListModel;
import com.dalriro.jzvd.Jzvd;
import com.dalriro.jzvd.JzvdStd;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.community.activity.HnCommunityVoiceTipActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multi-type adapter over post items. Implementing LoadMoreModule lets the owning list attach
 * paging to it.
 */
public class HsCommunityAdapter extends BaseMultiItemQuickAdapter<HnCommunityListModel.DBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * short_posts_id of the post whose voice was last started. A row counts as playing only when
     * this id matches and mVoicePlaying is true.
     */
    private String mPlayVoiceCommunityId;
    /**
     * Used only in list mode. When true the row shows short_posts_selection_time instead of
     * short_posts_update_time.
     */
    private boolean isRecommCommunity = false;//是否在最新推荐话题中

    /**
     * Set true when playback starts. Set false when the user taps the playing row or when the
     * completion callback runs.
     */
    private boolean mVoicePlaying = false;
    /**
     * Play/stop icon of the row now shown as playing, or null. It is reset to the play icon and
     * nulled before another row takes over.
     */
    private ImageView mIvVoicePlay;
    /**
     * Sound-wave view of the row now shown as playing, or null. It is handled in step with
     * mIvVoicePlay.
     */
    private ImageView mIvVoiceTint;

    /**
     * 最大显示行数
     */
    private final int MAX_LINE_COUNT = 4;
    /**
     * 未知状态展开收起
     */
    private final int STATE_UNKNOW = -1;
    /**
     * 不需要展开收起
     */
    private final int STATE_NOT_OVERFLOW = 1;
    /**
     * 收起状态展开收起
     */
    private final int STATE_COLLAPSED = 2;
    /**
     * 展开状态展开收起
     */
    private final int STATE_EXPANDED = 3;

    //话题标签的正则
    private String regex = "#(\\w+?)#";
    /**
     * Compiled from regex in both constructors. Only generateSp reads it, so topic spans appear
     * only in voice rows.
     */
    private Pattern mPattern;

    /**
     * Set only by the first constructor. When true, the tag and report are hidden, follow and chat
     * are shown, the text is never collapsed and taps do not open the detail page.
     */
    private boolean isDetail = false;
    /**
     * Stays true when the second constructor is used; the first constructor sets it false. When
     * true, convert adjusts the side margins of the content blocks.
     */
    private boolean isDada = true;

    /**
     * Registers the four item-type layouts, compiles the topic pattern and records the detail
     * flag.
     */
    public HsCommunityAdapter(List<HnCommunityListModel.DBean.ItemsBean> data, boolean isDetail, boolean hs) {
        super(data);
        isDada = false;
        addItemType(0, R.layout.bbs_adapter_community_type_word);
        addItemType(1, R.layout.bbs_adapter_community_type_image);
        addItemType(2, R.layout.bbs_adapter_community_type_video);
        addItemType(3, R.layout.bbs_adapter_community_type_voice);
        mPattern = Pattern.compile(regex);
        // Taps on these ids go to whatever child-click listener the owner registers. This class
        // sets no handler of its own for them.
        addChildClickViewIds(R.id.mTvZanNum, R.id.mTvGiftNum, R.id.mTvReport,
                R.id.mIvImag, R.id.mTvFollow,R.id.chatTv);
        this.isDetail = isDetail;
    }

    /**
     * Registers the alternative layout set for the four types and leaves isDada true. isDetail
     * stays false, so rows behave as list rows.
     */
    public HsCommunityAdapter(List<HnCommunityListModel.DBean.ItemsBean> data) {
        super(data);
        addItemType(0, R.layout.bbs_adapter_community_type_word_dada);
        addItemType(1, R.layout.bbs_adapter_community_type_image_dada);
        addItemType(2, R.layout.bbs_adapter_community_type_video_dada);
        addItemType(3, R.layout.bbs_adapter_community_type_voice_dada);
        mPattern = Pattern.compile(regex);
        addChildClickViewIds(R.id.mTvZanNum, R.id.mTvGiftNum, R.id.mTvReport,
                R.id.mIvImag, R.id.mTvFollow,R.id.chatTv);

    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    /**
     * Takes effect on rows bound after the call. Rows already on screen change only when they are
     * rebound.
     */
    public void setRecommCommunity(boolean recommCommunity) {
        isRecommCommunity = recommCommunity;
    }

    /**
     * Full bind of one row. Shared header and footer parts come first, then the text and its
     * collapse state, then the media for the type, then the click handlers. Every branch sets
     * views both ways (shown or hidden), because a recycled holder may still hold another post's
     * state.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HnCommunityListModel.DBean.ItemsBean item) {


        // Margins in dp converted to pixels: header 4 each side, footer, image and video blocks
        // 12, voice block 2. getViewOrNull is used because each layout has only some of these
        // blocks.
        if(isDada) {
            // 调整各内容区域的左右边距
            View headerView = (View) helper.getView(R.id.headerRoot);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            layoutParams.leftMargin = HnUtils.dip2px(getContext(), 4);
            layoutParams.rightMargin = layoutParams.leftMargin;
            headerView.setLayoutParams(layoutParams);
            int margin15 = HnUtils.dip2px(getContext(), 12);
            View footRoot = helper.getView(R.id.footerRoot);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) footRoot.getLayoutParams();
            layoutParams2.leftMargin = margin15;
            layoutParams2.rightMargin = margin15;
            footRoot.setLayoutParams(layoutParams2);

            View imageContent = helper.getViewOrNull(R.id.imageContent);
            if (imageContent != null) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) imageContent.getLayoutParams();
                layoutParams1.leftMargin = margin15;
                layoutParams1.rightMargin = margin15;
                imageContent.setLayoutParams(layoutParams1);
            }


            View videoContent = helper.getViewOrNull(R.id.mRlVideo);
            if (videoContent != null) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) videoContent.getLayoutParams();
                layoutParams1.leftMargin = margin15;
                layoutParams1.rightMargin = margin15;
                videoContent.setLayoutParams(layoutParams1);
            }

            View voiceContent = helper.getViewOrNull(R.id.voiceContent);
            if (voiceContent != null) {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) voiceContent.getLayoutParams();
                layoutParams1.leftMargin = HnUtils.dip2px(getContext(), 2);
                layoutParams1.rightMargin = layoutParams1.leftMargin;
                voiceContent.setLayoutParams(layoutParams1);
            }
        }

        // Only the first tag is shown. A tap opens the tag page with that tag's id and text, which
        // needs the context to be a BaseActivity or the cast throws.
        if(isDetail){
            helper.getView(R.id.mSpTvTag).setVisibility(View.GONE);
        }else if(item.getTag() != null && item.getTag().size() != 0){
            helper.getView(R.id.mSpTvTag).setVisibility(View.VISIBLE);

            helper.setText(R.id.mSpTvTag,item.getTag().get(0).getShort_posts_tag_text());
            helper.getView(R.id.mSpTvTag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HnCommunityTipActivity.luncher((BaseActivity) getContext(),
                            item.getTag().get(0).getShort_posts_tag_id(),item.getTag().get(0).getShort_posts_tag_text());

                }
            });
        }else {
            helper.getView(R.id.mSpTvTag).setVisibility(View.GONE);
        }

        // The avatar and its frame are loaded on every bind, so a recycled row never keeps the
        // previous user's images.
        FrescoExtKt.setControllerDefUrl(((FrescoImageView) helper.getView(R.id.mIvImag)), item.getUser_avatar());
        ((HnHeadWearContainerView) helper.getView(R.id.mIvHeadWear)).loadUrl(item.getUser_frame_source(),item.getUser_avatar_frame_svga());

        // In detail mode the report entry is hidden, and follow and chat are hidden for the
        // viewer's own post. Otherwise the follow label reflects is_like_user equal to "Y". In
        // list mode report is shown and follow and chat are hidden; setGone(id, true) hides a
        // view.
        if (isDetail) {
            helper.setGone(R.id.mTvReport, true);
            if(HnUserControl.getInstance().isMe(item.getUser_id())){
                helper.setGone(R.id.mTvFollow, true);
                helper.setGone(R.id.chatTv, true);
            }else if ("Y".equals(item.getIs_like_user())) {
                TextView mTvFollow = ((TextView) helper.getView(R.id.mTvFollow));
                mTvFollow.setText("已关注");
                mTvFollow.setTextColor(Color.parseColor("#80333333"));
            } else {
                TextView mTvFollow = ((TextView) helper.getView(R.id.mTvFollow));
                mTvFollow.setText("关注");
                mTvFollow.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            helper.setGone(R.id.mTvReport, false);
            helper.setGone(R.id.mTvFollow, true);
            helper.setGone(R.id.chatTv, true);
        }

        HnLevelUtil.setUserLevel(
                ((ImageView) helper.getView(R.id.mIvCharmLv)), item.getUser_charm_level(),
                ((ImageView) helper.getView(R.id.mIvRichLv)), item.getUser_rich_level(),
                ((FrescoImageView) helper.getView(R.id.mIvMedal)), item.getUser_nobility_source());


        // A zero count shows a label instead of a number for comments and gifts. Likes always show
        // the formatted number, including 0.
        helper.setText(R.id.mTvCommentNum, item.getShort_posts_comment_num() == 0 ? "评论" : HnUtils.setNoPoint(item.getShort_posts_comment_num() + ""));
        helper.setText(R.id.mTvGiftNum, item.getShort_posts_gift_num() == 0 ? "送礼" : HnUtils.setNoPoint(item.getShort_posts_gift_num() + ""));
        helper.setText(R.id.mTvZanNum, HnUtils.setNoPoint(item.getShort_posts_like_num() + ""));

        // The post counts as liked when posts_like_id is non-empty and not "0". The payload
        // convert repeats this same test.
        if (!TextUtils.isEmpty(item.getPosts_like_id()) && !"0".equals(item.getPosts_like_id())) {
            helper.getView(R.id.mTvZanNum).setSelected(true);
        } else {
            helper.getView(R.id.mTvZanNum).setSelected(false);
        }

        ((HnSkinTextView) helper.getView(R.id.mTvName)).setText(item.getUser_nickname());
        // The gender view is selected only for "female". Any other value, including null, leaves
        // it unselected.
        helper.getView(R.id.mTvSexAndAge).setSelected("female".equals(item.getUser_gender()));

        //判断有没有在房间
        if (!TextUtils.isEmpty(item.getUser_enter_room_id()) && !"0".equals(item.getUser_enter_room_id())) {
            // A room id that is non-empty and not "0" shows the in-room badge. The click handler
            // on mIvInRoom repeats this test before opening the room.
            helper.setGone(R.id.mIvInRoom, false);
            helper.setGone(R.id.mIvInRoomBg, false);
        } else {
            helper.setGone(R.id.mIvInRoom, true);
            helper.setGone(R.id.mIvInRoomBg, true);
        }

        // The admin badge is shown only when user_is_superadmin is "Y".
        if ("Y".equals(item.getUser_is_superadmin())) {
            helper.setGone(R.id.mTvAdmin, false);
        } else {
            helper.setGone(R.id.mTvAdmin, true);
        }

        // Detail mode shows create_time. List mode shows the selection time for recommended lists
        // and the update time otherwise, all formatted by DataTimeUtils.timecha.
        if (isDetail) {
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getCreate_time()));
        } else {
            if (isRecommCommunity) {
                helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getShort_posts_selection_time()));
            } else {
                helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.getShort_posts_update_time()));
            }
        }

        // The pinned badge is shown only when short_posts_is_top is "Y".
        if ("Y".equals(item.getShort_posts_is_top())) {
            helper.setGone(R.id.mIvTopType, false);
        } else {
            helper.setGone(R.id.mIvTopType, true);
        }

        QMUISpanTouchFixTextView mTvContent = helper.getView(R.id.mTvContent);
        TextView mTvContentMore = helper.getView(R.id.mTvContentMore);

        // The collapse state is stored on the item, not the view. Forcing NOT_OVERFLOW here means
        // that item object is never measured again.
        if (isDetail) {
            //详情不需要判断全文文本
            mTvContentMore.setVisibility(View.GONE);
            item.setContent_state(STATE_NOT_OVERFLOW);
        } else {
            // States: UNKNOW (-1) means not measured yet, NOT_OVERFLOW (1) fits within the limit,
            // COLLAPSED (2) is trimmed to MAX_LINE_COUNT, and EXPANDED (3) shows all lines.
            switch (item.getContent_state()) {
                case STATE_UNKNOW:
                    //需要判断是否超过最大行数
                    final ViewTreeObserver vto = mTvContent.getViewTreeObserver();
                    // The listener runs once after layout, when getLineCount reflects the real
                    // wrapped text. It removes itself first so later frames don't re-measure.
                    // Example: 6 lines is more than 4, so the text is cut to 4 lines, the more
                    // view is shown and the state becomes COLLAPSED. With 3 lines the state
                    // becomes NOT_OVERFLOW. Returning true lets this frame draw.
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            int lineCount = mTvContent.getLineCount();
                            if (lineCount > MAX_LINE_COUNT) {
                                mTvContent.setMaxLines(MAX_LINE_COUNT);//设置最大显示行数
                                mTvContentMore.setVisibility(View.VISIBLE);
                                item.setContent_state(STATE_COLLAPSED);
                            } else {
                                mTvContentMore.setVisibility(View.GONE);
                                item.setContent_state(STATE_NOT_OVERFLOW);
                            }
                            return true;
                        }
                    });
                    //先不限制行数，绘制前再测量实际行数
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    break;
                // The state is already known, so no measuring is needed and the result is applied
                // directly.
                case STATE_COLLAPSED:
                    mTvContent.setMaxLines(MAX_LINE_COUNT);
                    mTvContentMore.setVisibility(View.VISIBLE);
                    break;
                // EXPANDED keeps the more view visible while showing every line.
                case STATE_EXPANDED:
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvContentMore.setVisibility(View.VISIBLE);
                    break;
                case STATE_NOT_OVERFLOW:
                    mTvContentMore.setVisibility(View.GONE);
                    break;
            }
        }

        FrescoImageView moodView = helper.getView(R.id.mIvMood);

        // Voice rows set the raw word text with clickable topic spans from generateSp. The
        // span-touch settings on mTvContent are needed for those spans to take taps.
        if (helper.getItemViewType() == 3) {
            mTvContent.setMovementMethodDefault();
            mTvContent.setNeedForceEventToParent(true);
            mTvContent.setText(generateSp(item.getShort_posts_word()));
        } else {
            // Other types drop everything up to the first space. Example: "abc hello world"
            // becomes "hello world"; text without a space stays as it is. The word must not be
            // null here, because split is called outside the try.
            String replaceString = item.getShort_posts_word();
            String[] temp = replaceString.split(" ", 2);
            if (temp.length >= 2) {
                replaceString = temp[1];
            }

            // Mood icon and emoji text. If either throws, the text falls back to the full unsplit
            // word and no emoji handling is done.
            try {
                if (!TextUtils.isEmpty(item.getShort_posts_mood_icon())) {
                    moodView.setVisibility(View.VISIBLE);
                    FrescoExtKt.setControllerDefUrl(moodView, item.getShort_posts_mood_icon(), 120f);
                } else {
                    moodView.setVisibility(View.GONE);
                }
                HnEmojiUtil.handlerEmojiText(mTvContent, replaceString, getContext(), false);

            } catch (Exception e) {
                mTvContent.setText(item.getShort_posts_word());
            }
        }

        // Opens the detail page and bumps the local watch count, then rebinds this row by its
        // current index. Does nothing in detail mode.
        mTvContentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetail) return;
                HnCommunityDetailActivity.luncher((Activity) getContext(), item, item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                notifyItemChanged(getData().indexOf(item));
            }
        });

        //视频、图片、语音个性化布局
        switch (helper.getItemViewType()) {
            // Image type. An empty images string hides both the grid and the single-image view.
            // Otherwise the display list short_posts_images_list_show decides the layout.
            case 1:
                HnNoTouchMeaRecyclerView mRecyclerItem = helper.getView(R.id.mRecyclerItem);

                if (TextUtils.isEmpty(item.getShort_posts_images())) {
                    mRecyclerItem.setVisibility(View.GONE);
                    helper.setGone(R.id.mIvImageOne, true);
                } else {
                    List<String> mImageData = item.getShort_posts_images_list_show();
                    if (mImageData != null && mImageData.size() >= 1) {

                        // One image uses the large single view. Its tap opens the viewer at index
                        // 0 over short_posts_images_list, not over the display list.
                        if (mImageData.size() == 1) {
                            mRecyclerItem.setVisibility(View.GONE);
                            helper.setGone(R.id.mIvImageOne, false);

                            FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.mIvImageOne), mImageData.get(0), 120f);
                            helper.getView(R.id.mIvImageOne).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setOnItemImageClick(item.getShort_posts_images_list(), 0);
                                }
                            });
                        } else {
                            // Two or more images use a 3-column grid that does not scroll on its
                            // own. A new layout manager and a new adapter are set on every bind.
                            mRecyclerItem.setVisibility(View.VISIBLE);
                            helper.setGone(R.id.mIvImageOne, true);
                            mRecyclerItem.setHasFixedSize(true);
                            mRecyclerItem.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });

                            mRecyclerItem.setAdapter(new CommRecyclerAdapter() {
                                @Override
                                protected void onBindView(com.hn.library.base.adapter.BaseViewHolder holder, int position) {
                                    // Positions past the list or holding the "empty" placeholder
                                    // become invisible cells. Tapping them opens the detail page
                                    // like the rest of the row.
                                    if (position >= mImageData.size() || "empty".equals(mImageData.get(position))) {
                                        holder.getView(R.id.mIvImageItem).setVisibility(View.INVISIBLE);
                                    } else {
                                        holder.getView(R.id.mIvImageItem).setVisibility(View.VISIBLE);
                                        FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvImageItem), mImageData.get(position));
                                    }

                                    holder.getView(R.id.mRlChild).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (position >= mImageData.size() || "empty".equals(mImageData.get(position))) {
                                                if (isDetail) return;
                                                HnCommunityDetailActivity.luncher((Activity) HsCommunityAdapter.this.getContext(), item, item.getShort_posts_id(), true);
                                                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                                                int index = HsCommunityAdapter.this.getData().indexOf(item);
                                                notifyItemChanged(index);

                                            } else {
                                                // With exactly 4 images in the full list, grid
                                                // positions map to image indices as 0 to 0, 1 to 1,
                                                // 3 to 2 and 4 to 3. Other counts pass the position
                                                // unchanged, and setOnItemImageClick resets an
                                                // out-of-range index to 0.
                                                if (item.getShort_posts_images_list().size() == 4) {
                                                    int positionNew;
                                                    if (position == 4) {
                                                        positionNew = 3;
                                                    } else if (position == 3) {
                                                        positionNew = 2;
                                                    } else {
                                                        //其余位置不变
                                                        positionNew = position;
                                                    }
                                                    setOnItemImageClick(item.getShort_posts_images_list(), positionNew);
                                                } else {
                                                    setOnItemImageClick(item.getShort_posts_images_list(), position);
                                                }
                                            }
                                        }
                                    });
                                }

                                // Rounds the cell count up to whole rows of 3: sizes 2 give 3, 4
                                // or 5 give 6, and 7 or 8 give 9. Other sizes keep their count,
                                // e.g. 6 gives 6. Example: 5 images give 6 cells, and cell 5 is an
                                // invisible filler.
                                @Override
                                public int getItemCount() {
                                    if (mImageData.size() == 1 || mImageData.size() == 2) {
                                        return 3;
                                    } else if (mImageData.size() == 4 || mImageData.size() == 5) {
                                        return 6;
                                    } else if (mImageData.size() == 7 || mImageData.size() == 8) {
                                        return 9;
                                    } else {
                                        return mImageData.size();
                                    }
                                }

                                @Override
                                protected int getLayoutID(int viewType) {
                                    return R.layout.bbs_adapter_community_item_image;
                                }
                            });
                        }
                    } else {
                        mRecyclerItem.setVisibility(View.GONE);
                        helper.setGone(R.id.mIvImageOne, true);
                    }
                }
                break;
            case 2://视频
                // Sets the video url with the nickname as title, and loads the cover from
                // short_posts_images at 120f.
                JzvdStd videoplayer = helper.getView(R.id.mVideoplayer);
                videoplayer.setUp(item.getShort_posts_video(), item.getUser_nickname(), 1);
                FrescoExtKt.setControllerDefUrl(videoplayer.thumbImageView, item.getShort_posts_images(), 120f);
                break;
            case 3://语音
                // Duration is shown as the raw number followed by a seconds mark.
                helper.setText(R.id.mTvVoiceLong, item.getShort_posts_media_duration() + "″");

                // The bubble background is loaded as a bitmap. If it carries its own nine-patch
                // chunk, that chunk is used. Otherwise GlideUtil.createNinePic builds one from the
                // bitmap's width and height, so the image can stretch around the voice bar.
                if (item.getUser_bubble_info() != null) {
                    if (!TextUtils.isEmpty(item.getUser_bubble_info().getUser_bubble_9patch())) {
                        Glide.with(getContext()).asBitmap()
                                .load(item.getUser_bubble_info().getUser_bubble_9patch())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (NinePatch.isNinePatchChunk(resource.getNinePatchChunk())) {
                                            NinePatchDrawable patchDrawable = new NinePatchDrawable(resource, resource.getNinePatchChunk(), new Rect(), null);
                                            helper.getView(R.id.mRlVoiceClick).setBackground(patchDrawable);
                                        } else {
                                            NinePatchDrawable patchDrawable = new NinePatchDrawable(resource, GlideUtil.createNinePic(resource.getWidth(), resource.getHeight()), new Rect(), null);
                                            helper.getView(R.id.mRlVoiceClick).setBackground(patchDrawable);
                                        }
                                    }
                                });
                    } else {
                        // No bubble image url, so the default voice background shape is used.
                        helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    }

                    // Corner gifs come from the bubble's gif list. The no-bubble branch passes
                    // null for the same six views.
                    ChatUiUtils.setBubbleGif(item.getUser_bubble_info().getUser_bubble_gif_list(),
                            ((FrescoImageView) helper.getView(R.id.mIvLeftTop)),
                            ((FrescoImageView) helper.getView(R.id.mIvLeftBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvRightTop)),
                            ((FrescoImageView) helper.getView(R.id.mIvRightBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvBigLeftBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvBigRightBottom)));
                } else {
                    helper.getView(R.id.mRlVoiceClick).setBackgroundResource(R.drawable.bbs_shape_voice_bg);
                    ChatUiUtils.setBubbleGif(null, ((FrescoImageView) helper.getView(R.id.mIvLeftTop)),
                            ((FrescoImageView) helper.getView(R.id.mIvLeftBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvRightTop)),
                            ((FrescoImageView) helper.getView(R.id.mIvRightBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvBigLeftBottom)),
                            ((FrescoImageView) helper.getView(R.id.mIvBigRightBottom)));
                }

                //恢复正在播放语音的播放状态
                if (!TextUtils.isEmpty(mPlayVoiceCommunityId) && mPlayVoiceCommunityId.equals(item.getShort_posts_id()) && mVoicePlaying) {
                    // This row holds the playing post, for example after scrolling back to it. The
                    // views held by the old refs, possibly from another holder, are reset first;
                    // then the refs point at this row's views and the wave animation restarts.
                    if (mIvVoiceTint != null) {
                        mIvVoiceTint.setImageResource(R.drawable.pinkbf_00000);
                        mIvVoiceTint = null;
                    }
                    if (mIvVoicePlay != null) {
                        mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_play);
                        mIvVoicePlay = null;
                    }

                    mIvVoicePlay = helper.getView(R.id.mIvVoicePlay);
                    mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_stop);

                    mIvVoiceTint = helper.getView(R.id.mIvVoiceAnim);
                    mIvVoiceTint.setImageResource(R.drawable.anim_voice_sound_red);
                    // The cast needs anim_voice_sound_red to be an animation drawable.
                    AnimationDrawable animDrawable = (AnimationDrawable) mIvVoiceTint.getDrawable();
                    animDrawable.start();

                } else {
                    // Not the playing post. Icons are reset, and refs are cleared only when they
                    // point at this holder's views, so a later stop or completion won't touch a
                    // recycled row now showing another post.
                    ImageView ivPlay = helper.getView(R.id.mIvVoicePlay);
                    ImageView ivAnim = helper.getView(R.id.mIvVoiceAnim);
                    ivPlay.setImageResource(R.drawable.icon_user_home_voice_play);
                    ivAnim.setImageResource(R.drawable.pinkbf_00000);
                    if (mIvVoicePlay == ivPlay) mIvVoicePlay = null;
                    if (mIvVoiceTint == ivAnim) mIvVoiceTint = null;
                }

                //播放语音
                helper.getView(R.id.mIvVoicePlay).setOnClickListener(v -> {

                    // Playback is refused while the Hawk flag is_in_call_voice is true. The
                    // contains check keeps a missing key from being unboxed as null.
                    if (Hawk.contains("is_in_call_voice") && (Boolean) Hawk.get("is_in_call_voice")) {
                        HnToastUtils.showCenterToast("当前正在通话中，结束通话再来吧");
                        return;
                    }

                    // Any playing video is stopped before voice handling, including when this tap
                    // stops voice.
                    Jzvd.releaseAllVideos();

                    // Tapping the row that is playing acts as stop. The flag flips to false, the
                    // player is paused and released, both icons are reset and the handler returns.
                    if (!TextUtils.isEmpty(mPlayVoiceCommunityId) && mPlayVoiceCommunityId.equals(item.getShort_posts_id()) && mVoicePlaying) {
                        mVoicePlaying = !mVoicePlaying;
                        MediaManager.pause();
                        MediaManager.release();

                        if (mIvVoiceTint != null) {
                            mIvVoiceTint.setImageResource(R.drawable.pinkbf_00000);
                            mIvVoiceTint = null;
                        }
                        if (mIvVoicePlay != null) {
                            mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_play);
                            mIvVoicePlay = null;
                        }

                        return;
                    }

                    // No voice url means nothing changes: no state is touched and current playback
                    // continues.
                    if (TextUtils.isEmpty(item.getShort_posts_voice_url())) {
                        return;
                    }

                    // The order matters. The flag is set and the old player released, the id is
                    // recorded, the previous row's icons are reset, and only then are this row's
                    // icons set to playing before playback starts.
                    mVoicePlaying = true;
                    MediaManager.pause();
                    MediaManager.release();

                    mPlayVoiceCommunityId = item.getShort_posts_id();
                    //红色语音
                    if (mIvVoiceTint != null) {
                        mIvVoiceTint.setImageResource(R.drawable.pinkbf_00000);
                        mIvVoiceTint = null;
                    }
                    if (mIvVoicePlay != null) {
                        mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_play);
                        mIvVoicePlay = null;
                    }

                    mIvVoicePlay = helper.getView(R.id.mIvVoicePlay);
                    mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_stop);

                    mIvVoiceTint = helper.getView(R.id.mIvVoiceAnim);
                    mIvVoiceTint.setImageResource(R.drawable.anim_voice_sound_red);
                    AnimationDrawable animDrawable = (AnimationDrawable) mIvVoiceTint.getDrawable();
                    animDrawable.start();


                    // On completion the flag is cleared and the icons reset. The id is left as it
                    // was, but the false flag alone keeps rebinds from showing this row as
                    // playing.
                    MediaManager.playSound(item.getShort_posts_voice_url(), mediaPlayer -> {
                        mVoicePlaying = false;
                        if (mIvVoiceTint != null) {
                            mIvVoiceTint.setImageResource(R.drawable.pinkbf_00000);
                            mIvVoiceTint = null;
                        }
                        if (mIvVoicePlay != null) {
                            mIvVoicePlay.setImageResource(R.drawable.icon_user_home_voice_play);
                            mIvVoicePlay = null;
                        }
                    });
                });
                break;
        }

        // A tap on the main content area opens the detail page, bumps the watch count and rebinds
        // the row, as the more view does. Does nothing in detail mode.
        helper.getView(R.id.mLlClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetail) return;
                HnCommunityDetailActivity.luncher((Activity) getContext(), item, item.getShort_posts_id(), true);
                item.setShort_posts_watch_num(item.getShort_posts_watch_num() + 1);
                notifyItemChanged(getData().indexOf(item));
            }
        });

        // Opens the room only when the room id is non-empty and not "0", the same test that shows
        // the badge.
        helper.getView(R.id.mIvInRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getUser_enter_room_id()) && !"0".equals(item.getUser_enter_room_id())) {
                    HnRoomEnterActivity.luncher(getContext(), item.getUser_enter_room_id(), false, "", item.getUser_id());
                }
            }
        });
    }

    /**
     * Partial rebind used with payloads. It updates only the follow label (detail mode) and the
     * like count and selected state, leaving media and playback views untouched.
     */
    @Override
    protected void convert(BaseViewHolder holder, HnCommunityListModel.DBean.ItemsBean item, List<?> payloads) {

        if (isDetail) {
            if ("Y".equals(item.getIs_like_user())) {
                TextView mTvFollow = ((TextView) holder.getView(R.id.mTvFollow));
                mTvFollow.setText("已关注");
                mTvFollow.setTextColor(Color.parseColor("#80333333"));
            } else {
                TextView mTvFollow = ((TextView) holder.getView(R.id.mTvFollow));
                mTvFollow.setText("关注");
                mTvFollow.setTextColor(Color.parseColor("#333333"));
            }
        }

        holder.setText(R.id.mTvZanNum, HnUtils.setNoPoint(item.getShort_posts_like_num() + ""));

        if (!TextUtils.isEmpty(item.getPosts_like_id()) && !"0".equals(item.getPosts_like_id())) {
            holder.getView(R.id.mTvZanNum).setSelected(true);
        } else {
            holder.getView(R.id.mTvZanNum).setSelected(false);
        }
    }

    /**
     * 将文本中的话题标签设为可点击
     */
    private SpannableString generateSp(String text) {
        // Each match such as "#music#" gets a touchable span over its own range. In "hi #music#
        // now" that is indices 3 to 10. A tap opens the voice topic page with the whole match,
        // hashes included. Text without matches comes back unstyled.
        SpannableString sp = new SpannableString(text);
        Matcher matcher = mPattern.matcher(text);
        while (matcher.find()) {
            String tempText = matcher.group();
            sp.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.voice_tip_color),
                    ContextCompat.getColor(getContext(), R.color.voice_tip_color), 0, 0) {
                @Override
                public void onSpanClick(View widget) {

                    if (getContext() == null) return;

                    HnCommunityVoiceTipActivity.luncher((Activity) getContext(), tempText);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    /**
     * 图片点击，打开大图浏览
     */
    public void setOnItemImageClick(List<String> data, int position) {
        // Video and voice players are stopped before anything else, even when the list turns out
        // empty and no viewer opens.
        Jzvd.releaseAllVideos();
        MediaManager.pause();
        MediaManager.release();

        // A null or empty list opens nothing. A position past the end falls back to 0; for
        // example, 3 images at position 5 open at index 0.
        if (data == null || data.size() < 1) return;
        if (position >= data.size()) position = 0;

        HnCommunityLookMaxImageActivity.luncher((Activity) getContext(), data, position);
    }

    /**
     * When a row returns to the screen, its head-wear SVGA is reloaded from the string in the
     * view's tag, if one is set. Any exception is ignored, so a holder without this view does not
     * break attaching.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try{
            HnHeadWearContainerView mIvHeadWear = (HnHeadWearContainerView) holder.getView(R.id.mIvHeadWear);
            if(mIvHeadWear.getTag() != null && !TextUtils.isEmpty(mIvHeadWear.getTag().toString())){
                mIvHeadWear.loadSVGAUrl(mIvHeadWear.getTag().toString());
            }
        }catch (Exception e){}
    }

    /**
     * Stops the head-wear animation when the row leaves the screen; onViewAttachedToWindow
     * restarts it from the tag. Exceptions are ignored here too.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try{
            HnHeadWearContainerView mIvHeadWear = (HnHeadWearContainerView) holder.getView(R.id.mIvHeadWear);
            if(mIvHeadWear != null)
                mIvHeadWear.stopAnim();
        }catch (Exception e){}

    }
}

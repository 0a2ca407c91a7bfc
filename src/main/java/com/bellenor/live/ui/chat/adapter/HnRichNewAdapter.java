/*
 * Shows a feed of gift-send records from top to bottom. The first three adapter positions get
 * distinct ranking border images, and all others hide the border. Each row shows the send time,
 * both users' avatars, the gift image, and one line of text built from the sender, recipient,
 * action text, gift name and count. generateSp colors the gift part of that line and one character
 * after the sender's name. Avatars open the matching user's home page. The action button opens the
 * live room when the record has a room id, and otherwise opens the sender's home page.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.utils.DateUtils;
import com.hn.library.view.spantext.QMUITouchableSpan;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.List;

public class HnRichNewAdapter extends BaseQuickAdapter<HnMostRichModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    public HnRichNewAdapter(List<HnMostRichModel.DBean.ListBean> data) {
        super(R.layout.adapter_item_rich_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnMostRichModel.DBean.ListBean item) {
        ImageView ivRichBorder = holder.getView(R.id.ivRichBorder);
        // Position is read at bind time, so rows keep their borders only while the order holds.
        // The GONE default clears a border left on a recycled holder.
        switch (holder.getAdapterPosition()) {
            case 0:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_1));
                break;
            case 1:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_2));
                break;
            case 2:
                ivRichBorder.setVisibility(View.VISIBLE);
                ivRichBorder.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_rich_new_border_3));
                break;
            default:
                ivRichBorder.setVisibility(View.GONE);
                break;
        }
        // The create time must be a numeric string, since Long.parseLong throws
        // NumberFormatException on null or non-digit text.
        holder.setText(R.id.tvSendTime, DateUtils.getStandardDate(Long.parseLong(item.getGift_top_msg_create_time())));
        FrescoExtKt.setControllerDefUrlNoPlace(holder.getView(R.id.fivHeaderFrom), item.getSend_user_avatar());
        FrescoExtKt
                .setControllerOriginal(holder.getView(R.id.fivGift), item.getGift_logo());
        FrescoExtKt.setControllerDefUrlNoPlace(holder.getView(R.id.fivHeaderTo), item.getGet_user_avatar());
        // The layout is sender, a fixed joiner, recipient, action text, fixed text, then " name
        // xN". For gift "Rose" and count 3 this ends in "Rose x3", which matches the itemName
        // passed below exactly.
        String content = item.getSend_user_nickname_end() + "对" + item.getGet_user_nickname_end() +
                item.getSend_gift_text() + "，壕刷" + ' ' + item.getGift_name() + ' ' +
                "x" + item.getGift_number();

        holder.setText(R.id.qtvSendInfo,
                generateSp(content, item.getGift_name() + " x" + item.getGift_number(), item.getSend_user_nickname_end()));
        holder.getView(R.id.tvEatWatermelon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null room id means there is no room to enter, so the button falls
                // back to the sender's home page.
                if (TextUtils.isEmpty(item.getRoom_id())) {
                    HnUserHomeActivity.luncher(getContext(), item.getSend_user_id());
                } else {
                    HnRoomEnterActivity.luncher(getContext(), item.getRoom_id(), false, "", "");
                }
            }
        });
        holder.getView(R.id.fivHeaderFrom).setOnClickListener(v -> {
            HnUserHomeActivity.luncher(getContext(), item.getSend_user_id());
        });
        holder.getView(R.id.fivHeaderTo).setOnClickListener(v -> {
            HnUserHomeActivity.luncher(getContext(), item.getGet_user_id());
        });
    }

    /**
     * The gift span runs from the first match of itemName to its end. For a text ending "Rose x3"
     * the whole "Rose x3" is colored, and the match is always found because data is built from the
     * same parts. The second span covers one character at index sender.length(). With a sender
     * "Ann" that is index 3, the first character after the name.
     */
    private SpannableString generateSp(String data, String itemName, String sender) {
        if (sender == null) {
            sender = ' ' + "";
        }
        SpannableString spStr = new SpannableString(data);
        spStr.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                        ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                        0, 0) {

                    // Both spans are for color only; their click handlers do nothing.
                    @Override
                    public void onSpanClick(View widget) {
                    }
                },
                data.indexOf(itemName), data.indexOf(itemName) + itemName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new QMUITouchableSpan(ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                        ContextCompat.getColor(getContext(), R.color.room_tip_friend),
                        0, 0) {

                    @Override
                    public void onSpanClick(View widget) {
                    }
                },
                sender.length(), sender.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}

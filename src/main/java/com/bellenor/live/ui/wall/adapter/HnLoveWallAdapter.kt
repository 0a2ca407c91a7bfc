/*
 * Binds confession-wall entries: a relative time, the gift image, sender and receiver avatars with
 * optional frames, one highlighted sentence and the like state. Avatar taps open the matching
 * user's home page, a root tap opens the detail screen, and like taps go to onLikeListener. That
 * listener is set through setListener, whose Builder turns a lambda into an OnLikeListener. It
 * must be set before any like is tapped.
 */
package com.bellenor.live.ui.wall.adapter

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.fresco.setControllerHeadWear
import com.hn.library.fresco.setControllerOriginal
import com.hn.library.utils.DataTimeUtils
import com.hn.library.view.spantext.QMUITouchableSpan
import com.seldarel.model.HnWallModel
import com.bellenor.live.R
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import com.bellenor.live.ui.wall.activity.HnConfessionWallDetailActivity

class HnLoveWallAdapter : BaseQuickAdapter<HnWallModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_item_love_wall),
    LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: HnWallModel.DBean.ListBean) {

        // With no creation time, the current time in seconds is passed as a string, so the row
        // shows a time relative to now.
        if (!TextUtils.isEmpty(item.love_wall_create_time)) {
            holder.setText(R.id.mTvTime, DataTimeUtils.timecha(item.love_wall_create_time))
        } else {
            holder.setText(R.id.mTvTime, DataTimeUtils.timecha("" + System.currentTimeMillis() / 1000))
        }


        holder.getView<FrescoImageView>(R.id.mIvGiftImg).setControllerOriginal(item.love_wall_gift_logo)
        holder.getView<FrescoImageView>(R.id.mIvSendHead).setControllerDefUrl(item.user_avatar)
        // Each frame view's visibility is set on every bind, so a recycled row never keeps the
        // frame of an earlier item.
        if (!TextUtils.isEmpty(item.user_frame_source)) {
            holder.setVisible(R.id.mIvSendHeadWear, true)
            holder.getView<FrescoImageView>(R.id.mIvSendHeadWear).setControllerHeadWear(item.user_frame_source)
        } else {
            holder.setVisible(R.id.mIvSendHeadWear, false)
        }
        holder.getView<FrescoImageView>(R.id.mIvToHead).setControllerDefUrl(item.get_user_avatar)
        if (!TextUtils.isEmpty(item.get_user_frame_source)) {
            holder.setVisible(R.id.mIvToHeadWear, true)
            holder.getView<FrescoImageView>(R.id.mIvToHeadWear).setControllerHeadWear(item.get_user_frame_source)
        } else {
            holder.setVisible(R.id.mIvToHeadWear, false)
        }
        // The sentence is sender + "对" + receiver + "表白：" + content. For sender "A", receiver "B"
        // and content "hi" it is "A对B表白：hi", and the spans cover "对" at 1..2 and "表白：" at 3..6.
        holder.setText(
            R.id.tvContent,
            generateSp(
                item.user_nickname + "对" + item.get_user_nickname + "表白：" + item.love_wall_content,
                "对",
                "表白："
            )
        )

        // Only the flag "Y" selects the heart icon; any other value, null included, shows it
        // unselected.
        holder.getView<ImageView>(R.id.ivLike).setImageResource(if ("Y" == item.my_like_flg) R.drawable.icon_love_wall_love_select else R.drawable.icon_love_wall_love_unselect)

        // Each click handler ignores repeated clicks within one second
        val sendHead = holder.getView<View>(R.id.mIvSendHead)
        sendHead.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - sendHead.getLastClickTime() > 1000L || sendHead is Checkable) {
                sendHead.setLastClickTime(currentTimeMillis)
                HnUserHomeActivity.luncher(context as Activity, item.user_id)
            }
        }
        val toHead = holder.getView<View>(R.id.mIvToHead)
        toHead.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - toHead.getLastClickTime() > 1000L || toHead is Checkable) {
                toHead.setLastClickTime(currentTimeMillis)
                HnUserHomeActivity.luncher(context as Activity, item.get_user_id)
            }
        }

        val root = holder.getView<View>(R.id.rlRoot)
        root.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - root.getLastClickTime() > 1000L || root is Checkable) {
                root.setLastClickTime(currentTimeMillis)
                HnConfessionWallDetailActivity.luncher(context as Activity, item, item.love_wall_id)
            }
        }

        val like = holder.getView<View>(R.id.ivLike)
        like.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - like.getLastClickTime() > 1000L || like is Checkable) {
                like.setLastClickTime(currentTimeMillis)
                // The position is read when the tap happens, so it follows moves since binding;
                // the flag is the bound item's value at that moment.
                onLikeListener.onLike(item.love_wall_id, item.my_like_flg, holder.adapterPosition)
            }
        }

    }
    /**
     * Gives the first occurrence of each keyword the same colour for normal and pressed states,
     * and the click handlers do nothing. Each keyword must appear in content. If a nickname itself
     * contains "对", the first span lands inside that nickname.
     */
    private fun generateSp(content: String, keyWord0: String, keyWord1: String): SpannableString {
        val sp = SpannableString(content)
        sp.setSpan(
            object : QMUITouchableSpan(
                Color.parseColor("#FF71B4"),
                Color.parseColor("#FF71B4"),
                0,
                0
            ) {
                override fun onSpanClick(widget: View) {
                }
            },
            content.indexOf(keyWord0),
            content.indexOf(keyWord0) + keyWord0.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sp.setSpan(
            object : QMUITouchableSpan(
                Color.parseColor("#FF71B4"),
                Color.parseColor("#FF71B4"),
                0,
                0
            ) {
                override fun onSpanClick(widget: View) {
                }
            },
            content.indexOf(keyWord1),
            content.indexOf(keyWord1) + keyWord1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return sp
    }

    /**
     * Creates a Builder, runs the caller's block on it and stores it as onLikeListener, e.g.
     * setListener { onLikeClickFun { id, flag, pos -> ... } }.
     */
    fun setListener(listener: Builder.() -> Unit) {
        onLikeListener = Builder().also {
            listener.invoke(it)
        }
    }

    /**
     * A like tap before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onLikeListener: OnLikeListener

    /**
     * 点赞
     */
     interface OnLikeListener {
        fun onLike(love_wall_id: String, my_like_flg: String, position: Int)
    }

    /**
     * onLike forwards to the lambda given in onLikeClickFun. If the setListener block never calls
     * onLikeClickFun, the first like tap throws because onLikeListenerVal is still unset.
     */
    inner class Builder : OnLikeListener {
        override fun onLike(love_wall_id: String, my_like_flg: String, position: Int) = onLikeListenerVal.invoke(love_wall_id, my_like_flg, position)

        private lateinit var onLikeListenerVal: (String, String, Int) -> Unit

        fun onLikeClickFun(listener: (String, String, Int) -> Unit) {
            onLikeListenerVal = listener
        }
    }


}

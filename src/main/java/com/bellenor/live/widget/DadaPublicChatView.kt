/*
 * Shows a preview of up to two public chat messages, each as an avatar plus "nickname: content"
 * text. setData hides every child first, then fills the first row from list[0] and the second from
 * list[1], stopping at the first missing entry so unused rows stay hidden. Only the first row gets
 * a head-wear frame overlay.
 */
package com.bellenor.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.calnotix.chatui.util.EmotionUtils
import com.bellenor.live.R
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel

class DadaPublicChatView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    /**
     * This block must stay above the view properties: Kotlin runs initializers in declaration
     * order, so the lookups below need the layout inflated first.
     */
    init {
        inflate(context, R.layout.include_dada_public_chat_view, this)
    }

    private val mIvImg = findViewById<FrescoImageView>(R.id.mIvImg)
    private val mIvHeadWear = findViewById<FrescoImageView>(R.id.mIvHeadWear)
    private val contentTv = findViewById<TextView>(R.id.contentTv)
    private val mIvImgSecond = findViewById<FrescoImageView>(R.id.mIvImgSecond)
    private val contentTvSecond = findViewById<TextView>(R.id.contentTvSecond)

    fun setData(list: List<HnPublicChatHistoryModel.DBean.ListBean>) {
        // INVISIBLE rather than GONE keeps each row's space, so the view's size does not change
        // with the message count.
        mIvImg.visibility = View.INVISIBLE
        mIvHeadWear.visibility = View.INVISIBLE
        contentTv.visibility = View.INVISIBLE
        mIvImgSecond.visibility = View.INVISIBLE
        contentTvSecond.visibility = View.INVISIBLE
        // apply returns its non-null receiver, so the return runs only when the list is empty.
        list.getOrNull(0)?.apply {
            mIvImg.visibility = View.VISIBLE
            mIvImg.setControllerDefUrl(this.user_avatar)
            val userFrameSource = this.public_chat_extra?.fromUser?.user_frame_source
            // A missing extra, missing sender or empty frame source all end up here and hide the
            // overlay, which may still be visible from an earlier call.
            if (userFrameSource.isNullOrEmpty()) {
                mIvHeadWear.visibility = View.INVISIBLE
            } else {
                mIvHeadWear.visibility = View.VISIBLE
                mIvHeadWear.setControllerDefUrl(userFrameSource)
            }
            contentTv.visibility = View.VISIBLE
            contentTv.text = EmotionUtils.getEmotionContent(context, contentTv, this.user_nickname + ": " + this.public_chat_content)
        } ?: return
        // Any entries past index 1 are ignored; a one-entry list returns here with the second row
        // left invisible.
        list.getOrNull(1)?.apply {
            mIvImgSecond.visibility = View.VISIBLE
            mIvImgSecond.setControllerDefUrl(this.user_avatar)
            contentTvSecond.visibility = View.VISIBLE
            contentTvSecond.text = EmotionUtils.getEmotionContent(context, contentTvSecond, this.user_nickname + ": " + this.public_chat_content)
        } ?: return

    }
}

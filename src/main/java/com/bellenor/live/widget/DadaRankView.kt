/*
 * Shows the first five entries of a ranking: three slots with avatar and nickname, then two
 * text-only slots prefixed with their position. setData hides all five slots, then reveals them in
 * list order, returning at the first index the list lacks. A list of length n therefore shows the
 * first min(n, 5) slots.
 */
package com.bellenor.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnRankModel
import com.bellenor.live.R

class DadaRankView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    /**
     * Inflation must precede the property initializers below, which run in declaration order and
     * look up children of the inflated layout.
     */
    init {
        inflate(context, R.layout.include_dada_rank_view, this)
    }

    private val ll_1 = findViewById<View>(R.id.ll_1)
    private val ll_2 = findViewById<View>(R.id.ll_2)
    private val ll_3 = findViewById<View>(R.id.ll_3)
    private val ll_4 = findViewById<View>(R.id.ll_4)
    private val ll_5 = findViewById<View>(R.id.ll_5)

    private val mIvImg1 = ll_1.findViewById<FrescoImageView>(R.id.mIvImg1)
    private val name1 = ll_1.findViewById<TextView>(R.id.name1)

    private val mIvImg2 = ll_2.findViewById<FrescoImageView>(R.id.mIvImg2)
    private val name2 = ll_2.findViewById<TextView>(R.id.name2)

    private val mIvImg3 = ll_3.findViewById<FrescoImageView>(R.id.mIvImg3)
    private val name3 = ll_3.findViewById<TextView>(R.id.name3)

    private val name4 = ll_4.findViewById<TextView>(R.id.name4)

    private val name5 = ll_5.findViewById<TextView>(R.id.name5)

    fun setData(list: List<HnRankModel.DBean.RankBean>) {
        // Slots are reset on every call so a list shorter than the previous one leaves no stale
        // entries visible.
        ll_1.visibility = View.INVISIBLE
        ll_2.visibility = View.INVISIBLE
        ll_3.visibility = View.INVISIBLE
        ll_4.visibility = View.INVISIBLE
        ll_5.visibility = View.INVISIBLE
        // apply returns its receiver, so ?: return fires only when the index is missing; a
        // two-entry list fills slots 1 and 2, then returns at index 2.
        list.getOrNull(0)?.apply {
            ll_1.visibility = View.VISIBLE
            mIvImg1.setControllerDefUrl(this.user_avatar)
            name1.text = this.user_nickname
        } ?: return
        list.getOrNull(1)?.apply {
            ll_2.visibility = View.VISIBLE
            mIvImg2.setControllerDefUrl(this.user_avatar)
            name2.text = this.user_nickname
        } ?: return
        list.getOrNull(2)?.apply {
            ll_3.visibility = View.VISIBLE
            mIvImg3.setControllerDefUrl(this.user_avatar)
            name3.text = this.user_nickname
        } ?: return
        list.getOrNull(3)?.apply {
            ll_4.visibility = View.VISIBLE
            // Slots four and five have no avatar, so the position is written into the text, e.g.
            // "4.   " followed by the nickname.
            name4.text = "4.   ${this.user_nickname}"
        } ?: return
        list.getOrNull(4)?.apply {
            ll_5.visibility = View.VISIBLE
            name5.text = "5.   ${this.user_nickname}"
        } ?: return
    }
}

/*
 * Binds each owned intimacy relation entry to a list card, styling the name, day count,
 * declaration and backgrounds by category ID and filling in the user's avatar, level and nickname.
 * An entry whose user_intimacy_id is "-987" is drawn as the ivNoPeople image instead of a card.
 * Every click goes through the onClickFast debounce and then to an OnItemChildClickListener, which
 * callers build by passing lambdas to a Builder through setListener. setListener must run before
 * the first click arrives. updateEditStatus changes mEditStatus and rebinds every row, which shows
 * or hides each reduce button.
 */
package com.bellenor.live.ui.relationship.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.getResColor
import com.hn.library.ext.getResDrawable
import com.hn.library.ext.setBackgroundSample
import com.hn.library.ext.setBitmapSample
import com.hn.library.ext.setLastClickTime
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.bellenor.live.R
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel

/**
 * 已拥有的亲密关系
 */
class HnRelationShipMyHaveAdapter :
    BaseQuickAdapter<HnRelationShipListModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_relationship_my_have) {
    /**
     * Starts true, and convert passes it straight to setGone for ivReduce, so reduce buttons stay
     * hidden until updateEditStatus(false) is called.
     */
    private var mEditStatus = true
    fun updateEditStatus(status: Boolean) {
        mEditStatus = status
        // A full rebind is needed because the reduce button on every visible row depends on this
        // flag.
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        return super.getDefItemCount()
    }

    /**
     * Runs for each bind, including rebinds of recycled holders, so every branch must reset every
     * view and listener that another branch might have changed.
     */
    override fun convert(holder: BaseViewHolder, item: HnRelationShipListModel.DBean.ListBean) {
        // This ID selects the image-only layout. Any other value, including an empty one, falls
        // through to the normal card below.
        if (item.user_intimacy_id == "-987") {
            holder.setGone(R.id.rlMyRelationRoot, true)
            holder.setGone(R.id.ivNoPeople, false)
            // Reports the image tap as an item click. The position is read when the tap happens,
            // not when the row is bound, so it follows later moves of the row.
            holder.getView<ImageView>(R.id.ivNoPeople).onClickFast {
                onItemChildClickListener.onItemClick(item, holder.adapterPosition)
            }
            // The holder may have last shown a real card, so the listeners left on the hidden card
            // views are removed. Otherwise an old item could still be delivered through them.
            holder.getView<LinearLayout>(R.id.rlMyRelationRoot).setOnClickListener(null)
            holder.getView<ImageView>(R.id.ivReduce).setOnClickListener(null)
            holder.getView<FrescoImageView>(R.id.fivRelationHeader).setOnClickListener(null)
        } else {
            holder.setGone(R.id.ivNoPeople, true)
            holder.setGone(R.id.rlMyRelationRoot, false)
            // Categories "1", "2", "3" and "5" each get their own colour and drawables. Any other
            // value, for example "4", an empty string or null, takes the else styling. All five
            // branches set the same six views, so a recycled card keeps nothing from its previous
            // category.
            when (item.user_intimacy_category_id) {
                "1" -> {// 校花校草
                    holder.getView<TextView>(R.id.tvRelationName).run {
                        text = item.intimacy_category_name
                        setTextColor(context.getResColor(R.color.color_relation_ship_attendant_text))
                    }
                    holder.getView<LinearLayout>(R.id.rlMyRelationRoot).run {
                        setBackgroundSample(R.drawable.icon_userhome_relation_ship_attendant_bg)
                        // The whole card reports an item click with the bound item and the adapter
                        // position at tap time.
                        onClickFast { onItemChildClickListener.onItemClick(item, holder.adapterPosition) }
                    }
                    holder.getView<ImageView>(R.id.ivRelationBorder).run {
                        setBitmapSample(R.drawable.icon_relation_ship_attendant_wear_big)
                    }
                    //textView设置数据
                    holder.getView<TextView>(R.id.tvRelationDays).run {
                        text = item.getDayShowText(false)
                        setTextColor(context.getResColor(R.color.color_relation_ship_attendant_text))
                    }
                    holder.getView<TextView>(R.id.tvRelationText).run {
                        text = item.user_intimacy_declaration
                        setTextColor(context.getResColor(R.color.color_relation_ship_attendant_text))
                    }
                    holder.getView<RelativeLayout>(R.id.rlTextRoot).background =
                        context.getResDrawable(R.drawable.icon_relation_ship_attendant_text_big)
                }
                "2" -> {// 拜把兄弟
                    holder.getView<TextView>(R.id.tvRelationName).run {
                        text = item.intimacy_category_name
                        setTextColor(context.getResColor(R.color.color_relation_ship_brother_text))
                    }
                    holder.getView<LinearLayout>(R.id.rlMyRelationRoot).run {
                        setBackgroundSample(R.drawable.icon_userhome_relation_ship_brother_bg)
                        onClickFast { onItemChildClickListener.onItemClick(item, holder.adapterPosition) }
                    }
                    holder.getView<ImageView>(R.id.ivRelationBorder).run {
                        setBitmapSample(R.drawable.icon_relation_ship_brother_wear_big)
                    }
                    //textView设置数据
                    holder.getView<TextView>(R.id.tvRelationDays).run {
                        text = item.getDayShowText(false)
                        setTextColor(context.getResColor(R.color.color_relation_ship_brother_text))
                    }
                    holder.getView<TextView>(R.id.tvRelationText).run {
                        text = item.user_intimacy_declaration
                        setTextColor(context.getResColor(R.color.color_relation_ship_brother_text))
                    }
                    holder.getView<RelativeLayout>(R.id.rlTextRoot).background =
                        context.getResDrawable(R.drawable.icon_relation_ship_brother_text_big)
                }
                "3" -> {// 挚友
                    holder.getView<TextView>(R.id.tvRelationName).run {
                        text = item.intimacy_category_name
                        setTextColor(context.getResColor(R.color.color_relation_ship_confidante_text))
                    }
                    holder.getView<LinearLayout>(R.id.rlMyRelationRoot).run {
                        setBackgroundSample(R.drawable.icon_userhome_relation_ship_confidante_bg)
                        onClickFast { onItemChildClickListener.onItemClick(item, holder.adapterPosition) }
                    }
                    holder.getView<ImageView>(R.id.ivRelationBorder).run {
                        setBitmapSample(R.drawable.icon_relation_ship_confidante_wear_big)
                    }
                    //textView设置数据
                    holder.getView<TextView>(R.id.tvRelationDays).run {
                        text = item.getDayShowText(false)
                        setTextColor(context.getResColor(R.color.color_relation_ship_confidante_text))
                    }
                    holder.getView<TextView>(R.id.tvRelationText).run {
                        text = item.user_intimacy_declaration
                        setTextColor(context.getResColor(R.color.color_relation_ship_confidante_text))
                    }
                    holder.getView<RelativeLayout>(R.id.rlTextRoot).background =
                        context.getResDrawable(R.drawable.icon_relation_ship_confidante_text_big)
                }
                "5" -> {//情缘
                    holder.getView<TextView>(R.id.tvRelationName).run {
                        text = item.intimacy_category_name
                        setTextColor(context.getResColor(R.color.color_relation_ship_lovers_text))
                    }
                    holder.getView<LinearLayout>(R.id.rlMyRelationRoot).run {
                        setBackgroundSample(R.drawable.icon_userhome_relation_ship_lovers_bg)
                        onClickFast { onItemChildClickListener.onItemClick(item, holder.adapterPosition) }
                    }
                    holder.getView<ImageView>(R.id.ivRelationBorder).run {
                        setBitmapSample(R.drawable.icon_relation_ship_lovers_wear_big)
                    }
                    //textView设置数据
                    holder.getView<TextView>(R.id.tvRelationDays).run {
                        text = item.getDayShowText(false)
                        setTextColor(context.getResColor(R.color.color_relation_ship_lovers_text))
                    }
                    holder.getView<TextView>(R.id.tvRelationText).run {
                        text = item.user_intimacy_declaration
                        setTextColor(context.getResColor(R.color.color_relation_ship_lovers_text))
                    }
                    // This branch sets the text background through setBackgroundSample on a plain
                    // View. The other branches assign a drawable to background directly.
                    holder.getView<View>(R.id.rlTextRoot).run {
                        setBackgroundSample(R.drawable.icon_relation_ship_lovers_text_big)
                    }

                }
                else -> {//普通好友
                    holder.getView<TextView>(R.id.tvRelationName).run {
                        text = item.intimacy_category_name
                        setTextColor(context.getResColor(R.color.color_relation_ship_friend_text))
                    }
                    holder.getView<LinearLayout>(R.id.rlMyRelationRoot).run {
                        setBackgroundSample(R.drawable.icon_userhome_relation_ship_friend_bg)
                        onClickFast { onItemChildClickListener.onItemClick(item, holder.adapterPosition) }
                    }
                    holder.getView<ImageView>(R.id.ivRelationBorder).run {
                        setBitmapSample(R.drawable.icon_relation_ship_friend_wear_big)
                    }
                    //textView设置数据
                    holder.getView<TextView>(R.id.tvRelationDays).run {
                        text = item.getDayShowText(false)
                        setTextColor(context.getResColor(R.color.color_relation_ship_friend_text))
                    }
                    holder.getView<TextView>(R.id.tvRelationText).run {
                        text = item.user_intimacy_declaration
                        setTextColor(context.getResColor(R.color.color_relation_ship_friend_text))
                    }
                    holder.getView<RelativeLayout>(R.id.rlTextRoot).background =
                        context.getResDrawable(R.drawable.icon_relation_ship_friend_text_big)
                }
            }
            // 设置数据
            //头像
            holder.getView<FrescoImageView>(R.id.fivRelationHeader).run {
                // The avatar gets no placeholder image. A tap on it sends only user_id, not the
                // whole item or its position.
                this.setControllerDefUrlNoPlace(item.user_avatar)
                onClickFast { onItemChildClickListener.onUserHeaderClick(item.user_id) }
            }
            //等级
            holder.getView<TextView>(R.id.tvRelationLv).run {
                // Level 12 is shown as "LV12". A null level would be shown as "LVnull" through
                // string concatenation.
                text = "LV" + item.user_level
                // The typeface is loaded from the asset on every bind. Typeface.createFromAsset
                // throws if the file is not in assets.
                this.typeface = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
            }
            //用户昵称
            holder.setText(R.id.tvRelationUserName, item.user_nickname)
            //减号按钮
            holder.setGone(R.id.ivReduce, mEditStatus)
            // The listener is set even when mEditStatus has hidden the button, so it only matters
            // once updateEditStatus(false) makes the button visible.
            holder.getView<ImageView>(R.id.ivReduce).onClickFast {
                onItemChildClickListener.onReduceClick(item, holder.adapterPosition)
            }
        }

    }

    /**
     * Every click handler above reads this property when the tap happens. A tap before setListener
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var onItemChildClickListener: OnItemChildClickListener
    fun setListener(listener: (Builder.() -> Unit)) {
        // Creates a Builder and runs the caller's lambda on it, so the caller registers handlers
        // with onItemClickFun, onReduceClickFun and onUserHeaderClickFun. A later call replaces
        // the whole listener.
        onItemChildClickListener = Builder().also(listener)
    }

    /**
     * Handles three kinds of tap: card or empty image, reduce button, and avatar. The first two
     * get the item and its position, the avatar gets only the user ID.
     */
    interface OnItemChildClickListener {
        fun onItemClick(model: HnRelationShipListModel.DBean.ListBean, pos: Int)
        fun onReduceClick(model: HnRelationShipListModel.DBean.ListBean, pos: Int)
        fun onUserHeaderClick(userId: String)
    }

    /**
     * Keeps one lambda per event in a lateinit field. Any lambda the caller does not register
     * throws UninitializedPropertyAccessException the first time that event fires, so all three
     * should be set.
     */
    inner class Builder : OnItemChildClickListener {
        private lateinit var onItemClickVal: (HnRelationShipListModel.DBean.ListBean, Int) -> Unit
        fun onItemClickFun(listener: ((HnRelationShipListModel.DBean.ListBean, Int) -> Unit)) {
            onItemClickVal = listener
        }

        override fun onItemClick(model: HnRelationShipListModel.DBean.ListBean, pos: Int) {
            // Card taps and taps on the "-987" image both arrive here.
            onItemClickVal.invoke(model, pos)
        }

        private lateinit var onReduceClickVal: (HnRelationShipListModel.DBean.ListBean, Int) -> Unit
        fun onReduceClickFun(listener: ((HnRelationShipListModel.DBean.ListBean, Int) -> Unit)) {
            onReduceClickVal = listener
        }

        override fun onReduceClick(model: HnRelationShipListModel.DBean.ListBean, pos: Int) {
            // The adapter does not remove the item itself. The caller's lambda receives the item
            // and its position.
            onReduceClickVal.invoke(model, pos)
        }

        private lateinit var onUserHeaderClickVal: (String) -> Unit
        fun onUserHeaderClickFun(listener: ((String) -> Unit)) {
            onUserHeaderClickVal = listener
        }

        override fun onUserHeaderClick(userId: String) {
            // Receives only the user ID taken from the tapped avatar.
            onUserHeaderClickVal.invoke(userId)
        }
    }
}

/**
 * 防重复点击：距上次点击超过 [time] 毫秒（或控件为 Checkable）时才回调
 */
private inline fun <T : View> T.onClickFast(time: Long = 1000L, crossinline block: (T) -> Unit) {
    // Replaces any listener already on the view, so each bind installs exactly one debounced
    // listener per view.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The last click time is read through the view's getLastClickTime extension. With the
        // default 1000 ms, if the last click was at 5000, a tap at 5600 is dropped (600 is not
        // more than 1000) and a tap at 6200 fires. Checkable views skip the check, so toggles are
        // never dropped.
        if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
            // The new time is stored before block runs, so taps arriving while block is still
            // working fall inside the window and are dropped.
            setLastClickTime(currentTimeMillis)
            block(this)
        }
    }
}

/*
 * Shows a centered dialog where the user picks a relation category, then a day option belonging to
 * that category, and enters a starting price, reporting the result through mCallBack. Two
 * four-column grids share the selection indices checkedRelation and checkedDays, which are locals
 * captured by both adapters and the button listeners. The days grid lists the selected relation's
 * day options, so a relation click refreshes it and may clear the day choice. Confirm checks both
 * selections and bounds the price by the chosen day option's min_price and max_price before
 * calling back. The dialog must be built through getInstance, which stores the model under the
 * "data" key that initView reads.
 */
package com.bellenor.live.room.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnToastUtils
import com.bellenor.live.R
import com.bellenor.live.room.model.BidingRoomConfigModel

class BidingRoomRelationDialog : TxBaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_biding_room_relation

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder().setStyleId(R.style.PXTransDialog)
            .setGravity(Gravity.CENTER).setHeight(PARAMS_WrapContent).setWidth(80)
    }

    override fun initView(view: View) {
        // If the arguments or the "data" parcelable are missing, nothing is bound, and neither
        // button gets a listener.
        arguments?.let { bundle ->
            val data = bundle.getParcelable("data") as BidingRoomConfigModel.DBean?
            data?.run {

                // Back presses and outside touches no longer close the dialog, so it ends only
                // through the cancel or confirm button, each of which dismisses it.
                setCancelable(false)

                // -1 means "nothing selected"; both are indices into the lists of the currently
                // selected relation, not ids.
                var checkedRelation = -1
                var checkedDays = -1

                // Declared before the relation adapter so that adapter's click handler can refresh
                // the days grid; it is assigned further down.
                var daysAdapter: CommRecyclerAdapter? = null

                val relationRecyclerView =
                    view.findViewById<RecyclerView>(R.id.relationRecyclerView)
                relationRecyclerView.layoutManager = GridLayoutManager(context, 4)
                val relationAdapter = object : CommRecyclerAdapter() {
                    override fun getItemCount(): Int {
                        // A null category list yields an empty grid, so onBindView never runs and
                        // the !! below is never reached with a null list.
                        return data.intimacy_categorys?.size ?: 0
                    }

                    override fun onBindView(holder: BaseViewHolder, position: Int) {
                        val contentTv = holder.getView<TextView>(R.id.contentTv)
                        val checkedContentTv = holder.getView<TextView>(R.id.checkedContentTv)
                        val disableContentTv = holder.getView<TextView>(R.id.disableContentTv)
                        val intimacyCategory = data.intimacy_categorys!![position]
                        // Each cell has three text views and shows exactly one of them: disabled,
                        // checked, or plain.
                        if (intimacyCategory.disable == 1) {
                            disableContentTv.visibility = View.VISIBLE
                            disableContentTv.text =
                                intimacyCategory.intimacy_category_name
                            contentTv.visibility = View.GONE
                            checkedContentTv.visibility = View.GONE
                        } else {
                            disableContentTv.visibility = View.GONE
                            if (checkedRelation == position) {
                                contentTv.visibility = View.GONE
                                checkedContentTv.visibility = View.VISIBLE
                                checkedContentTv.text =
                                    intimacyCategory.intimacy_category_name
                            } else {
                                checkedContentTv.visibility = View.GONE
                                contentTv.visibility = View.VISIBLE
                                contentTv.text = intimacyCategory.intimacy_category_name
                            }
                        }
                    }

                    override fun getLayoutID(position: Int): Int = R.layout.item_biding_relation

                }.apply {
                    setOnItemClickListener { position ->
                        val intimacyCategory = data.intimacy_categorys!![position]
                        // Disabled categories cannot be chosen; the previous selection stays as it
                        // was.
                        if (intimacyCategory.disable == 1) {
                            HnToastUtils.showToastShort("关系已达上限，请选择其他关系")
                            return@setOnItemClickListener
                        }
                        // Clicking the already selected relation does nothing.
                        if (checkedRelation != position) {
                            val oldPosition = checkedRelation
                            checkedRelation = position
                            // Only the old and new cells are rebound, not the whole grid.
                            if (oldPosition != -1) {
                                this.notifyItemChanged(oldPosition)
                            }
                            this.notifyItemChanged(position)
                            // Drop the day selection if the new relation has no such day option
                            if (checkedDays >= intimacyCategory.intimacy_days?.size ?: 0) {
                                // For example, if day index 2 was chosen and the new relation has
                                // two day options (indices 0 and 1), then 2 >= 2 and the day
                                // choice is cleared; a null day list counts as size 0 and always
                                // clears it.
                                checkedDays = -1
                            }
                            // A full refresh is needed because the item count itself changes with
                            // the relation.
                            daysAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                relationRecyclerView.adapter = relationAdapter

                val daysRecyclerView =
                    view.findViewById<RecyclerView>(R.id.dayRecyclerView)
                daysRecyclerView.layoutManager = GridLayoutManager(context, 4)
                daysAdapter = object : CommRecyclerAdapter() {
                    override fun getItemCount(): Int {
                        // This local shadows the outer checkedDays and holds the selected
                        // relation's day list; getOrNull(-1) gives null, so with no relation
                        // chosen the grid is empty.
                        val checkedDays = data.intimacy_categorys?.getOrNull(checkedRelation)?.intimacy_days
                        // The grid shows 0 items when the list is null or empty, otherwise its
                        // size.
                        return if (checkedDays?.isEmpty() != false) 0 else checkedDays.size
                    }

                    override fun onBindView(holder: BaseViewHolder, position: Int) {
                        val intimacyCategory = data.intimacy_categorys?.getOrNull(checkedRelation)
                        // If no relation resolves, the cell is left as inflated.
                        val intimacyDays = intimacyCategory?.intimacy_days ?: return
                        val contentTv = holder.getView<TextView>(R.id.contentTv)
                        val checkedContentTv = holder.getView<TextView>(R.id.checkedContentTv)
                        val intimacyDay = intimacyDays[position]
                        if (checkedDays == position) {
                            contentTv.visibility = View.GONE
                            checkedContentTv.visibility = View.VISIBLE
                            checkedContentTv.text = "${intimacyDay.days}天"
                        } else {
                            checkedContentTv.visibility = View.GONE
                            contentTv.visibility = View.VISIBLE
                            contentTv.text = "${intimacyDay.days}天"
                        }
                    }

                    override fun getLayoutID(position: Int): Int = R.layout.item_biding_relation

                }.apply {
                    // The index is relative to the current relation's day list, which is why
                    // relation changes may reset it.
                    setOnItemClickListener { position ->
                        if (checkedDays != position) {
                            val oldPosition = checkedDays
                            checkedDays = position
                            if (oldPosition != -1) {
                                this.notifyItemChanged(oldPosition)
                            }
                            this.notifyItemChanged(position)
                        }
                    }
                }
                daysRecyclerView.adapter = daysAdapter

                val priceEt = view.findViewById<EditText>(R.id.priceEt)

                view.findViewById<View>(R.id.cancelBtn).setOnClickListener {
                    // "-1" with two empty strings tells the callback that the user cancelled.
                    mCallBack?.callBack("-1", "", "")
                    this@BidingRoomRelationDialog.dismissAllowingStateLoss()
                }

                view.findViewById<View>(R.id.confirmBtn).setOnClickListener {

                    if (checkedRelation == -1) {
                        HnToastUtils.showToastShort("请选择拍卖关系")
                        return@setOnClickListener
                    }

                    if (checkedDays == -1) {
                        HnToastUtils.showToastShort("请选择拍卖天数")
                        return@setOnClickListener
                    }

                    // Empty input, non-numeric text, or a value outside the Int range all give
                    // null.
                    val curPrice = priceEt.text.toString().toIntOrNull()

                    if (curPrice == null) {
                        HnToastUtils.showToastShort("请设置起拍价格")
                        return@setOnClickListener
                    }

                    // If either stored index no longer resolves to an item, the click is ignored
                    // without a toast.
                    val curRelation = data.intimacy_categorys?.getOrNull(checkedRelation) ?: return@setOnClickListener
                    val curDays = curRelation.intimacy_days?.getOrNull(checkedDays) ?: return@setOnClickListener

                    // Both bounds are inclusive. For example, with min_price 100 and max_price
                    // 1000, 100 and 1000 pass, while 99 shows the minimum in a toast.
                    if (curPrice < curDays.min_price) {
                        HnToastUtils.showToastShort("最低起拍价${curDays.min_price}钻石")
                        return@setOnClickListener
                    }

                    if (curPrice > curDays.max_price) {
                        HnToastUtils.showToastShort("最高起拍价${curDays.max_price}钻石")
                        return@setOnClickListener
                    }

                    // The callback receives the category id, the day option's days value, and the
                    // price as a string, and it runs before the dialog is dismissed.
                    mCallBack?.callBack(curRelation.intimacy_category_id, curDays.days, curPrice.toString())
                    this@BidingRoomRelationDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * All setup happens in initView, so this is intentionally empty.
     */
    override fun initData() {

    }

    companion object {
        /**
         * The "data" key must match the one initView reads.
         */
        fun getInstance(data: BidingRoomConfigModel.DBean): BidingRoomRelationDialog {
            val args = Bundle()
            args.putParcelable("data", data)

            val fragment = BidingRoomRelationDialog()
            fragment.arguments = args
            return fragment
        }
    }
}

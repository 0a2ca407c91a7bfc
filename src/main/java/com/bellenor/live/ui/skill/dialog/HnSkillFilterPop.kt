/*
 * Shows a popup of three filter grids (sex, sort order and coin price range) and reports the
 * chosen values through a seven-argument callback. Each grid's adapter is created lazily, and its
 * first access binds it to its RecyclerView in the popup's content view. Tapping a grid item moves
 * a single check mark, and the matching last*Position field tracks which item holds it. init must
 * run before the popup is used: it fills the adapters, wires the reset and confirm buttons, and
 * re-applies the positions stored by the latest setData call.
 */
package com.bellenor.live.ui.skill.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.visible
import com.seldarel.model.HnSkillFilterModel
import com.bellenor.live.R
import com.bellenor.live.ui.skill.adapter.filter.HnSkillFilterCoinPriceAdapter
import com.bellenor.live.ui.skill.adapter.filter.HnSkillFilterPriceAdapter
import com.bellenor.live.ui.skill.adapter.filter.HnSkillFilterSexAdapter
import com.bellenor.live.ui.skill.model.HnPriceFilterModel
import com.bellenor.live.ui.skill.model.HnSexFilterModel
import razerdp.basepopup.BasePopupWindow

class HnSkillFilterPop(context: Context) : BasePopupWindow(context) {
    /**
     * The positions from the latest setData call. init re-applies them, so a value set before init
     * is shown once the data exists.
     */
    private var sexPos: Int = 0
    private var sortPos: Int = 0
    /**
     * Starts at -1, which lies outside any index range, so by default setData checks no coin price
     * item.
     */
    private var pricePos: Int = -1
    /**
     * The index of the checked item in each grid. Every grid's click handler uses it to find the
     * item to uncheck, and the reset button sets all three back to 0.
     */
    internal var lastSexPosition = 0
    internal var lastPricePosition = 0
    internal var lastCoinPricePosition = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.page_skill_filter)
    }

    /**
     * The first access builds the adapter with an empty list, sets its click handler and attaches
     * it to rvFilterSex in a three-column grid.
     */
    internal val mSexAdapter by lazy {
        val popContext = context
        HnSkillFilterSexAdapter(arrayListOf<HnSexFilterModel>()).apply sexAdapter@{
            setOnItemClickListener { adapter, _, position ->
                try {
                    val models = adapter.data as ArrayList<HnSexFilterModel>
                    // Leaves the check marks unchanged if the stored index is past the end of the
                    // list, as can happen after the data is replaced with a shorter list.
                    if (lastSexPosition >= this.data.size || lastSexPosition >= adapter.data.size) return@setOnItemClickListener
                    // Unchecks the previous item before checking the tapped one, so one item stays
                    // checked. For example, with the last index at 0, a tap on 2 unchecks item 0,
                    // checks item 2 and stores 2.
                    models[lastSexPosition].isCheck = false
                    this.notifyItemChanged(lastSexPosition)
                    models[position].isCheck = true
                    this.notifyItemChanged(position)
                    lastSexPosition = position
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            getContentView()?.findViewById<RecyclerView>(R.id.rvFilterSex)?.apply {
                layoutManager = GridLayoutManager(popContext, 3)
                setHasFixedSize(true)
                this.adapter = this@sexAdapter
            }
        }
    }


    ///排序规则
    internal val mPriceAdapter by lazy {
        val popContext = context
        HnSkillFilterPriceAdapter(arrayListOf()).apply priceAdapter@{
            setOnItemClickListener { adapter, _, position ->
                try {
                    val models = adapter.data as ArrayList<HnPriceFilterModel>
                    if (lastPricePosition >= this.data.size || lastPricePosition >= adapter.data.size) return@setOnItemClickListener
                    models[lastPricePosition].isCheck = false
                    this.notifyItemChanged(lastPricePosition)
                    models[position].isCheck = true
                    this.notifyItemChanged(position)
                    lastPricePosition = position
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            getContentView()?.findViewById<RecyclerView>(R.id.rvFilterPrice)?.apply {
                layoutManager = GridLayoutManager(popContext, 3)
                setHasFixedSize(true)
                this.adapter = this@priceAdapter
            }
        }
    }
    /**
     * Same single-choice behaviour for the coin price ranges supplied to init, attached to
     * rvFilterCoinPrice.
     */
    internal val mCoinPriceAdapter by lazy {
        val popContext = context
        HnSkillFilterCoinPriceAdapter(arrayListOf()).apply coinPriceAdapter@{
            setOnItemClickListener { adapter, _, position ->
                try {
                    val models = adapter.data as ArrayList<HnSkillFilterModel.DBean.PriceBean>
                    if (lastCoinPricePosition >= this.data.size || lastCoinPricePosition >= adapter.data.size) return@setOnItemClickListener
                    models[lastCoinPricePosition].isCheck = false
                    this.notifyItemChanged(lastCoinPricePosition)
                    models[position].isCheck = true
                    this.notifyItemChanged(position)
                    lastCoinPricePosition = position
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            getContentView()?.findViewById<RecyclerView>(R.id.rvFilterCoinPrice)?.apply {
                layoutManager = GridLayoutManager(popContext, 3)
                setHasFixedSize(true)
                this.adapter = this@coinPriceAdapter
            }
        }
    }

    /**
     * Stores the three positions, then moves each grid's check mark to the given index when that
     * index lies within 0 until the grid's size. For example, setData(1, 2, -1) with three items
     * in each grid checks sex item 1 and sort item 2 and leaves the coin grid as it is.
     */
    fun setData(sex: Int, sort: Int, price: Int) {
        this.sexPos = sex
        this.sortPos = sort
        this.pricePos = price
        if (sex in 0 until mSexAdapter.data.size) {
            // If a stored last position is out of range, this returns from the whole method, so
            // the grids after it are not updated either.
            if (lastSexPosition >= mSexAdapter.data.size) return
            mSexAdapter.data[lastSexPosition].isCheck = false
            mSexAdapter.notifyItemChanged(lastSexPosition)
            mSexAdapter.data[sex].isCheck = true
            mSexAdapter.notifyItemChanged(sex)
            lastSexPosition = sex
        }
        if (sort in 0 until mPriceAdapter.data.size) {
            if (lastPricePosition >= mPriceAdapter.data.size) return
            mPriceAdapter.data[lastPricePosition].isCheck = false
            mPriceAdapter.notifyItemChanged(lastPricePosition)
            mPriceAdapter.data[sort].isCheck = true
            mPriceAdapter.notifyItemChanged(sort)
            lastPricePosition = sort
        }
        if (price in 0 until mCoinPriceAdapter.data.size) {
            if (lastCoinPricePosition >= mCoinPriceAdapter.data.size) return
            mCoinPriceAdapter.data[lastCoinPricePosition].isCheck = false
            mCoinPriceAdapter.notifyItemChanged(lastCoinPricePosition)
            mCoinPriceAdapter.data[price].isCheck = true
            mCoinPriceAdapter.notifyItemChanged(price)
            lastCoinPricePosition = price
        }
    }

    fun init(
        mCoinPriceData: ArrayList<HnSkillFilterModel.DBean.PriceBean>,
        callback: Function7<String, String, Int, Int, Int, Int, Int, Unit>
    ) {
        // The popup aligns to the top of its background and closes when the user touches outside
        // it.
        setAlignBackground(true)
        setAlignBackgroundGravity(Gravity.TOP)
        setOutSideDismiss(true)
        // Clears the list before adding the three fixed sex options, so repeated init calls do not
        // append duplicates. The first option starts checked, which matches lastSexPosition's
        // default of 0.
        mSexAdapter.apply {
            data.clear()
            addData(arrayListOf(HnSexFilterModel("all", "不限", true), HnSexFilterModel("male", "只看男生", false), HnSexFilterModel("female", "只看女生", false)))
            notifyDataSetChanged()
        }
        mPriceAdapter.apply {
            data.clear()
            // The first sort option has an empty id, and that empty id is what the callback
            // receives when it is selected.
            addData(arrayListOf(HnPriceFilterModel("", "不限", true), HnPriceFilterModel("high_price", "高至低", false), HnPriceFilterModel("low_price", "低至高", false)))
            notifyDataSetChanged()
        }
        // An empty coin price list leaves the previous coin data in place, but the lines below
        // hide the coin grid and its title.
        if(mCoinPriceData.size > 0){
            mCoinPriceAdapter.apply {
                data.clear()
                addData(mCoinPriceData)
                notifyDataSetChanged()
            }
        }
        getContentView()?.apply {
            val rvFilterCoinPrice = findViewById<View>(R.id.rvFilterCoinPrice)
            visible(rvFilterCoinPrice, mCoinPriceData.isNotEmpty())
            val tvCoinPriceTitle = findViewById<View>(R.id.tvCoinPriceTitle)
            visible(tvCoinPriceTitle, mCoinPriceData.isNotEmpty())

            findViewById<View>(R.id.mTvReset).apply {
                setOnClickListener {
                    // Ignore repeated clicks within one second
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click counts only if more than 1000 ms have passed since the time stored
                    // on this view, or if the view is Checkable.
                    if (currentTimeMillis - getLastClickTime() > 1000L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        val view = this as TextView
                        var sex = ""
                        var sort = ""
                        var sexPos = 0
                        var coinPos = 0
                        // Resets each grid's tracked index to 0, matching the first-item selection
                        // made below for sex and sort.
                        lastSexPosition = 0
                        lastPricePosition = 0
                        lastCoinPricePosition = 0
                        mSexAdapter.data.forEachIndexed { index, any ->
                            any as HnSexFilterModel
                            // Checks only index 0 and records its id and position as the reported
                            // selection.
                            any.isCheck = index == 0
                            if (any.isCheck) {
                                sex = any.id
                                sexPos = index
                            }
                        }
                        mSexAdapter.notifyDataSetChanged()
                        mPriceAdapter.data.forEachIndexed { index, any ->
                            any as HnPriceFilterModel
                            any.isCheck = index == 0
                            if (any.isCheck) {
                                sort = any.id
                                coinPos = index
                            }
                        }
                        mPriceAdapter.notifyDataSetChanged()
                        // The coin price values stay at -1 and every coin item is unchecked, so
                        // the callback receives -1 for min, max and the coin index.
                        var min = -1
                        var max = -1
                        var coinPriceIndex = -1
                        if(mCoinPriceAdapter.data.size>0){
                            mCoinPriceAdapter.data.forEach {
                                it.isCheck = false
                            }
                            mCoinPriceAdapter.notifyDataSetChanged()
                        }
                        // Reports the reset values but keeps the popup open, unlike the confirm
                        // button.
                        callback.invoke(sex, sort, min, max, sexPos, coinPos, coinPriceIndex)
                    }
                }
            }
            findViewById<View>(R.id.mTvSure).apply {
                setOnClickListener {
                    // Ignore repeated clicks within one second
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - getLastClickTime() > 1000L || this is Checkable) {
                        setLastClickTime(currentTimeMillis)
                        val view = this as TextView
                        var sex = ""
                        var sort = ""
                        var sexPos = 0
                        var coinPos = 0
                        // Scans for checked items, so if more than one were checked, the last one
                        // in the list would decide the reported value.
                        mSexAdapter.data.forEach {
                            it as HnSexFilterModel
                            if (it.isCheck) {
                                sex = it.id
                                sexPos = mSexAdapter.data.indexOf(it)
                            }
                        }
                        mPriceAdapter.data.forEach {
                            it as HnPriceFilterModel
                            if (it.isCheck) {
                                sort = it.id
                                // coinPos carries the index of the checked sort option, not a coin
                                // price index.
                                coinPos = mPriceAdapter.data.indexOf(it)
                            }
                        }
                        // These stay -1 when the coin list is empty or none of its items is
                        // checked.
                        var min = -1
                        var max = -1
                        var coinPriceIndex = -1
                        if(mCoinPriceAdapter.data.size>0){
                            mCoinPriceAdapter.data.forEach { it as HnSkillFilterModel.DBean.PriceBean
                                if (it.isCheck) {
                                    min = it.min
                                    max = it.max
                                    coinPriceIndex = mCoinPriceAdapter.data.indexOf(it)
                                }
                            }
                        }
                        // The callback arguments are, in order: sex id, sort id, min, max, sex
                        // index, sort index and coin price index. The popup is then dismissed.
                        callback.invoke(sex, sort, min, max, sexPos, coinPos, coinPriceIndex)
                        dismiss()
                    }
                }
            }
        }
        // Re-applies the positions from the latest setData call to the freshly loaded data. Until
        // setData is called these are 0, 0 and -1.
        setData(sexPos, sortPos, pricePos)
    }
}

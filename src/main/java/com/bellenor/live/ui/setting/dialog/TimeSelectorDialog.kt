/*
 * Shows a bottom dialog listing time strings. newInstance packs the list into a bundle under
 * "time_range" on a DialogBuilder, and initView reads it back into mTimes and refreshes the lazily
 * built adapter. Tapping a row hands that string to the callback set by setOnSelectedListener,
 * then dismisses the dialog. The callback is optional, so a tap with none set only dismisses.
 */
package com.bellenor.live.ui.setting.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.recycler.HnLinearLayoutManager
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder

/**
 * 时间选择器
 */
class TimeSelectorDialog : BaseDialogFragment {

    constructor(builder: DialogBuilder):super(builder)

    constructor():super()

    private var mCallback: ((String) -> Unit)? = null
    /**
     * Backs the adapter; initView clears it before refilling, so running initView again does not
     * duplicate rows.
     */
    private val mTimes = ArrayList<String>()

    private val mAdapter by lazy {
        object : CommRecyclerAdapter() {
            override fun getItemCount(): Int {
                return mTimes.size
            }

            override fun onBindView(holder: BaseViewHolder?, position: Int) {
                holder?.let {
                    it.setTextViewText(R.id.tv_name, mTimes[position])

                    // Compares against itemCount - 1, so the last row is handled differently from
                    // the others for the divider view.
                    it.setGone(R.id.view_line, it.adapterPosition != itemCount - 1)

                }
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.adapter_time_selector_list
            }
        }.apply {
            // i indexes mTimes, so it must be a position inside the current list.
            setOnItemClickListener { i ->
                mCallback?.invoke(mTimes[i])
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)

        val view = rootView?.findViewById<RecyclerView>(R.id.rv_list)

        rootView?.findViewById<TextView?>(R.id.tv_cancel)?.apply {
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }


        view?.apply {
            layoutManager = HnLinearLayoutManager(activity)
            adapter = mAdapter
            setHasFixedSize(true)
        }


        // Reads the list stored by newInstance; if no list is under this key, the !! below throws.
        val list = arguments?.getSerializable("time_range") as java.util.ArrayList<String>?
        mTimes.clear()
        mTimes.addAll(list!!)
        mAdapter.notifyDataSetChanged()
    }


    companion object {
        fun newInstance(list: ArrayList<String>): TimeSelectorDialog {
            val bundle = Bundle()
            bundle.putSerializable("time_range", list)
            val builder = DialogBuilder()
            builder.apply {
                mShowBottomEnable = true
                resId = R.layout.dialog_time_selector
                this.bundle = bundle
            }
            return TimeSelectorDialog(builder)
        }
    }

    /**
     * Returns this, so it can be chained straight after newInstance.
     */
    fun setOnSelectedListener(callback: ((String) -> Unit)): TimeSelectorDialog {
        mCallback = callback
        return this
    }
}

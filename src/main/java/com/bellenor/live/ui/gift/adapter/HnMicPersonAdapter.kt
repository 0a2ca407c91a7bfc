/*
 * Shows the people on the mic seats in a bottom dialog, leaving out the current user. start() puts
 * the seat list into the fragment's arguments and applies the dialog settings. The lazy lists
 * property reads the list back the first time initView uses it. initView then sets the loading
 * layout's state, wires the back button and fills a nested BaseQuickAdapter that shows each seat's
 * avatar and nickname.
 */
package com.bellenor.live.ui.gift.adapter

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.control.HnUserControl
import com.hn.library.ext.lastClickTime
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.room.model.TtEnterRoomMessageModel
import com.bellenor.live.room.model.TtEnterRoomMessageModel.DBean.RoomSeatBean

class HnMicPersonAdapter : BaseDialogFragment {

    override fun initView(rootView: View?) {
        rootView?.apply {
            val loadingLayout = findViewById<HnLoadingLayout>(R.id.loadingLayout)
            loadingLayout.setEmptyText("麦上没有人哦~")
            // The status is picked from the full list, before the current user is filtered out
            // below: status 1 for a null or empty list, status 0 otherwise.
            if (lists != null) {
                if (lists!!.isNotEmpty()) {
                    loadingLayout.setStatus(0)
                } else {
                    loadingLayout.setStatus(1)
                }
            } else {
                loadingLayout.setStatus(1)
            }
            findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBack)?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val now = System.currentTimeMillis()
                        // Taps within 1000 ms of the last accepted tap are ignored, so a tap 600
                        // ms after one is dropped and a tap at 1200 ms dismisses. A view that
                        // implements Checkable skips this check.
                        if (now - it.lastClickTime > 1000L
                            || it is Checkable
                        ) {
                            it.lastClickTime = now
                            dismissAllowingStateLoss()
                        }
                    }
                })
            }
            var mRecyclerView = findViewById<RecyclerView>(R.id.rv)
            mRecyclerView.layoutManager = HnLinearLayoutManager(mRecyclerView.context)
            // Despite its name, this is the row adapter for the recycler view.
            var mData = HnMicPersonDialog()
            // 列表中不显示自己
            lists?.forEach {
                if (!HnUserControl.getInstance().isMe(it.user_id)) {
                    mData.addData(it)
                }
            }
            // Receives taps on tvBuild, which the adapter registers in its init block. The
            // position is checked against the adapter's data size.
            mData.setOnItemChildClickListener { adapter, view, position ->
                if (position >= 0 && position < mData.data.size) {
                }
            }
            mRecyclerView.adapter = mData

        }
    }

    companion object {
        private const val DATA = "dada"

        /**
         * Builds a bottom dialog 341 high from dialog_mic_person and stores the seat list in the
         * arguments under DATA. It only returns the fragment; the caller has to show it.
         */
        fun start(mMicData: ArrayList<RoomSeatBean>): HnMicPersonAdapter? {
            val builder: DialogBuilder = DialogBuilder()
                .setHeight(341)
                .setShowBottomEnable(true)
                .setResId(R.layout.dialog_mic_person)
            val filPDetialFragment = HnMicPersonAdapter(builder)
            val bundle = Bundle()
            bundle.putParcelableArrayList(DATA, mMicData)
            filPDetialFragment.arguments = bundle
            return filPDetialFragment
        }
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment, and the seat list
     * comes back from the arguments bundle.
     */
    constructor() : super()
    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    /**
     * Read once, on first access, so arguments must be set before initView runs. NONE means there
     * is no locking, so access stays on one thread.
     */
    private val lists: ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean>? by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableArrayList(DATA) }

    private class HnMicPersonDialog :
        BaseQuickAdapter<RoomSeatBean, BaseViewHolder>(R.layout.item_mic_person) {
        init {
            addChildClickViewIds(R.id.tvBuild)
        }

        /**
         * Binds one seat per row: the avatar URL goes to the Fresco view and the nickname to
         * tvname.
         */
        override fun convert(holder: BaseViewHolder, item: RoomSeatBean) {
            var giv = holder.getView<FrescoImageView>(R.id.mIvHead)
            giv.setControllerDefUrlNoPlace(item.user_avatar)
            holder.setText(R.id.tvname,item.user_nickname)


        }
    }


}

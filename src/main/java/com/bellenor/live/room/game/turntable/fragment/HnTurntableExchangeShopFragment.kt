/*
 * A pager page that lists either gift or ornament fragment items, chosen by a Boolean argument. It
 * loads nothing itself: the parent HnTurntableExchangeShopDialog calls updateData, which adds the
 * matching list from the parent's model. Tapping a row opens HnTurntableExchangeDialog with the
 * item's patch cost and the parent's current patch count. A successful exchange writes both new
 * counts back to the parent and refreshes it, while the ornament jump dismisses the parent. Create
 * it through getInstance so the argument is present.
 */
package com.bellenor.live.room.game.turntable.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.HnViewPagerBaseFragment
import com.hn.library.ext.toast
import com.hn.library.recycler.HnLinearLayoutManager
import com.bellenor.live.R
import com.bellenor.live.room.game.turntable.HnTurntableExchangeDialog
import com.bellenor.live.room.game.turntable.HnTurntableExchangeShopDialog
import com.bellenor.live.room.game.turntable.adapter.HnTurntableExchangeShopAdapter
import com.bellenor.live.room.game.turntable.model.HnTurntableExchangeShopModel

/**
 * @Description: 转盘-兑换面板fragment
 */
class HnTurntableExchangeShopFragment : HnViewPagerBaseFragment() {

    //用于区分礼物碎片/装饰碎片
    private val mIsGift: Boolean by lazy {
        // A missing bundle or key falls back to false, which means the ornament list.
        arguments?.getBoolean(PARAM_IS_GIFT, false) ?: false
    }

    //适配器
    private val mAdapter: HnTurntableExchangeShopAdapter by lazy {
        // Being lazy, the adapter reads mIsGift only on first use in onViewCreated or updateData,
        // after the arguments are attached.
        HnTurntableExchangeShopAdapter(mIsGift).apply {
            setOnItemClickListener { adapter, _, position ->
                if (position >= 0 && position < adapter.data.size) {
                    if (mActivity != null && !mActivity.isFinishing) {
                        //数据模型
                        val itemData = adapter.data[position] as HnTurntableExchangeShopModel.DBean.GiftPatchDataBean
                        //兑换数量
                        val patchNum: Int = itemData.patch_number.toInt()
                        //面板(可能为空)
                        val ancestorFragment: HnTurntableExchangeShopDialog? = parentFragment as HnTurntableExchangeShopDialog?
                        //可使用的最大碎片数量 礼物碎片 / 装饰碎片
                        val currentPatch: Int = ancestorFragment?.let {
                            // A null parent yields 0, so the exchange dialog then sees no
                            // available fragments.
                            if (mIsGift) it.mGiftPatch else it.mOrnamentPatch
                        } ?: 0
                        //兑换
                        HnTurntableExchangeDialog.getInstance("", patchNum, mIsGift, itemData, currentPatch).apply {
                            //兑换成功
                            setAfterExchangeListener { after ->
                                val pathFragment: HnTurntableExchangeShopDialog? = this@HnTurntableExchangeShopFragment.parentFragment as HnTurntableExchangeShopDialog?
                                //如果兑换完成 获取兑换后的新碎片数
                                pathFragment?.let {
                                    // Both counts are replaced from the response, whichever list
                                    // this page shows, so the parent's two totals stay in step.
                                    it.mGiftPatch = after.user_gift_patch.toInt()
                                    it.mOrnamentPatch = after.user_ornament_patch.toInt()
                                    it.updateResultNum()//刷新面板右侧碎片数量
                                    toast("兑换成功!")
                                }
                            }
                            //跳转至装饰面板
                            setToOrnamentListener {
                                // Only the parent panel is dismissed here.
                                val pathFragment: HnTurntableExchangeShopDialog? = this@HnTurntableExchangeShopFragment.parentFragment as HnTurntableExchangeShopDialog?
                                pathFragment?.dismissMyself() //先关闭掉此面板
                            }
                        }.show(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Left empty because the data is pushed in through updateData.
     */
    override fun fetchData() {
        //数据由父布局HnTurntableExchangeShopDialog提供
    }

    override fun getContentViewId(): Int = R.layout.fragment_turntable_exchange_shop

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter is created and attached here, once the view exists.
        view.findViewById<RecyclerView>(R.id.rvShop).apply {
            layoutManager = HnLinearLayoutManager(this@HnTurntableExchangeShopFragment.mActivity)
            adapter = mAdapter
        }
    }

    fun updateData() {
        // Guards that the fragment is attached, so parentFragment is reachable.
        if (isAdded && !isDetached) {
            //面板
            val ttParent = parentFragment as HnTurntableExchangeShopDialog?
            ttParent?.model?.let {
                //赋值
                if (mIsGift) it.giftPatchData?.let {
                    // addData appends to the adapter's current list rather than replacing it.
                    mAdapter.addData(it)
                }else it.ornamentPatchData?.let {
                    mAdapter.addData(it)
                }
            }
        }
    }

    /** 构建实例 */
    companion object {
        private const val PARAM_IS_GIFT = "PARAM_IS_GIFT"
        /**
         * Stores isGift in the arguments, where the mIsGift delegate reads it later.
         */
        fun getInstance(isGift: Boolean) = HnTurntableExchangeShopFragment().apply {
            arguments = Bundle().apply { putBoolean(PARAM_IS_GIFT, isGift) }
        }
    }
}

/*
 * Bottom panel with two pager pages of exchangeable items, gifts first and ornaments second, and
 * the user's two patch counts beside them. initData requests the shop. On success the payload is
 * stored in model, both counts are parsed from it and redrawn, and each page is asked to update.
 * The counts and model are public so other code can change them, calling updateResultNum
 * afterwards to redraw.
 */
package com.bellenor.live.room.game.turntable

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnToastUtils
import com.bellenor.live.R
import com.bellenor.live.biz.HnTurntableBiz
import com.bellenor.live.room.game.turntable.fragment.HnTurntableExchangeShopFragment
import com.bellenor.live.room.game.turntable.model.HnTurntableExchangeShopModel

/**
 * 转盘-兑换面板：礼物碎片 / 装饰碎片两页 [HnTurntableExchangeShopFragment]，右侧显示用户的两种碎片数；
 * 面板数据从后台取来后交给两页显示，兑换后由页面回写碎片数
 */
class HnTurntableExchangeShopDialog : TxBaseDialogFragment(), BaseRequestStateListener {

    //礼物碎片数 / 装饰碎片数
    var mGiftPatch: Int = 0
    var mOrnamentPatch: Int = 0
    //面板数据
    var model: HnTurntableExchangeShopModel.DBean? = null
    private var mRootView: View? = null
    /**
     * Built once with the dialog, in the same order as the tabs: index 0 is gifts, index 1 is
     * ornaments.
     */
    private val mPages = listOf(HnTurntableExchangeShopFragment.getInstance(true), HnTurntableExchangeShopFragment.getInstance(false))
    private val mBiz = HnTurntableBiz()

    override fun getContentView(): Int = R.layout.dialog_turntable_exchange_shop

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXBottomDialog)
        .setGravity(Gravity.BOTTOM)
        .setHeight(PARAMS_WrapContent)
        .setWidth(100)

    override fun initView(view: View) {
        mRootView = view
        mBiz.setListener(this)
        val tabs = listOf<TextView>(view.findViewById(R.id.tvGiftTab), view.findViewById(R.id.tvOrnamentTab))
        val pager = view.findViewById<ViewPager>(R.id.vpShop)
        // Returns the existing page instances; with this behaviour only the visible page is
        // resumed.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = mPages.size
            override fun getItem(position: Int): Fragment = mPages[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = tabs.forEachIndexed { index, tv -> tv.isSelected = index == position }
        })
        tabs.forEachIndexed { index, tv -> tv.setOnClickListener { pager.currentItem = index } }
        // onPageSelected does not fire for the first page, so the first tab is marked by hand.
        tabs[0].isSelected = true
        updateResultNum()
    }

    override fun initData() {
        mBiz.getExchangeShop()
    }

    /** 显示两种碎片数 */
    fun updateResultNum() {
        // Does nothing before initView has stored the view.
        val root = mRootView ?: return
        root.findViewById<TextView>(R.id.tvGiftPatch).text = getString(R.string.turntable_gift_patch_num, mGiftPatch)
        root.findViewById<TextView>(R.id.tvOrnamentPatch).text = getString(R.string.turntable_ornament_patch_num, mOrnamentPatch)
    }

    /**
     * Dismisses while allowing state loss, so it does not fail after the activity has saved its
     * state.
     */
    fun dismissMyself() {
        dismissAllowingStateLoss()
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Only shop replies are handled, and only while the dialog is still in its activity.
        if (HnTurntableBiz.TurntableExchangeShop != type || activity == null || isDetached) return
        val d = (obj as HnTurntableExchangeShopModel).d ?: return
        model = d
        // Counts arrive as strings: "12" gives 12, while null, "" or "abc" give 0.
        mGiftPatch = d.user_gift_patch?.toIntOrNull() ?: 0
        mOrnamentPatch = d.user_ornament_patch?.toIntOrNull() ?: 0
        updateResultNum()
        //页面追加数据，每次加载只调一次
        mPages.forEach { it.updateData() }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (activity == null) return
        HnToastUtils.showCenterToast(msg)
    }
}

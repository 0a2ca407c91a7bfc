/*
 * Loads the goods of one type into a three-column grid, lets the user pick one, and buys it.
 * initData posts the subclass's goods type, refills mData and clears the pick. select records the
 * position, fills the bottom bar and opens a preview when the goods have one. buy posts the picked
 * id, updates the user's coin, shows any treasure gifts and reloads. initView must run first,
 * since it creates the adapter and wires every listener.
 */
package com.bellenor.live.ui.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.mall.dialog.HnMallPreviewDialog;
import com.bellenor.live.ui.mall.dialog.HnMallTreasureRewardDialog;
import com.bellenor.live.ui.mall.dialog.HnMallTreasureRewardOneDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性商城各分页的共同部分：按商品类型拉取商品列表，点选商品后底部显示价格、有效天数和购买按钮。
 * 视图字段由各子类的 _ViewBinding 绑定。
 */
public abstract class HnPersonalityTireBaseFragment extends BaseFragment {

    RecyclerView mRecycler;
    PtrClassicFrameLayout mRefresh;
    HnLoadingLayout mLoadLayout;
    RelativeLayout rlCoinPrice;
    TextView tvCoinNum;
    TextView tvDay;
    TextView tvBuy;
    TextView tvHint;
    RelativeLayout rlBottom;

    /**
     * The adapter is built on this same list instance, so the grid is updated by clearing and
     * refilling it and then calling notifyDataSetChanged; the list is never replaced.
     */
    private final List<GoodsModel.Goods> mData = new ArrayList<>();
    private BaseQuickAdapter<GoodsModel.Goods, BaseViewHolder> mAdapter;
    /**
     * Adapter position of the picked goods, or -1 for none. Every successful load resets it,
     * because positions may then point at other goods.
     */
    private int mSelected = -1;

    /** 后端的商品类型 */
    protected abstract String getGoodsType();

    /** 价格单位，例如“金币”“积分” */
    protected abstract String getPriceUnit();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_minea_mall_tire;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rlBottom.setVisibility(View.GONE);
        tvHint.setText(getString(R.string.minea_mall_hint, getPriceUnit()));
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new BaseQuickAdapter<GoodsModel.Goods, BaseViewHolder>(R.layout.item_minea_mall_goods, mData) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsModel.Goods item) {
                holder.setText(R.id.tvMineAGoodsName, item.goods_name);
                // Owned goods show the owned label instead of a price. Otherwise the price string
                // and the unit are joined, so goods_price 100 on the vehicle page shows 100金币.
                holder.setText(R.id.tvMineAGoodsPrice, "Y".equals(item.owned) ? getString(R.string.minea_mall_owned) : item.goods_price + getPriceUnit());
                // The highlight comes from comparing the row's position with mSelected, so a full
                // redraw after a new pick is enough for the old row to lose it.
                holder.itemView.setSelected(holder.getAdapterPosition() == mSelected);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> select(position));
        mRecycler.setAdapter(mAdapter);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        mLoadLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        tvBuy.setOnClickListener(v -> buy());
    }

    private void select(int position) {
        if (position < 0 || position >= mData.size()) return;
        mSelected = position;
        GoodsModel.Goods goods = mData.get(position);
        tvCoinNum.setText(goods.goods_price + getPriceUnit());
        tvDay.setText(getString(R.string.minea_mall_day, goods.goods_day));
        rlBottom.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        // The preview opens only for goods with a non-empty goods_url; the bottom bar is filled
        // either way.
        if (!TextUtils.isEmpty(goods.goods_url)) {
            HnMallPreviewDialog.Companion.getInstance(goods.goods_id, goods.goods_url, false).show(getChildFragmentManager(), "mallPreview");
        }
    }

    @Override
    protected void initData() {
        OkGo.<GoodsModel>post(NetConstant.setHttpUrl("/mall/goods/index"))
                .params("type", getGoodsType())
                .execute(new JsonCallback<GoodsModel>() {
                    @Override
                    public void onRequestSuccess(GoodsModel model, String msg) {
                        // The response may arrive after the fragment has left its activity or its
                        // views were cleared; in that case it is dropped untouched.
                        if (mActivity == null || !isAdded() || mRecycler == null) return;
                        mRefresh.refreshComplete();
                        mData.clear();
                        if (model != null && model.d != null && model.d.list != null) {
                            mData.addAll(model.d.list);
                        }
                        // The old pick is dropped and the bar hidden, since the new list may order
                        // the goods differently.
                        mSelected = -1;
                        rlBottom.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                        // An empty list passes 1 to the activity's load-state helper, and a filled
                        // one passes 0.
                        mActivity.setLoadViewState(mData.isEmpty() ? 1 : 0, mLoadLayout);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mActivity == null || !isAdded() || mRecycler == null) return;
                        mRefresh.refreshComplete();
                        // On failure, 2 is passed only when nothing is on screen. If goods are
                        // already listed, 0 is passed, they stay visible, and only the message is
                        // shown.
                        mActivity.setLoadViewState(mData.isEmpty() ? 2 : 0, mLoadLayout);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    private void buy() {
        // Without a valid pick, including after a reload has reset it to -1, buying only shows the
        // choose-first toast.
        if (mSelected < 0 || mSelected >= mData.size()) {
            HnToastUtils.showCenterToast(getString(R.string.minea_mall_choose));
            return;
        }
        // The button stays disabled until one of the callbacks re-enables it, so repeated taps
        // cannot send the purchase again while a request is pending.
        tvBuy.setEnabled(false);
        OkGo.<BuyModel>post(NetConstant.setHttpUrl("/mall/goods/buy"))
                .params("goods_id", mData.get(mSelected).goods_id)
                .params("type", getGoodsType())
                .execute(new JsonCallback<BuyModel>() {
                    @Override
                    public void onRequestSuccess(BuyModel model, String msg) {
                        // tvBuy is null once the views are gone; the result is then dropped,
                        // including the coin update and the gift dialogs.
                        if (tvBuy == null) return;
                        tvBuy.setEnabled(true);
                        HnUserControl.getInstance().setUserCoin(model.d.user_coin);
                        ArrayList<HnSendGiftModel.DBean.GiftListBean> gifts = model.d.gift_list;
                        // Exactly one gift opens the single-reward dialog, and two or more open
                        // the list dialog. A null or empty gift_list, as with ordinary goods, only
                        // shows the success toast.
                        if (gifts != null && gifts.size() == 1) {
                            HnMallTreasureRewardOneDialog.Companion.getInstance(gifts.get(0)).show(getChildFragmentManager(), "treasureOne");
                        } else if (gifts != null && gifts.size() > 1) {
                            HnMallTreasureRewardDialog.Companion.getInstance(gifts).show(getChildFragmentManager(), "treasure");
                        } else {
                            HnToastUtils.showCenterToast(getString(R.string.minea_mall_buy_success));
                        }
                        // Reloading refreshes the owned labels and, through initData, clears the
                        // pick and hides the bar.
                        initData();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (tvBuy == null) return;
                        tvBuy.setEnabled(true);
                        HnToastUtils.showCenterToast(msg);
                    }
                });
    }

    /** 商品列表 {"c":0,"d":{"list":[{goods_id,goods_name,goods_price,goods_day}]}} */
    public static class GoodsModel extends BaseResponseModel {
        public D d;

        public static class D {
            public List<Goods> list;
        }

        public static class Goods {
            public String goods_id;
            public String goods_name;
            public String goods_price;
            public String goods_day;
            public String goods_url;
            /**
             * Only the exact value Y counts as owned; anything else, including null, shows the
             * price.
             */
            public String owned;
        }
    }

    /** 购买结果 {"c":0,"d":{"user_coin":"..","gift_list":[{gift_logo,gift_name,gift_number}]}}，宝箱才有 gift_list */
    public static class BuyModel extends BaseResponseModel {
        public D d;

        public static class D {
            public String user_coin;
            public ArrayList<HnSendGiftModel.DBean.GiftListBean> gift_list;
        }
    }
}

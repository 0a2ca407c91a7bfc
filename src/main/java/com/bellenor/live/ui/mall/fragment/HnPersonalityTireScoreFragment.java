/*
 * Score-exchange page: asks for goods of type score and labels prices in 积分.
 */
package com.bellenor.live.ui.mall.fragment;

/**
 * 个性商城 - 积分兑换
 */
public class HnPersonalityTireScoreFragment extends HnPersonalityTireBaseFragment {

    @Override
    protected String getGoodsType() {
        return "score";
    }

    @Override
    protected String getPriceUnit() {
        return "积分";
    }
}

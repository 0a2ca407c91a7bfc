/*
 * Title page: asks for goods of type title, priced in 金币 like vehicles.
 */
package com.bellenor.live.ui.mall.fragment;

/**
 * 个性商城 - 称号
 */
public class HnPersonalityTireTitleFragment extends HnPersonalityTireBaseFragment {

    @Override
    protected String getGoodsType() {
        return "title";
    }

    @Override
    protected String getPriceUnit() {
        return "金币";
    }
}

/*
 * Vehicle page of the mall: asks for goods of type vehicle, priced in 金币.
 */
package com.bellenor.live.ui.mall.fragment;

/**
 * 个性商城 - 座驾
 */
public class HnPersonalityTireFragment extends HnPersonalityTireBaseFragment {

    @Override
    protected String getGoodsType() {
        return "vehicle";
    }

    @Override
    protected String getPriceUnit() {
        return "金币";
    }
}

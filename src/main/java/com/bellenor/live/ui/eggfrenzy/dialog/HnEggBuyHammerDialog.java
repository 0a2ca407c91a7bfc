/*
 * Lets the user pick 1, 10 or 100 hammers, shows the coin total from the unit price given to
 * newInstance, and buys through HnEggBiz. The chosen quantity lives in mNumber: select writes it
 * and the confirm button reads it. HnEggBiz reports back through this dialog's
 * BaseRequestStateListener methods. A BuyHammer success passes the returned hammer count to the
 * listener and closes the dialog, while a failure only shows the message and leaves the dialog
 * open for another try.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.bellenor.live.ui.eggfrenzy.model.HnEggHammerModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.utils.HnToastUtils;

/**
 * 购买锤子：选 1/10/100 个，按单价显示所需金币，购买成功后把最新锤子数回调给砸蛋页。
 */
public class HnEggBuyHammerDialog extends AppCompatDialogFragment implements BaseRequestStateListener {
    private static final String ROOM_ID = "roomId";
    private static final String HAMMER_COIN = "hammerCoin";

    private OnBuySuccessListener mListener;
    /**
     * Quantity sent on confirm; it starts at 1, and select only ever sets it to 1, 10 or 100.
     */
    private int mNumber = 1;
    private TextView mTvTotal;
    private HnEggBiz mEggBiz;

    public static HnEggBuyHammerDialog newInstance(String roomId, int hammerCoin) {
        HnEggBuyHammerDialog dialog = new HnEggBuyHammerDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID, roomId);
        bundle.putInt(HAMMER_COIN, hammerCoin);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Returns this so the call can be chained after newInstance; with no listener set, a
     * successful purchase still closes the dialog.
     */
    public HnEggBuyHammerDialog setOnBuySuccessListener(OnBuySuccessListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_egg_buy_hammer, null);
        mTvTotal = view.findViewById(R.id.tvEggBuyTotal);
        view.findViewById(R.id.tvEggBuyOne).setOnClickListener(v -> select(1));
        view.findViewById(R.id.tvEggBuyTen).setOnClickListener(v -> select(10));
        view.findViewById(R.id.tvEggBuyHundred).setOnClickListener(v -> select(100));
        mEggBiz = new HnEggBiz((BaseActivity) getActivity());
        mEggBiz.setListener(this);
        view.findViewById(R.id.tvEggBuySure).setOnClickListener(v ->
                mEggBiz.buyHammer(getArguments().getString(ROOM_ID), mNumber));
        // Sets the default quantity and fills in the total; it must come after the mTvTotal lookup
        // because select writes to that view.
        select(1);
        Dialog dialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        dialog.setContentView(view);
        return dialog;
    }

    private void select(int number) {
        mNumber = number;
        int coin = getArguments() == null ? 0 : getArguments().getInt(HAMMER_COIN);
        // The product is computed as long so a large unit price cannot overflow int; with
        // hammerCoin 20, select(10) shows a total of 200.
        mTvTotal.setText(getString(R.string.egg_buy_total, number, (long) number * coin));
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Responses of any other type are ignored, and so is a response that arrives after the
        // dialog has left its activity.
        if (getActivity() == null || !HnEggBiz.BuyHammer.equals(type)) return;
        HnEggHammerModel model = (HnEggHammerModel) obj;
        if (model != null && model.getD() != null && mListener != null) {
            mListener.buySuccess(model.getD().getHammer_number());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (getActivity() == null) return;
        HnToastUtils.showCenterToast(msg);
    }

    public interface OnBuySuccessListener {
        void buySuccess(int hammer_number);
    }
}

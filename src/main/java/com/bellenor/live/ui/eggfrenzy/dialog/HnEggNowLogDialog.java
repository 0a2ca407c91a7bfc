/*
 * Shows the gifts won in one smash as a bottom-sheet list with a close button. newInstance copies
 * the caller's gift list into an ArrayList and stores it as a Serializable argument. This works
 * because GiftBean implements Serializable. onCreateDialog reads the list back and hands it
 * straight to the adapter. No request is made, so the dialog only ever shows what the caller
 * passed in.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.eggfrenzy.model.HnEggHammerModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本次砸蛋结果：列出这一次砸出的全部礼物
 */
public class HnEggNowLogDialog extends AppCompatDialogFragment {

    public static HnEggNowLogDialog newInstance(List<HnEggHammerModel.DBean.GiftBean> gifts) {
        HnEggNowLogDialog dialog = new HnEggNowLogDialog();
        Bundle bundle = new Bundle();
        // A null list becomes an empty one, and the copy keeps later changes to the caller's list
        // out of the stored arguments.
        bundle.putSerializable("gifts", (Serializable) new ArrayList<>(gifts == null ? new ArrayList<>() : gifts));
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_egg_now_log, null);
        List<HnEggHammerModel.DBean.GiftBean> gifts = new ArrayList<>();
        // If the argument is missing, the empty list is kept, so the dialog opens with no rows
        // rather than failing.
        if (getArguments() != null && getArguments().getSerializable("gifts") != null) {
            gifts = (List<HnEggHammerModel.DBean.GiftBean>) getArguments().getSerializable("gifts");
        }
        RecyclerView recyclerView = view.findViewById(R.id.rvEggNowLog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new BaseQuickAdapter<HnEggHammerModel.DBean.GiftBean, BaseViewHolder>(R.layout.item_egg_now_log, gifts) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnEggHammerModel.DBean.GiftBean item) {
                FrescoExtKt.setControllerOriginal((FrescoImageView) holder.getView(R.id.fivEggLogGift), item.getGift_logo());
                // Each row reads name x count; for example, a gift named Rose with number 3 shows
                // as Rose x3.
                holder.setText(R.id.tvEggLogName, item.getGift_name() + " x" + item.getGift_number());
                holder.setText(R.id.tvEggLogCoin, item.getGift_coin());
            }
        });
        view.findViewById(R.id.ivEggNowLogClose).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(getActivity(), R.style.PXBottomTraDialog);
        dialog.setContentView(view);
        return dialog;
    }
}

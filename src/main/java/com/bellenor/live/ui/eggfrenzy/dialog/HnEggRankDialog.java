package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnEggBiz;
import com.bellenor.live.ui.eggfrenzy.model.HnEggLogModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnToastUtils;

/**
 * 砸蛋排行：用户头像、昵称与砸中礼物的价值。
 */
public class HnEggRankDialog extends AppCompatDialogFragment implements BaseRequestStateListener {

    private BaseQuickAdapter<HnEggLogModel.DBean.ListBean, BaseViewHolder> mAdapter;
    private HnEggBiz mEggBiz;

    public static HnEggRankDialog newInstance() {
        return new HnEggRankDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_egg_list, null);
        ((TextView) view.findViewById(R.id.tvEggListTitle)).setText(R.string.egg_rank_title);
        RecyclerView recyclerView = view.findViewById(R.id.rvEggList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<HnEggLogModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_egg_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnEggLogModel.DBean.ListBean item) {
                bind(holder, item);
            }
        };
        recyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.ivEggListClose).setOnClickListener(v -> dismissAllowingStateLoss());
        mEggBiz = new HnEggBiz((BaseActivity) getActivity());
        mEggBiz.setListener(this);
        mEggBiz.getEggRank();
        Dialog dialog = new Dialog(getActivity(), R.style.PXBottomDialog);
        dialog.setContentView(view);
        return dialog;
    }

    private void bind(BaseViewHolder holder, HnEggLogModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.fivEggListIcon), item.getUser_avatar());
        holder.setText(R.id.tvEggListName, (holder.getAdapterPosition() + 1) + ". " + item.getUser_nickname());
        holder.setText(R.id.tvEggListValue, item.getGift_coin());
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (getActivity() == null || !HnEggBiz.EggRank.equals(type)) return;
        HnEggLogModel model = (HnEggLogModel) obj;
        mAdapter.setList(model == null || model.getD() == null ? null : model.getD().getList());
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (getActivity() == null) return;
        HnToastUtils.showCenterToast(msg);
    }
}

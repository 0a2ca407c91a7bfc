/*
 * Base for the egg game's list dialogs. onCreateDialog inflates the shared layout, sets the title
 * passed to the constructor, and builds a list whose rows are filled by the subclass's bind. It
 * then calls the subclass's request with an HnEggBiz that reports back to this dialog.
 * requestSuccess accepts only responses whose type equals the constructor's request type, and it
 * replaces the whole list with d.list. Each creation of the dialog sends exactly one request, with
 * no paging or retry.
 */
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
import com.hn.library.utils.HnToastUtils;

/**
 * 砸蛋的列表弹窗（排行、中奖记录共用）：标题、列表与关闭；打开时请求一次，失败提示服务端的话。
 */
public abstract class HnEggListDialog extends AppCompatDialogFragment implements BaseRequestStateListener {

    /**
     * Subclasses pass these from public no-argument constructors, which the framework needs in
     * order to recreate the fragment.
     */
    private final int mTitleRes;
    private final String mRequestType;
    private BaseQuickAdapter<HnEggLogModel.DBean.ListBean, BaseViewHolder> mAdapter;
    private HnEggBiz mEggBiz;

    protected HnEggListDialog(int titleRes, String requestType) {
        mTitleRes = titleRes;
        mRequestType = requestType;
    }

    /** 发起本列表的请求 */
    protected abstract void request(HnEggBiz eggBiz);

    /**
     * Fills one adapter_egg_list row from an item; the adapter's convert calls it for every row it
     * binds.
     */
    protected abstract void bind(BaseViewHolder holder, HnEggLogModel.DBean.ListBean item);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_egg_list, null);
        ((TextView) view.findViewById(R.id.tvEggListTitle)).setText(mTitleRes);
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
        // The adapter and listener are set up before the request, so a response always has a list
        // and a receiver to reach.
        request(mEggBiz);
        Dialog dialog = new Dialog(getActivity(), R.style.PXBottomDialog);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (getActivity() == null || !mRequestType.equals(type)) return;
        HnEggLogModel model = (HnEggLogModel) obj;
        // When the response has no d, setList is given null instead of a list.
        mAdapter.setList(model == null || model.getD() == null ? null : model.getD().getList());
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (getActivity() == null) return;
        HnToastUtils.showCenterToast(msg);
    }
}

/*
 * Presents a full-width dialog at the bottom of the screen listing rooms that hold red envelopes,
 * each row with a button that opens the room. The rows come from a static list shared with the
 * single static instance returned by getInstance. The adapter reads that list directly, so setData
 * and the refresh request both update it in place and then notify the adapter. Refreshing cancels
 * any pending request under the same tag, fetches the list again, posts the result on EventBus and
 * replaces the shown rows. Any dismissal is reported to an optional listener.
 */
package com.bellenor.live.ui.home.dailog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.bellenor.live.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.model.HnRedEnvelopeListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HnRedEnvelopeListDialog extends DialogFragment implements View.OnClickListener {

    private RecyclerView mRecycler;
    private CommRecyclerAdapter mRedEnvelopeRoomAdapter;
    private BaseActivity mActivity;
    private LinearLayout mloadingView;
    /**
     * Static so getInstance can hand rows to the shared dialog; getInstance swaps in the caller's
     * list object, and setData later clears and refills that same object.
     */
    private static List<HnRedEnvelopeListModel.DBean.ListBean> redEnvelopeList = new ArrayList<>();
    private static HnRedEnvelopeListDialog dialog;

    /**
     * Creates the dialog lazily on first call and returns the same instance afterwards; each call
     * replaces the shared list reference with data.
     */
    public static HnRedEnvelopeListDialog getInstance(List<HnRedEnvelopeListModel.DBean.ListBean> data) {
        if (dialog == null) {
            dialog = new HnRedEnvelopeListDialog();
        }
        redEnvelopeList = data;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a BaseActivity, or this cast throws.
        mActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_red_envelope_list, null);
        final Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // initView builds the list adapter here, so rows already handed in through getInstance
        // show as soon as the dialog appears.
        initView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is stretched to the full display width, while the gravity set above keeps it
        // at the bottom.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        return dialog;
    }

    public void setData(List<HnRedEnvelopeListModel.DBean.ListBean> data) {
        // The list is changed in place because the adapter keeps no copy; if the adapter doesn't
        // exist yet, the new rows appear when initRv builds it.
        redEnvelopeList.clear();
        redEnvelopeList.addAll(data);
        if (mRedEnvelopeRoomAdapter != null) {
            mRedEnvelopeRoomAdapter.notifyDataSetChanged();
        }
    }

    private void initRv() {
        mRedEnvelopeRoomAdapter = new CommRecyclerAdapter() {
            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.adapter_home_red_envelope_item;
            }

            @Override
            public int getItemCount() {
                // The count is read live from the shared list, so it follows every replacement or
                // refill.
                return redEnvelopeList.size();
            }

            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                // Skips a bind whose position is past the end of the list, or whose entry is null,
                // instead of throwing.
                if (position >= redEnvelopeList.size()) {
                    return;
                }
                final HnRedEnvelopeListModel.DBean.ListBean bean = redEnvelopeList.get(position);
                if (bean == null) {
                    return;
                }

                FrescoImageView mIvImg = (FrescoImageView) holder.getView(R.id.mIvImg);
                FrescoExtKt.setControllerDefUrl(mIvImg, bean.getRoom_cover());

                View mTvGet = holder.getView(R.id.mTvGet);
                mTvGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a room needs a network connection; without one a toast is shown
                        // and the dialog stays open.
                        if (!HnUtils.checkConnectionOk(HnBaseApplication.getContext())) {
                            HnToastUtils.showCenterToast("请检查网络");
                            return;
                        }
                        // Opens the room by its id, then dismisses while allowing state loss, so
                        // the dismissal still goes through if the activity is already saving its
                        // state.
                        HnRoomEnterActivity.luncher(getActivity(), bean.getRoom_id(), false, "0", "");
                        dismissAllowingStateLoss();
                    }
                });
                HnSkinTextView mTvName = (HnSkinTextView) holder.getView(R.id.mTvName);
                mTvName.setText(bean.getRoom_name());
                TextView mTvCount = (TextView) holder.getView(R.id.mTvCount);
                mTvCount.setText(bean.getRed_number());
                TextView mDes = (TextView) holder.getView(R.id.mTvDes);
                mDes.setText(bean.getRed_des());

            }
        };
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mRedEnvelopeRoomAdapter);
    }

    private void initView(View view) {
        // The list view's id comes from the library's resources, not the app's.
        mRecycler = view.findViewById(com.hn.library.R.id.mRecycler);
        mloadingView = view.findViewById(R.id.loading_view);
        View mIvRefresh = view.findViewById(R.id.mIvRefresh);
        mIvRefresh.setOnClickListener(this);
        initRv();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRefresh:
                getRedEnvelopeList();
                break;
            case R.id.mLl:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the fragment's own dismiss handling, for both user and
        // code-driven dismissals.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this shared instance from any earlier transaction before showing it again;
            // any exception is printed and swallowed, so the dialog just doesn't appear.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener listener;

    public HnRedEnvelopeListDialog setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
        return this;
    }

    private void getRedEnvelopeList() {
        // The loading view stays visible until the request succeeds or fails.
        mloadingView.setVisibility(View.VISIBLE);
        // Cancelling the shared tag first means only the latest refresh response updates the list.
        OkGo.getInstance().cancelTag("RedEnvelopeFloatingView");
        GetRequest request = OkGo.get(NetConstant.setHttpUrl("/live/redenvelopet/redEnvelopeDelivery"));
        request.tag("RedEnvelopeFloatingView")
                .execute(new JsonCallback<HnRedEnvelopeListModel>() {
                    @Override
                    public void onRequestSuccess(HnRedEnvelopeListModel response, String msg) {
                        // Only a non-empty list is posted and applied; an empty result leaves the
                        // current rows unchanged.
                        if (response != null && response.getD().getList() != null && !response.getD().getList().isEmpty()) {
                            EventBus.getDefault().post(response.getD());
                            setData(response.getD().getList());
                        }
                        mloadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRequestFailure(int statusCode, String msg) {
                        // On failure the server message is shown and the current rows are kept.
                        HnToastUtils.showBottomToast(msg);
                        mloadingView.setVisibility(View.GONE);
                    }
                });


    }
}

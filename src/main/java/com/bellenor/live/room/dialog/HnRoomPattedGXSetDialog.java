/*
 * Lets a room host pick a relationship category for two users, and shows other viewers a waiting
 * message instead. newInstance stores a parcelled DBean and a host flag, and initData reads them
 * back. For the host, initData copies the bean's categories into mData and puts an extra "-1" row
 * in front; the grid adapter built in initView renders mData, so initView must run before initData
 * calls notifyDataSetChanged on mAdapter. Tapping a cell stores its category id in mSeletId and
 * rebinds the grid. The confirm button sends that id and the two user ids through mCallBack, then
 * closes the dialog.
 */
package com.bellenor.live.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.bellenor.live.R;
import com.bellenor.live.room.model.HnRoomPattedGxInfoModel;

import java.util.ArrayList;
import java.util.List;

public class HnRoomPattedGXSetDialog extends TxBaseDialogFragment {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    @BindView(R.id.mViewLine1)
    View mViewLine1;
    @BindView(R.id.mIvHead1)
    FrescoImageView mIvHead1;
    @BindView(R.id.mTvUserName1)
    TextView mTvUserName1;
    @BindView(R.id.mIvHead2)
    FrescoImageView mIvHead2;
    @BindView(R.id.mTvUserName2)
    TextView mTvUserName2;
    @BindView(R.id.mViewLine2)
    View mViewLine2;
    @BindView(R.id.mTvHint2)
    TextView mTvHint2;
    @BindView(com.hn.library.R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mTvSure)
    TextView mTvSure;
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;

    private CommRecyclerAdapter mAdapter;
    /**
     * Rows of the grid. On the host path it holds the bean's categories, plus a "-1" row at index
     * 0 whenever that list is non-empty.
     */
    private List<HnRoomPattedGxInfoModel.DBean.IntimateListBean.CategoryBean> mData = new ArrayList<>();
    // "-2": nothing chosen yet, "-1": no relationship
    private String mSeletId = "-2";
    private HnRoomPattedGxInfoModel.DBean mBean;
    /**
     * Day count appended to each category label, where "0" drops the suffix; the host path
     * replaces it with the bean's days before the grid gets any rows.
     */
    private String mSetDay = "3";
    /**
     * Filled from the first two users in initData and null until then; onBindClick joins them with
     * a comma for the callback.
     */
    private String mUserId1, mUserId2;
    private boolean mIsHost = false;

    /**
     * The bean goes in as a Parcelable under "bean" and the flag under "isHost"; initData reads
     * both back with these same keys.
     */
    public static HnRoomPattedGXSetDialog newInstance(HnRoomPattedGxInfoModel.DBean bean, boolean isHost) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putBoolean("isHost", isHost);
        HnRoomPattedGXSetDialog fragment = new HnRoomPattedGXSetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_patted_gx_set;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(80);
    }

    @Override
    public void initView(View view) {
        // Labels and stroke colours are read from mData, mSetDay and mSeletId at bind time, so a
        // change to any of them only shows after notifyDataSetChanged.
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                SuperTextView mTvAge = (SuperTextView) holder.getView(R.id.mTvGx);
                // The "-1" row stands for choosing no relationship, so it gets a fixed label
                // instead of a category name.
                if ("-1".equals(mData.get(position).getIntimacy_category_id())) {
                    mTvAge.setText("不设置");
                } else {
                    // Example: a category named X with mSetDay "7" reads X7天, and with "0" it
                    // reads just X.
                    if ("0".equals(mSetDay)) {
                        mTvAge.setText(mData.get(position).getIntimacy_category_name());
                    } else {
                        mTvAge.setText(mData.get(position).getIntimacy_category_name() + mSetDay + "天");
                    }
                }
                // Only the cell whose id equals mSeletId gets the first stroke colour; while
                // mSeletId is "-2" no row matches, so no cell is marked.
                if (mSeletId.equals(mData.get(position).getIntimacy_category_id())) {
                    mTvAge.setStrokeColor(0xFFFF9937);
                } else {
                    mTvAge.setStrokeColor(0xFF292676);
                }
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int viewType) {
                return R.layout.adapter_room_patted_gx_set;
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Taps from non-hosts are ignored, and positions at or past the end of mData are
                // skipped.
                if (pos < mData.size() && mIsHost) {
                    mSeletId = mData.get(pos).getIntimacy_category_id();
                    // A full refresh rebinds both the previously chosen cell and the new one, so
                    // their strokes swap.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecycler.setLayoutManager(new HnGridLayoutManager(getContext(), 3));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mBean = getArguments().getParcelable("bean");
        mIsHost = getArguments().getBoolean("isHost", false);
        // Fewer than two users sends the dialog to the final else branch, which shows only the
        // hint and the confirm button.
        if (mBean != null && mBean.getUsers() != null && mBean.getUsers().size() >= 2) {
            if (mBean.getUsers() != null && !mBean.getUsers().isEmpty()) {
                FrescoExtKt.setControllerDefUrl(mIvHead1, mBean.getUsers().get(0).getAvatar());
                mTvUserName1.setText(mBean.getUsers().get(0).getNickname());
                mUserId1 = mBean.getUsers().get(0).getUser_id();
                if (mBean.getUsers().size() > 1) {
                    mUserId2 = mBean.getUsers().get(1).getUser_id();
                    FrescoExtKt.setControllerDefUrl(mIvHead2, mBean.getUsers().get(1).getAvatar());
                    mTvUserName2.setText(mBean.getUsers().get(1).getNickname());
                }
            }
            // The host sees both heads plus the category grid; every other viewer sees both heads
            // plus a waiting hint.
            if (mIsHost) {
                mTvHint.setVisibility(View.GONE);
                mViewLine1.setVisibility(View.GONE);
                mRlHead.setVisibility(View.VISIBLE);
                mViewLine2.setVisibility(View.VISIBLE);
                if (mBean.getIntimate_list() != null) {
                    mSetDay = mBean.getIntimate_list().getDays();
                    mData.clear();
                    mData.addAll(mBean.getIntimate_list().getCategory());
                    // The "-1" row is added only when real categories exist, so an empty category
                    // list stays empty and triggers the hint below.
                    if (!mData.isEmpty()) {
                        mData.add(0, new HnRoomPattedGxInfoModel.DBean.IntimateListBean.CategoryBean("-1"));
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // This is also true when the intimate list is null, since mData starts empty in a
                // new fragment.
                if (mData.isEmpty()) {
                    mTvHint2.setVisibility(View.VISIBLE);
                    mTvHint2.setText("无关系设置");
                    mRecycler.setVisibility(View.GONE);
                } else {
                    mTvHint2.setVisibility(View.GONE);
                    mRecycler.setVisibility(View.VISIBLE);
                }
                mTvSure.setVisibility(View.VISIBLE);
                mTvSure.setText(R.string.sure);
            } else {
                mTvHint.setVisibility(View.VISIBLE);
                mViewLine1.setVisibility(View.VISIBLE);
                mRlHead.setVisibility(View.VISIBLE);
                mViewLine2.setVisibility(View.GONE);
                mRecycler.setVisibility(View.GONE);
                mTvHint2.setVisibility(View.GONE);
                mTvSure.setVisibility(View.GONE);

                // Either of the two users sees the second-person wording (你们); everyone else sees
                // the third-person wording (他们).
                if (HnUserControl.getInstance().isMe(mUserId1) || HnUserControl.getInstance().isMe(mUserId2)) {
                    mTvHint.setText("主持人正在为你们\n选择关系~");
                } else {
                    mTvHint.setText("主持人正在为他们\n选择关系~");
                }
            }
        } else {
            // With no usable pair the confirm button stays visible, so non-hosts can also close
            // the dialog.
            mTvHint.setText("无关系设置");
            mTvHint.setVisibility(View.VISIBLE);
            mViewLine1.setVisibility(View.GONE);
            mRlHead.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.GONE);
            mTvHint2.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
            mTvSure.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mTvSure})
    public void onBindClick(View view) {
        if (view.getId() == R.id.mTvSure) {
            // Uses the same users check as initData: without a pair a host reports "-1" with empty
            // user ids, and a non-host only closes.
            if (mBean == null || mBean.getUsers() == null || mBean.getUsers().size() < 2) {
                if (mIsHost) {
                    if (mCallBack != null) {
                        mCallBack.callBack("-1", "", "");
                    }
                }
            } else {
                if (mIsHost) {
                    // While categories are shown the host must pick one; the toast and early
                    // return keep the dialog open.
                    if (!mData.isEmpty() && "-2".equals(mSeletId)) {
                        HnToastUtils.showCenterToast("请选择关系");
                        return;
                    }
                    // Reached with "-2" only when mData is empty, so having nothing to choose from
                    // is reported as "-1", no relationship.
                    if ("-2".equals(mSeletId)) {
                        mSeletId = "-1";
                    }

                    if (mCallBack != null) {
                        // Example: users 12 and 34 with the first row tapped send ("-1", "12,34",
                        // "").
                        mCallBack.callBack(mSeletId, mUserId1 + "," + mUserId2, "");
                    }
                }
            }
            // Closes on every path that did not return early, including a non-host tap that sends
            // nothing.
            dismissDialog();
        }
    }
}

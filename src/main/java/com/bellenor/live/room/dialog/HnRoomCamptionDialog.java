/*
 * Shows a bottom sheet of naming candidates for a room, loaded page by page through
 * HnRoomBiz.getPartyRoomCamption with the current search keyword. A search resets to page 1 and
 * clears the selection. Reaching the bottom loads the next page while more rows may exist and no
 * load is pending. Tapping a row selects and tints it, and the confirm button sends
 * setPartyRoomCamption for that user. The scroll listener, the click handlers and the request
 * callbacks all share mData, mPage, mHasMore, mLoading and mKeyword.
 */
package com.bellenor.live.room.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRoomBiz;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnRoomCamptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 冠名：房间的冠名候选（按贡献值排行，可按昵称/ID 搜索），管理选中一人后确认冠名。
 * 冠名成功后 onSureClick 回调并关闭；房间的冠名显示随 IM 推送 room_naming 更新。
 */
public class HnRoomCamptionDialog extends TxBaseDialogFragment implements BaseRequestStateListener {

    /**
     * Rows per page; a reply with fewer rows than this ends paging.
     */
    private static final int PAGE_SIZE = 20;

    private String roomId;
    private OnCamptionListener mListener;
    private HnRoomBiz mRoomBiz;
    private EditText mEtSearch;
    private TextView mTvEmpty;
    private RecyclerView mRecycler;
    private CommRecyclerAdapter mAdapter;
    private final List<HnRoomCamptionModel.DBean.RowBean> mData = new ArrayList<>();
    /**
     * Keyword of the latest search; it starts empty, so the first load sends an empty keyword.
     */
    private String mKeyword = "";
    /**
     * The page last requested. It is set before the request goes out, so the reply knows whether
     * to replace the list or append to it.
     */
    private int mPage = 1;
    /**
     * mHasMore starts false, so no scroll load happens until a full page has arrived. mLoading
     * blocks a second scroll load while one is pending.
     */
    private boolean mHasMore, mLoading;
    /**
     * User id of the selected row; it is null until a row is tapped and again after each search.
     */
    private String mSelectId;

    /**
     * Stores the room id on the instance, where every later request reads it.
     */
    public static HnRoomCamptionDialog newInstance(String roomId) {
        HnRoomCamptionDialog dialog = new HnRoomCamptionDialog();
        dialog.roomId = roomId;
        return dialog;
    }

    public HnRoomCamptionDialog setOnCamptionListener(OnCamptionListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnCamptionListener {
        void onSureClick();
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_room_camption;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXBottomDialog)
                .setGravity(Gravity.BOTTOM)
                .setHeight(60)
                .setWidth(PARAMS_MatchParent);
    }

    @Override
    public void initView(View view) {
        mEtSearch = view.findViewById(R.id.mEtSearch);
        mTvEmpty = view.findViewById(R.id.mTvEmpty);
        mRecycler = view.findViewById(R.id.mRecycler);
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, int position) {
                HnRoomCamptionModel.DBean.RowBean row = mData.get(position);
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvHead), row.getUser_avatar());
                holder.setTextViewText(R.id.mTvName, row.getUser_nickname());
                holder.setTextViewText(R.id.mTvInfo, getString(R.string.naming_row_info, row.getUser_number(), row.getRank_score()));
                // setGone(true) 显示
                holder.setGone(R.id.mTvStatus, "Y".equals(row.getNaming_status()));
                // The selected row gets a translucent tint. getUser_id() is dereferenced here, so
                // every row needs a non-null user id.
                holder.itemView.setBackgroundColor(row.getUser_id().equals(mSelectId) ? 0x33FF9937 : 0);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.adapter_room_camption;
            }
        };
        mAdapter.setOnItemClickListener(pos -> {
            // Ignores a position past the current end of the list.
            if (pos < mData.size()) {
                mSelectId = mData.get(pos).getUser_id();
                // Redraws the whole list so the previous selection loses its tint.
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        // 滑到底部加载下一页
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returning false means the list is at its bottom. For
                // example, after page 2 arrives with 20 rows, the next bottom hit loads page 3.
                if (mHasMore && !mLoading && !recyclerView.canScrollVertically(1)) {
                    load(mPage + 1);
                }
            }
        });
        view.findViewById(R.id.mTvSearch).setOnClickListener(v -> {
            mKeyword = mEtSearch.getText().toString().trim();
            mSelectId = null;
            // The keyword is trimmed, so a blank search sends an empty keyword and starts again
            // from page 1.
            load(1);
        });
        view.findViewById(R.id.mTvSure).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mSelectId)) {
                HnToastUtils.showToastShort(getString(R.string.naming_choose_user));
                return;
            }
            mRoomBiz.setPartyRoomCamption(mSelectId, roomId, null);
        });
    }

    @Override
    public void initData() {
        // mRoomBiz is created here rather than in initView, so the click and scroll handlers set
        // up there rely on initData having run first.
        mRoomBiz = new HnRoomBiz(getActivity());
        mRoomBiz.setListener(this);
        load(1);
    }

    /**
     * mPage moves to the requested page before the reply arrives; requestSuccess replaces the list
     * for page 1 and appends for any other page.
     */
    private void load(int page) {
        mLoading = true;
        mPage = page;
        mRoomBiz.getPartyRoomCamption(roomId, mKeyword, page, PAGE_SIZE);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Replies that arrive after the dialog has left its activity are dropped.
        if (!isAdded()) {
            return;
        }
        if (mRoomBiz.PartyRoomCamption.equals(type)) {
            // 只显示当前关键字的结果
            if (!mKeyword.equals(response == null ? "" : response)) {
                return;
            }
            // mLoading is cleared only for a reply that matches the current keyword; a stale reply
            // leaves it as the newer load set it.
            mLoading = false;
            HnRoomCamptionModel model = (HnRoomCamptionModel) obj;
            // A missing body or row list counts as an empty page.
            List<HnRoomCamptionModel.DBean.RowBean> rows = model.getD() == null || model.getD().getRow() == null
                    ? new ArrayList<>() : model.getD().getRow();
            if (mPage == 1) {
                mData.clear();
            }
            mData.addAll(rows);
            // Only a full page allows another load. For example, 20 rows set mHasMore and 7 rows
            // clear it.
            mHasMore = rows.size() >= PAGE_SIZE;
            mAdapter.notifyDataSetChanged();
            // The empty label shows only when no rows at all are loaded, not when a later page
            // comes back empty.
            mTvEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (mRoomBiz.PartyRoomSetCamption.equals(type)) {
            HnToastUtils.showToastShort(getString(R.string.naming_success));
            if (mListener != null) {
                mListener.onSureClick();
            }
            // The listener runs before the dialog closes.
            dismissDialog();
        }
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Only list loads change the paging state; a failed naming request just shows the message.
        if (mRoomBiz.PartyRoomCamption.equals(type)) {
            // For example, a failed page 3 sets mPage to 2, so the next bottom scroll asks for
            // page 3 again; a failed page 1 stays at 1.
            mLoading = false;
            // 下一页重试时仍从这一页加载
            mPage = Math.max(1, mPage - 1);
        }
        HnToastUtils.showToastShort(msg);
    }
}

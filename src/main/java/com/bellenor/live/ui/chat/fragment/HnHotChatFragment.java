/*
 * Shows recent public-chat messages in a list behind a loading layout. initView builds the list
 * and an HnHomeBiz that reports to this fragment. fetchData, the reload button and pageResume ask
 * it for the history. The answer comes back through requestSuccess or requestFail, which fill the
 * adapter and set the loading state.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.ui.chat.model.HnPublicChatHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 热聊大厅: the latest public-chat messages (HnHomeBiz.getPublicChatHistory, the plain channel),
 * one row per message with the sender's avatar, nickname and text. Loaded again when the page
 * comes back.
 */
public class HnHotChatFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    private static final String KEY_TYPE = "type";
    private static final String KEY_FROM = "from";

    private HnLoadingLayout mLoadingLayout;
    private ChatAdapter mAdapter;
    private HnHomeBiz mHomeBiz;

    /**
     * type and from go into the arguments bundle, which is kept when the fragment is recreated.
     */
    public static HnHotChatFragment newInstance(String type, String from) {
        HnHotChatFragment fragment = new HnHotChatFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msgpage_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingLayout = mRootView.findViewById(R.id.msgpageLoading);
        mLoadingLayout.setEmptyText(R.string.msgpage_no_hot_chat);
        // The reload button runs the same request as fetchData.
        mLoadingLayout.setOnReloadListener(v -> loadHistory());
        RecyclerView recycler = mRootView.findViewById(R.id.msgpageRecycler);
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        mAdapter = new ChatAdapter();
        recycler.setAdapter(mAdapter);
        // Without an activity no biz is made, and loadHistory then shows the error state instead
        // of sending a request.
        if (mActivity != null) {
            mHomeBiz = new HnHomeBiz(mActivity);
            mHomeBiz.setListener(this);
        }
    }

    @Override
    public void fetchData() {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        loadHistory();
    }

    private void loadHistory() {
        if (mHomeBiz != null) {
            mHomeBiz.getPublicChatHistory(false);
        } else if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(HnLoadingLayout.Error);
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // A reply that is not a chat-history model is ignored, as is any reply before initView has
        // set up the layout.
        if (mLoadingLayout == null || !(obj instanceof HnPublicChatHistoryModel)) {
            return;
        }
        HnPublicChatHistoryModel model = (HnPublicChatHistoryModel) obj;
        // A missing d or list counts as empty, so the page shows its empty text instead of failing
        // on null.
        List<HnPublicChatHistoryModel.DBean.ListBean> list =
                model.getD() == null || model.getD().getList() == null ? new ArrayList<>() : model.getD().getList();
        mAdapter.setList(list);
        mLoadingLayout.setStatus(list.isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        // Error is shown only when nothing is listed, so a failed refresh keeps the rows already
        // on screen.
        if (mLoadingLayout != null && mAdapter.getData().isEmpty()) {
            mLoadingLayout.setStatus(HnLoadingLayout.Error);
        }
    }

    public void pageResume() {
        // Reloads only once isDataInitiated is set, so coming back to a page that was never
        // fetched sends no request.
        if (isDataInitiated) {
            loadHistory();
        }
    }

    public void pagePause() {
    }

    /**
     * Static, so it holds no reference to the fragment. Each row shows the avatar through Fresco,
     * then nickname and message text.
     */
    private static class ChatAdapter extends BaseQuickAdapter<HnPublicChatHistoryModel.DBean.ListBean, BaseViewHolder> {
        ChatAdapter() {
            super(R.layout.item_msgpage_row);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HnPublicChatHistoryModel.DBean.ListBean item) {
            FrescoExtKt.setControllerDefUrl(helper.getView(R.id.msgpageRowImage), item.getUser_avatar());
            helper.setText(R.id.msgpageRowTitle, item.getUser_nickname());
            helper.setText(R.id.msgpageRowSub, item.getPublic_chat_content());
        }
    }
}

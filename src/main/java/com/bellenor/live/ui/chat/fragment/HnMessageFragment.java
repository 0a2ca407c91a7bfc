/*
 * Keeps the conversation list in step with the server: fetchData shows the loading state and calls
 * loadConversations, which replaces the adapter's rows with the returned list. Reloads come from
 * the reload button, each resume and initHeadMsgNum, and the mLoading flag lets only one
 * conversation request run at a time. Mark-read, delete and read-all each post to their own path
 * and, only on success, patch the local rows instead of reloading. A header sits above the rows,
 * so data indexes and adapter positions differ by the header count.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnMessageListDataModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.chat.activity.HnPrivateChatActivity;
import com.bellenor.live.ui.chat.activity.HnSystemMsgActivity;
import com.bellenor.live.ui.chat.adapter.HnMessageWithStrangerAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: the user's conversations (POST /user/chat/conversationList), shown with
 * HnMessageWithStrangerAdapter. A row opens the conversation (HnPrivateChatActivity), its avatar the
 * user's home. A long press offers "标记已读" / "删除消息"; the host's clear-all
 * button calls clearAllMessage. A header opens the system notices and system messages. The list is loaded again each time the page comes back.
 */
public class HnMessageFragment extends HnViewPagerBaseFragment {

    private HnLoadingLayout mLoadingLayout;
    private HnMessageWithStrangerAdapter mAdapter;
    /**
     * True from sending a list request until either callback runs; a trigger during that time is
     * dropped, not queued.
     */
    private boolean mLoading;

    public static HnMessageFragment newInstance() {
        return new HnMessageFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_msgpage_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingLayout = mRootView.findViewById(R.id.msgpageLoading);
        // The reload button retries the same request; it is skipped while one is already running.
        mLoadingLayout.setOnReloadListener(v -> loadConversations());
        RecyclerView recycler = mRootView.findViewById(R.id.msgpageRecycler);
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        mAdapter = new HnMessageWithStrangerAdapter(new ArrayList<>());
        recycler.setAdapter(mAdapter);
        // Inflated against the recycler without attaching, so its layout params fit the list; the
        // adapter adds it as a header.
        View header = inflater.inflate(R.layout.header_msgpage_system, recycler, false);
        header.findViewById(R.id.msgpageSystemNotice).setOnClickListener(v -> HnSystemMsgActivity.luncher(mActivity, true));
        header.findViewById(R.id.msgpageSystemMessage).setOnClickListener(v -> HnSystemMsgActivity.luncher(mActivity, false));
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position is used directly as an index into getData(), so a value past the end is
            // ignored.
            if (mActivity == null || position >= mAdapter.getData().size()) {
                return;
            }
            HnMessageListDataModel.DBean.UserDialogBean item = mAdapter.getData().get(position);
            // Only rows of item type 0 react: the avatar view opens the user's home, any other
            // child view opens the chat and then marks the row read.
            if (item.getItemType() == 0 && view.getId() == R.id.mIvHead) {
                HnUserHomeActivity.luncher(mActivity, item.getUser_id());
            } else if (item.getItemType() == 0) {
                HnPrivateChatActivity.luncher(mActivity, new HnChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(),
                        item.getUser_nickname(), item.getUser_frame_source(), item.getUser_bubble_info()));
                markRead(position);
            }
        });
        // The first menu entry marks the row read and the second deletes it; other entries are
        // ignored.
        mAdapter.setOnFloatMenuItemClickListener((view, menuPos, dataPos) -> {
            if (dataPos < 0 || dataPos >= mAdapter.getData().size()) {
                return;
            }
            if (menuPos == 0) {
                markRead(dataPos);
            } else if (menuPos == 1) {
                deleteConversation(dataPos);
            }
        });
    }

    @Override
    public void fetchData() {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        loadConversations();
    }

    private void loadConversations() {
        // A null loading layout means initView has not run, so there is nothing to fill yet.
        if (mLoading || mLoadingLayout == null) {
            return;
        }
        mLoading = true;
        OkGo.<HnMessageListDataModel>post(NetConstant.setHttpUrl("/user/chat/conversationList"))
                .isMultipart(true)
                .execute(new JsonCallback<HnMessageListDataModel>(HnMessageListDataModel.class) {
                    @Override
                    public void onRequestSuccess(HnMessageListDataModel model, String msg) {
                        // Cleared before the view check, so an answer that lands after the view is
                        // gone still lets later loads start.
                        mLoading = false;
                        if (mLoadingLayout == null) {
                            return;
                        }
                        // A missing data block or list becomes an empty list, so old rows are
                        // cleared rather than left on screen.
                        List<HnMessageListDataModel.DBean.UserDialogBean> list =
                                model.getD() == null || model.getD().getUser_dialog() == null
                                        ? new ArrayList<>() : model.getD().getUser_dialog();
                        mAdapter.setList(list);
                        showEmpty();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        mLoading = false;
                        if (mLoadingLayout == null) {
                            return;
                        }
                        // On failure the old rows stay and the page still shows Success, with the
                        // server message as a toast.
                        showEmpty();
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** The system entries of the header stay reachable with no conversation. */
    private void showEmpty() {
        // Success is used even for an empty list, so the empty state of the loading layout is
        // never shown.
        mLoadingLayout.setStatus(HnLoadingLayout.Success);
    }

    /** 标记已读: clears the row's badge once the server agrees. */
    private void markRead(final int position) {
        // The row object is kept rather than its position, so a reload or delete before the answer
        // does not clear the wrong row.
        final HnMessageListDataModel.DBean.UserDialogBean item = mAdapter.getData().get(position);
        // Rows with no unread messages need no request.
        if (item.getUnread() < 1) {
            return;
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/chat/readConversation"))
                .isMultipart(true)
                .params("user_id", item.getUser_id())
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        item.setUnread(0);
                        // The index is looked up again because the list may have changed; when the
                        // row is gone only the detached object is updated.
                        int index = mAdapter.getData().indexOf(item);
                        if (index >= 0) {
                            // Adapter positions include the header, e.g. data index 2 with one
                            // header is redrawn at position 3.
                            mAdapter.notifyItemChanged(index + mAdapter.getHeaderLayoutCount());
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** 删除消息: removes the conversation once the server agrees. */
    private void deleteConversation(int position) {
        // Captured by object so the removal below still hits this conversation if rows moved while
        // the request ran.
        final HnMessageListDataModel.DBean.UserDialogBean item = mAdapter.getData().get(position);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/chat/deleteConversation"))
                .isMultipart(true)
                .params("user_id", item.getUser_id())
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (mLoadingLayout == null) {
                            return;
                        }
                        // Removes this object wherever it sits now; the header with the system
                        // entries stays.
                        mAdapter.remove(item);
                        showEmpty();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** 一键已读: marks every conversation read, then clears all badges. */
    public void clearAllMessage() {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/chat/readAllConversation"))
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>(BaseResponseModel.class) {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // A null adapter means the view was never built, so there are no rows to
                        // update.
                        if (mAdapter == null) {
                            return;
                        }
                        // All rows are zeroed locally to match the server and the whole list is
                        // redrawn at once.
                        for (HnMessageListDataModel.DBean.UserDialogBean item : mAdapter.getData()) {
                            item.setUnread(0);
                        }
                        mAdapter.notifyDataSetChanged();
                        HnToastUtils.showToastShort(HnUiUtils.getString(R.string.msgpage_clear_all_done));
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** Refreshes the unread counts by loading the list again. */
    public void initHeadMsgNum() {
        // Does nothing until isDataInitiated is set, leaving the first load to fetchData.
        if (isDataInitiated) {
            loadConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the page starts a reload; the mLoading check keeps it from overlapping a
        // running one.
        pageResume();
    }

    public void pageResume() {
        if (isDataInitiated) {
            loadConversations();
        }
    }

    public void pagePause() {
    }
}

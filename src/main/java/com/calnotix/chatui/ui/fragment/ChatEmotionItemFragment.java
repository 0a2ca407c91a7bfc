/*
 * Shows one emoji category as a four-column grid, fed from a Hawk cache or from a POST to
 * /live/room/getExpression. fetchData shows cached items at once, or requests them when the cache
 * is empty. The response always refreshes the cache, but it replaces the shown list only when
 * mGetServerData says the view is waiting on the server. A tap sends the item's GIF through the
 * parent ChatEmotionFragment. A long press opens a preview tip whose arrow side follows the tapped
 * cell's column.
 */
package com.calnotix.chatui.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.base.adapter.BaseViewHolder;
import com.hn.library.base.adapter.CommRecyclerAdapter;
import com.hn.library.base.adapter.OnItemClickListener;
import com.hn.library.base.adapter.OnItemLongClickListener;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.poptransformerstip.TransformersTip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.EmojiCateEnity;

import java.util.ArrayList;

public class ChatEmotionItemFragment extends HnViewPagerBaseFragment {
    private RecyclerView mRecycler;
    private HnLoadingLayout mLoadingLayout;
    private CommRecyclerAdapter mAdapter;
    /**
     * Backing list for the adapter; every adapter and click callback checks the position against
     * its size before reading it.
     */
    private ArrayList<EmojiCateEnity.DBean.ListBean> mData = new ArrayList<>();
    /**
     * Category id from the fragment arguments; it is the request parameter and the suffix of this
     * category's cache key.
     */
    private String mCateId;
    /**
     * True only when no cached list was shown, so a server reply may replace mData; when false the
     * reply only refreshes the cache.
     */
    private boolean mGetServerData = false;
    /**
     * The single open preview tip, kept so the next long press can dismiss it first.
     */
    private TransformersTip mLookDetailPop;

    /**
     * Passes the category id through arguments so initView can read it back under the "cateId"
     * key.
     */
    public static ChatEmotionItemFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        ChatEmotionItemFragment fragment = new ChatEmotionItemFragment();
        bundle.putString("cateId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_item;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCateId = getArguments().getString("cateId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = (RecyclerView) view.findViewById(R.id.mRecycler);
        mLoadingLayout = (HnLoadingLayout) view.findViewById(R.id.mLoadingLayout);
        // Puts the loading layout into its initial state before any data arrives; setEmpty later
        // switches it to an empty or content state.
        mLoadingLayout.setLoadViewState(4, mLoadingLayout);
        initWidget();
    }

    @Override
    public void fetchData() {
        // Reads the per-category list, but the timestamp key has no category suffix, so one time
        // is shared by all categories and is updated by whichever category saved last.
        EmojiCateEnity.DBean dBean = Hawk.get("Emotion_Cache_Data_Item_" + mCateId);
        long lastCacheTime = Hawk.get("Emotion_Cache_Data_Item_Time_", 0L);
        // A null, list-less or empty cache counts as a miss, and the server reply is then allowed
        // to fill the grid.
        if (dBean == null || dBean.getList() == null || dBean.getList().size() < 1) {
            mGetServerData = true;
            getEmotionData();
        } else {
            mGetServerData = false;
            mData.clear();
            mData.addAll(dBean.getList());
            // mAdapter is created in initWidget from onViewCreated, so this branch needs the view
            // to exist first.
            mAdapter.notifyDataSetChanged();
            // Cache older than one hour (1000 * 60 * 60 = 3,600,000 ms) is refetched; with no
            // saved time the default 0 makes it always stale. Because mGetServerData is false
            // here, the fresh data reaches the grid only on a later fetchData.
            boolean overTime = (System.currentTimeMillis() - lastCacheTime) > 1000 * 60 * 60;
            if (overTime) {
                getEmotionData();
            }
            setEmpty();
        }
    }

    private void initWidget() {
        mAdapter = new CommRecyclerAdapter() {
            @Override
            protected void onBindView(BaseViewHolder holder, final int position) {
                // Guards against binding a row after mData has shrunk.
                if (position >= mData.size()) {
                    return;
                }
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mIvEmotion), mData.get(position).getExpression_image());
                holder.setTextViewText(R.id.mTvName, mData.get(position).getExpression_name());
            }

            @Override
            protected int getLayoutID(int position) {
                return R.layout.adapter_chat_emotion_item;
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        };
        // The span count of 4 must match the modulo in getPosLocation, or tip arrows point at the
        // wrong column.
        mRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= mData.size()) {
                    return;
                }
                // Media rights are checked at tap time, so a blocked user gets a toast and no
                // message is sent.
                boolean canSend = HnUserControl.getInstance().chatCanSendMedia();
                if (!canSend) {
                    HnToastUtils.showCenterToast(R.string.chat_send_multimedia_message);
                    return;
                }
                // Sending is delegated to the parent fragment; when hosted anywhere else the tap
                // does nothing.
                if (getParentFragment() instanceof ChatEmotionFragment) {
                    ((ChatEmotionFragment) getParentFragment()).sendEmotion(mData.get(position).getExpression_gif_image(), "");
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View v) {
                if (position >= mData.size()) {
                    return;
                }
                showLookDetailPop(v, getPosLocation(position), mData.get(position));
            }
        });
    }

    protected int getPosLocation(int position) {
        // Maps the grid column to a side: column 0 gives -1, column 3 gives +1, columns 1 and 2
        // give 0. Position 7 has 7 % 4 = 3, so its tip is placed for the right edge.
        int location = position % 4;
        if (location == 0) {
            return -1;
        } else if (location == 3) {
            return +1;
        } else {
            return 0;
        }
    }

    private synchronized void showLookDetailPop(View view, final int location, final EmojiCateEnity.DBean.ListBean item) {
        // Closing the previous tip first keeps at most one preview open.
        dismissLookDetailTip();
        // The location value picks one of three gravity sets and an arrow offset of 16, -16 or 0
        // dp, so tips on edge columns stay on screen.
        mLookDetailPop = new TransformersTip(view, R.layout.pop_look_emotion_detail) {
            @Override
            protected void initView(View view) {
                FrescoExtKt.setControllerDefUrl((FrescoImageView) view.findViewById(R.id.mIvEmotion), item.getExpression_gif_image());
                ((TextView) view.findViewById(R.id.mTvEmotionName)).setText(item.getExpression_name());
            }
        }.setBgColor(Color.parseColor("#ffffffff"))
                .setShadowColor(Color.parseColor("#22000000"))
                .setArrowHeightDp(6)
                .setRadiusDp(6)
                .setTipGravity((-1 == location) ? 65 : ((1 == location) ? 257 : 129))
                .setTipOffsetYDp(0)
                .setArrowOffsetXDp((-1 == location) ? 16 : ((1 == location) ? -16 : 0))
                .setArrowOffsetYDp(0)
                .setArrowGravity((-1 == location) ? 80 : ((1 == location) ? 272 : 144))
                .setShadowSizeDp(4)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    private void dismissLookDetailTip() {
        try {
            if (mLookDetailPop != null) {
                mLookDetailPop.dismissTip();
                // Clearing the reference stops a later dismiss from acting on a tip already
                // closed.
                mLookDetailPop = null;
            }
        } catch (Exception e) {

        }
    }

    public void getEmotionData() {
        // Sent as a multipart POST whose only parameter is category_id.
        PostRequest post = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/room/getExpression"))
                .params("category_id", mCateId).isMultipart(true);
        post.execute(new JsonCallback<EmojiCateEnity>() {
            @Override
            public void onRequestSuccess(EmojiCateEnity data, String msg) {
                // The cache is written before the lifecycle checks, so a reply that arrives after
                // the view is gone still refreshes it.
                if (data.getD() != null && data.getD().getList() != null) {
                    Hawk.put("Emotion_Cache_Data_Item_" + mCateId, data.getD());
                    Hawk.put("Emotion_Cache_Data_Item_Time_", System.currentTimeMillis());
                }
                // Skips UI work once the fragment is detached or its view was never built.
                if (getActivity() == null || mLoadingLayout == null) {
                    return;
                }
                if (!mGetServerData) {
                    return;
                }
                mData.clear();
                if (data.getD() != null && data.getD().getList() != null) {
                    mData.addAll(data.getD().getList());
                }
                mAdapter.notifyDataSetChanged();
                setEmpty();
            }

            @Override
            public void onRequestFailure(int errCode, String errMsg) {
                if (getActivity() == null || mLoadingLayout == null) {
                    return;
                }
                // On failure the current mData is kept, and the layout shows empty only if nothing
                // was loaded from cache.
                setEmpty();
            }
        });
    }

    private void setEmpty() {
        if (getActivity() == null || mLoadingLayout == null) {
            return;
        }
        // An empty list switches to the empty state, any item to the content state.
        if (mData.size() == 0) {
            mLoadingLayout.setLoadViewState(1, mLoadingLayout);
        } else {
            mLoadingLayout.setLoadViewState(0, mLoadingLayout);
        }
    }
}

/*
 * Treats the adapter's list as the match queue, with its first item as the user on show.
 * startMatch runs the star animation and fills the queue from the server. showCurrent shows item 0
 * or the empty view, and next drops item 0 and shows the one after it. A like sends item 0's id to
 * the server and advances only once that succeeds. Changing the gender filter, or tapping the
 * empty view or the go button, starts a new search that replaces the whole queue.
 */
package com.bellenor.live.ui.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.home.dailog.HnMatchSelectPop;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.widget.startAnim.HnStartAnimLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnUserListModel;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 匹配: searches (star animation) for users of the chosen gender, then shows them one at a time;
 * 喜欢 sends a like and moves on, 不喜欢 just moves on. The queue below lists who is still to come.
 */
public class HnHomeMatchActivity extends BaseActivity {

    @BindView(R.id.mViewTop) View mViewTop;
    @BindView(com.hn.library.R.id.loading) HnLoadingLayout mLoadLayout;
    @BindView(com.hn.library.R.id.mRecycler) RecyclerView mRecycler;
    @BindView(R.id.mEmpty) LinearLayout mEmpty;
    @BindView(R.id.mRlBottom) RelativeLayout mRlBottom;
    @BindView(R.id.mSVGAImage) SVGAImageView mSVGAImage;
    @BindView(R.id.mLlSvga) RelativeLayout mLlSvga;
    @BindView(R.id.mStartAnim) HnStartAnimLayout mStartAnim;
    @BindView(R.id.mIvImg) FrescoImageView mIvImg;
    @BindView(R.id.mRlWave) RelativeLayout mRlWave;

    private BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * The gender filter sent with each search. It starts as "all" and is replaced by the value the
     * filter popup returns.
     */
    private String mSex = "all";

    @Override
    public int getContentViewId() {
        return R.layout.homepages_activity_home_match;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        // A horizontal strip that lists the queue; its first item is the user shown in the large
        // picture.
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new BaseQuickAdapter<HnUserListModel.DBean.ListBean, BaseViewHolder>(R.layout.homepages_item_match_user) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnUserListModel.DBean.ListBean item) {
                FrescoExtKt.setControllerDefUrl((FrescoImageView) holder.getView(R.id.mHpIvMatchAvatar), item.getUser_avatar());
                holder.setText(R.id.mHpTvMatchName, item.getUser_nickname());
            }
        };
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void getInitData() {
        startMatch();
    }

    /** Runs the search animation and asks the server for users of the chosen gender. */
    private void startMatch() {
        // Hides the result and empty views while the search animation runs, so each new search
        // starts from a clean screen.
        mEmpty.setVisibility(View.GONE);
        mRlBottom.setVisibility(View.GONE);
        mRlWave.setVisibility(View.VISIBLE);
        mStartAnim.startAnim();
        OkGo.<HnUserListModel>post(NetConstant.setHttpUrl("/user/match/getMatchUser"))
                .params("gender", mSex)
                .execute(new JsonCallback<HnUserListModel>() {
                    @Override
                    public void onRequestSuccess(HnUserListModel model, String msg) {
                        // Results that arrive after the screen began finishing are dropped, so its
                        // views are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        mStartAnim.stopAnim();
                        mRlWave.setVisibility(View.GONE);
                        // A missing model or d passes null, which leaves the queue empty, so
                        // showCurrent shows the empty view.
                        mAdapter.setList(model == null || model.getD() == null ? null : model.getD().getList());
                        showCurrent();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        mStartAnim.stopAnim();
                        mRlWave.setVisibility(View.GONE);
                        // On failure the empty view is shown, and tapping it starts another
                        // search.
                        mEmpty.setVisibility(View.VISIBLE);
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    /** Shows the first user of the queue, or the empty view when none is left. */
    private void showCurrent() {
        // Example: with three users queued, item 0 is shown, the bottom buttons appear and the
        // empty view is hidden. With none queued, only the empty view shows.
        boolean empty = mAdapter.getData().isEmpty();
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRlBottom.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The svga layer is hidden both when a user is shown and when the queue runs out.
        mLlSvga.setVisibility(View.GONE);
        if (!empty) {
            FrescoExtKt.setControllerDefUrl(mIvImg, mAdapter.getItem(0).getUser_avatar());
        }
    }

    private void next() {
        // The guard keeps removeAt from running on an empty queue; showCurrent then shows the
        // empty view.
        if (!mAdapter.getData().isEmpty()) {
            mAdapter.removeAt(0);
        }
        showCurrent();
    }

    private void like() {
        // No request is sent while the queue is empty.
        if (mAdapter.getData().isEmpty()) {
            return;
        }
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/match/like"))
                .params("user_id", mAdapter.getItem(0).getUser_id())
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // The queue advances only after the like was accepted; a failure leaves
                        // the same user on show.
                        if (!isFinishing()) {
                            next();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }

    @OnClick({R.id.mEmpty, R.id.mLlPublish, R.id.mIvUnLove, R.id.mIvChatVoice, R.id.mIvLove, R.id.mTvGo,
            R.id.mIvSelect, R.id.mTvBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mTvBack) {
            finish();
        } else if (id == R.id.mEmpty || id == R.id.mTvGo) {
            // Both start a new search with the current filter, replacing the queue.
            startMatch();
        } else if (id == R.id.mIvUnLove) {
            next();
        } else if (id == R.id.mIvLove) {
            like();
        } else if (id == R.id.mIvChatVoice) {
            // Opens the profile of the user currently on show, and does nothing when the queue is
            // empty.
            if (!mAdapter.getData().isEmpty()) {
                HnUserHomeActivity.luncher(this, mAdapter.getItem(0).getUser_id());
            }
        } else if (id == R.id.mLlPublish) {
            openActivity(HnCommunityPublishActivity.class);
        } else if (id == R.id.mIvSelect) {
            HnMatchSelectPop pop = new HnMatchSelectPop(this);
            pop.setOnItemClickListener(new HnMatchSelectPop.OnItemClickListener() {
                @Override
                public void dismissLis() {
                }

                @Override
                public void itemClick(String sex) {
                    // The chosen gender is kept for later searches, and a new search starts right
                    // away.
                    mSex = sex;
                    startMatch();
                }
            });
            pop.showUp(view, mSex);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the search animation in case the screen closes while a search is still running.
        mStartAnim.stopAnim();
        super.onDestroy();
    }
}
